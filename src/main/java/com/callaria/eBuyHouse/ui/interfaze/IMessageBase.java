/*
 * Declares the dialog, network-check, download, share and login entry points that a UI base class
 * provides to its screens. Because it extends DialogInterface.OnCancelListener, every implementer
 * must also supply onCancel(DialogInterface), so it can pass itself as the cancel listener of its
 * own dialogs. Each show method is paired with a cancel or close method that dismisses the same
 * dialog.
 */
package com.callaria.eBuyHouse.ui.interfaze;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.callaria.eBuyHouse.entity.response.ShareEntity;

public interface IMessageBase extends DialogInterface.OnCancelListener {
	/**
	 * Counterpart of showMessageDialog.
	 */
	void cancelMessageDialog();

	/**
	 * 关闭一个NetworkError的Dialog
	 */
	void cancelNetworkErrorDialog();

	/**
	 * 关闭一个NetworkSuck的Dialog
	 */
	public void cancelNetworkSuckDialog();

	void cancelShareChooseDialog();

	void cancelShareDialog();

	/**
	 * close a progressDialog
	 */
	void closeProgressDialog();

	void downloadText(String url, String dir, long fileSize, long downloadId,
			String userimg, String shareurl);

	void downloadVideo(String shareurl, String userimg, String name,
			String share_sign, long size, long objId);

	/**
	 * 分享实体
	 * */
	public ShareEntity getmShareEntity();

	/**
	 * Whether the network is available
	 */
	boolean isNetworkAvailable(Context context);

	/**
	 * To operate the http response code
	 */
	boolean onHttpResponse(int http_code);

	boolean onHttpResponse(int http_code, View.OnClickListener listener);

	/**
	 * Pairs with getmShareEntity, which returns the entity stored here.
	 */
	public void setmShareEntity(ShareEntity mShareEntity);

	void showAlertDialog();

	void showMessageDialog();

	/**
	 * 显示一个NetworkError的Dialog
	 */
	void showNetworkErrorDialog();

	/**
	 * 显示一个NetworkSuck的Dialog
	 */
	void showNetworkSuckDialog(final View.OnClickListener onRetry);

	/**
	 * show the progressDialog
	 */
	void showProgressDialog(int stringResId);

	/**
	 * 分享选择dialog
	 * */
	void showShareChooseDialog(ShareEntity shareEntity);

	/**
	 * 分享到第三方
	 */
	void showShareDialog(int type);

	void showShareDialog(ShareEntity entity);

	public void startOAuthActivity(int requestCode);

	public void startQQOAuthActivity(int requestCode);
}
