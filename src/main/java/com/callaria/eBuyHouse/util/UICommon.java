/*
 * Gives one activity a set of shared UI helpers: a progress HUD, a share dialog, network checks,
 * HTTP error handling and the queuing of video and text downloads. Each instance is tied to the
 * Activity passed to its constructor. The constructor also fetches the download manager and opens
 * the xUtils database that downloadText uses. HTTP failure codes from Constants lead either to a
 * toast or, when this activity is on top, to the network dialog path; any other code is left to
 * the caller. Both download methods first look for an existing entry with the same key and show a
 * toast instead of adding a duplicate.
 */
package com.callaria.eBuyHouse.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.download.DownloadManager;
import com.callaria.eBuyHouse.download.DownloadService;
import com.callaria.eBuyHouse.download.TextDownloadInfo;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.ShareDialog;
import com.callaria.eBuyHouse.ui.interfaze.IMessageBase;
import com.callaria.eBuyHouse.ui.view.ProgressHUD;

import java.util.List;

public class UICommon implements IMessageBase {
	private ProgressHUD mProgressHUD;
	private Activity mActivity;
	private AlertDialog mNetworkErrorDialog;
	private int oauthType = 0;
	
	private boolean m_bNormalStatus = true;
	private boolean m_needDelay = false;
	private ShareDialog ShareDalog;
	private DownloadManager downloadManager;
	private DbUtils db;
	private ShareEntity mShareEntity;
	
	/**
	 * activity must not be null. It is used at once to get the download manager and create the
	 * database, and later for resources, toasts and dialogs.
	 */
	public UICommon(Activity activity) {
		mActivity = activity;
		downloadManager = DownloadService.getDownloadManager(activity);
		db = DbUtils.create(activity);
	}
	
	@Override
	public void showProgressDialog(int resid) {
		String message = null;
		// A resid of 0 means no message, so the HUD is shown with a null message instead of
		// looking up resource 0.
		if(resid != 0){
			message = mActivity.getResources().getString(resid);
		}
		// This object is passed as the last argument, and its onCancel closes the HUD again.
		mProgressHUD = ProgressHUD.show(mActivity, message, true, true, this);
	}

	@Override
	public void closeProgressDialog() {
		if(mProgressHUD != null && mProgressHUD.isShowing()) {
			 // Any exception from dismiss is caught and printed, so closing never fails for the
			 // caller. The field still refers to the old HUD afterwards.
			 try {
				 	mProgressHUD.dismiss();
		    } catch (Exception e) {
		      e.printStackTrace();
		    }
		}
	}

	@Override
	public void showMessageDialog() {
		
	}

	@Override
	public void cancelMessageDialog() {
		
	}

	@Override
	public void showShareChooseDialog(ShareEntity entity) {
		// The entity is stored before the dialog opens, so getmShareEntity returns it while the
		// dialog is showing.
		setmShareEntity(entity);
		// The host activity is cast to IMessageBase, so it must implement that interface, or this
		// line throws ClassCastException.
		ShareDalog=new ShareDialog(mActivity, R.style.dialog, (IMessageBase)mActivity, entity);
		ShareDalog.show();
	}

	@Override
	public void showShareDialog(ShareEntity entity) {
		cancelShareDialog();
		
	}

	@Override
	public void cancelShareChooseDialog() {

	}

	@Override
	public void cancelShareDialog() {

	}

	@Override
	public void startOAuthActivity(int what) {
	}

	public boolean isSinaOAuthValid() {
		return true;
	}
	
	@Override
	public void showNetworkErrorDialog() {

	}

	@Override
	public void cancelNetworkErrorDialog() {
		if(mNetworkErrorDialog != null && mNetworkErrorDialog.isShowing()) {
			mNetworkErrorDialog.dismiss();
			mNetworkErrorDialog = null;
		}
	}

	@Override
	public void showAlertDialog() {
		if(mNetworkErrorDialog != null && !mNetworkErrorDialog.isShowing()) {
			mNetworkErrorDialog.show();
		}
	}
	
	@Override
	public void showNetworkSuckDialog(View.OnClickListener l) {

	}

	@Override
	public void cancelNetworkSuckDialog() {

	}

	@Override
	public boolean onHttpResponse(int what) {
		// Returns true when the code was NETWORK_ERR or NETWORK_TIME_OUT and a toast was shown.
		// Any other code returns false, so the caller handles it.
		boolean retBoolean = false;
		if (what == Constants.NETWORK_ERR) {
			if (isNetworkAvailable(mActivity)) {
				Toast.makeText(mActivity, "error", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(mActivity, "error", Toast.LENGTH_SHORT).show();
			}
			retBoolean = true;
		} else if (what == Constants.NETWORK_TIME_OUT) {
			Toast.makeText(mActivity, "error", Toast.LENGTH_SHORT).show();
			retBoolean = true;
		}
		return retBoolean;
	}

	public boolean isQQOAuthValid() {
		return true;
	}

	private void auth(long appid, String app_secket) {
		
	}
	
	@Override
	public void startQQOAuthActivity(int what) {
		oauthType = what;
	}
	
	public void qqAuthOnComplete(){
	}

	public void onDestroy() {
		m_bNormalStatus = false;
	}
	
	public void onPause() {
		m_bNormalStatus = false;
	}
	
	public void onResume() {
		m_bNormalStatus = true;
		if(m_needDelay) {
			showAlertDialog();
			m_needDelay = false;
		}
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		closeProgressDialog();
		if(mActivity != null) {
		}
	}
	
	@Override
	public boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager connectivity = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null, so the result is false.
		return info != null && info.isAvailable();
	}
	
	@Override
	public boolean onHttpResponse(int what,View.OnClickListener l) {
		boolean retBoolean = false;
		// Only the top activity reacts. For an activity in the background this returns false at
		// once and shows nothing.
		if( ManagerApplication.getInstance().getTopActivity() != mActivity){
			return retBoolean;
		}
		if (what == Constants.NETWORK_ERR) {
			if (isNetworkAvailable(mActivity)) {
				showNetworkSuckDialog(l);
			} else {
				showNetworkSuckDialog(l);
			}
			retBoolean = true;
		} 
		else if (what == Constants.NETWORK_TIME_OUT) {
			showNetworkSuckDialog(l);
			retBoolean = true;
		}
		return retBoolean;
	}
	

	@Override
	public void downloadVideo(String url, String title, String videoid,
			String json,long vlength,long livetime) {
		// The URL is trimmed before comparing, so a URL with surrounding spaces matches the same
		// stored URL without them.
		url = url.trim();
		boolean isfound = false;
		// Linear scan over every entry in the download manager. The loop keeps going after a
		// match, but the result is the same.
		for (int i = 0; i < downloadManager.getDownloadInfoListCount(); i++) {
			if(downloadManager.getDownloadInfo(i).getDownloadUrl().equals(url)){
				isfound = true;
			}
		}
		if(isfound){
			Toast.makeText(ManagerApplication.getInstance(), "已下载,无需重复下载", Toast.LENGTH_LONG).show();
		}
		else{
			Log.d("time", "downloadVideo downloadTime"+vlength);
			Log.d("time", "downloadVideo expiredTime"+livetime);
			// The save label is the same prefix as Constants.VIDEO_PATH written out, then the
			// current time in milliseconds, then videoid. For example, time 5000 and videoid "v9"
			// give "/sdcard/Lure/5000v9".
			String label ="/sdcard/Lure/"+Long.toString(System.currentTimeMillis())+videoid;
	        try {
	          // vlength is only logged above, while livetime goes to the manager along with the
	          // URL, title, label and json.
	          downloadManager.addNewDownload(url, title, label, json, true, false, null,livetime);
	        } catch (DbException e) {
	          LogUtils.e(e.getMessage(), e);
	          return;
	        }
	        // Reached only when addNewDownload did not throw.
	        Toast.makeText(ManagerApplication.getInstance(), "已添加至下载列表", Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void downloadText(String contentId, String json, long vlength,
			long livetime, String title, String image) {
		
		// contentId serves as the duplicate key for text downloads.
		String url =contentId;
		List<TextDownloadInfo> downloadTextInfoList=null;
		// If loading the saved rows fails, the list stays null. No duplicate is then detected, and
		// a new row is saved anyway.
		try {
			downloadTextInfoList = db.findAll(Selector.from(TextDownloadInfo.class));
		} catch (DbException e1) {
			e1.printStackTrace();
		} 
		boolean isfound = false;
		if(downloadTextInfoList !=null)
		{
			for(TextDownloadInfo txt : downloadTextInfoList)
			{
				if(txt.getContentId().equals(url))
				{
					isfound = true;
				}
			}
			
		}
		
		if(isfound){
			Toast.makeText(ManagerApplication.getInstance(), "已下载,无需重复下载", Toast.LENGTH_LONG).show();
		}
		else{
			TextDownloadInfo txtinfo=new TextDownloadInfo();
			txtinfo.setJson(json);
			// vlength is stored as the download time and livetime as the expiry time.
			txtinfo.setDownloadTime(vlength);
			txtinfo.setExpiredTime(livetime);
			txtinfo.setTitle(title);
			txtinfo.setImage(image);
			txtinfo.setContentId(contentId);
	        try {
	        	// A failed save prints the error and returns before the success toast.
	        	db.saveBindingId(txtinfo);
	        } catch (DbException e) {
	          e.printStackTrace();
	          return;
	        }
	        Toast.makeText(ManagerApplication.getInstance(), "已添加至下载列表", Toast.LENGTH_LONG).show();
		}
		
	}
	@Override
	public ShareEntity getmShareEntity() {
		return mShareEntity;
	}
	@Override
	public void setmShareEntity(ShareEntity mShareEntity) {
		this.mShareEntity = mShareEntity;
	}
	
	@Override
	public void showShareDialog(int type) {
		
	}
	
}
