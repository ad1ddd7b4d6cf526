/*
 * A base activity for the app's screens. It registers itself with ManagerApplication, hands
 * dialog, sharing, OAuth, download and network-check calls to its own UICommon helper, and sends
 * Volley requests. On success, a request's action string selects a response class through
 * RequestResponseMatching. That class is created by reflection, filled from the JSON, and passed
 * to the subclass's handleSuccessResponse. Failures go to handleVolleyError. A successful
 * verification-code reply starts a sixty-second countdown on the given TextView.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.RequestResponseMatching;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.entity.ErrorCode;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.entity.response.mainpage.GetVerificationResponse;
import com.callaria.eBuyHouse.ui.interfaze.IMessageBase;
import com.callaria.eBuyHouse.util.UICommon;

import org.json.JSONObject;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		IMessageBase {

	/**
	 * Created in onCreate. Each delegating method dereferences it, so calling one before onCreate
	 * throws a NullPointerException.
	 */
	private UICommon uicommon;
	public final String TAG = "BaseFragmentActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uicommon = new UICommon(this);
		// The matching removeActivity calls are in onBackPressed and onDestroy.
		ManagerApplication.getInstance().addActivity(this);
	}

	public boolean isFromRestore(Bundle saveInstance) {
		// A non-null bundle means Android is recreating this activity from saved state rather than
		// starting it fresh.
		return saveInstance != null;
	}

	@Override
	public void showShareChooseDialog(ShareEntity entity) {
		uicommon.showShareChooseDialog(entity);
	}

	@Override
	public void cancelShareChooseDialog() {
		uicommon.cancelMessageDialog();
	}

	@Override
	public void setmShareEntity(ShareEntity mShareEntity) {
		uicommon.setmShareEntity(mShareEntity);
	}

	@Override
	public ShareEntity getmShareEntity() {
		return uicommon.getmShareEntity();
	}

	@Override
	public void startOAuthActivity(int what) {
		uicommon.startOAuthActivity(what);
	}

	@Override
	public void showShareDialog(int type) {
		uicommon.showShareDialog(type);
	}

	@Override
	public void cancelShareDialog() {
		uicommon.cancelShareDialog();
	}

	public void showMessageDialog() {
		uicommon.showMessageDialog();
	}

	public void cancelMessageDialog() {
		uicommon.cancelMessageDialog();
	}

	/**
	 * 显示网络失败弹出框
	 */
	public void showNetworkSuckDialog(final View.OnClickListener l) {
		uicommon.showNetworkSuckDialog(l);
	}

	public void cancelNetworkSuckDialog() {
		uicommon.cancelNetworkSuckDialog();
	}

	public void showProgressDialog(int resid) {
		uicommon.showProgressDialog(resid);
	}

	public void closeProgressDialog() {
		uicommon.closeProgressDialog();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		uicommon.onCancel(dialog);
	}

	@Override
	public void startQQOAuthActivity(int what) {
		uicommon.startQQOAuthActivity(what);
	}

	public void qqAuthOnComplete() {
		uicommon.qqAuthOnComplete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onHttpResponse(int what) {
		return uicommon.onHttpResponse(what);
	}

	protected void onDestroy() {
		// The helper's cleanup and the countdown cancel run before super.onDestroy, while the
		// activity and its views still exist.
		uicommon.onDestroy();
		// A running resend countdown stops with the screen.
		if (time != null) time.cancel();
		Log.d("trace", "onDestroy");
		ManagerApplication.getInstance().removeActivity(this);
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		ManagerApplication.getInstance().removeActivity(this);
		super.onBackPressed();
	}

	protected void onPause() {
		uicommon.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	protected void onResume() {
		uicommon.onResume();
		super.onResume();
	}

	@Override
	public boolean isNetworkAvailable(Context mContext) {
		return uicommon.isNetworkAvailable(mContext);
	}

	@Override
	public void showNetworkErrorDialog() {
		uicommon.showNetworkErrorDialog();
	}

	@Override
	public void cancelNetworkErrorDialog() {
		uicommon.cancelNetworkErrorDialog();
	}

	@Override
	public void showAlertDialog() {
		uicommon.showAlertDialog();
	}

	@Override
	public boolean onHttpResponse(int what, View.OnClickListener retryListener) {
		return uicommon.onHttpResponse(what, retryListener);
	}

	@Override
	public void downloadVideo(String url, String name, String filename, String json, long downloadTime, long expiredTime) {
		uicommon.downloadVideo(url, name, filename, json, downloadTime, expiredTime);
	}

	@Override
	public void downloadText(final String contentId, final String json, final long downloadTime, final long expiredTime, final String title,
			final String image) {
		uicommon.downloadText(contentId, json, downloadTime, expiredTime, title, image);
	}

	@Override
	public void showShareDialog(ShareEntity entity) {
		uicommon.showShareDialog(entity);
	}

	/**
	 * Receives every parsed success response along with the request's action. The entity's runtime
	 * type is whatever class RequestResponseMatching maps to that action.
	 */
	public abstract void handleSuccessResponse(String action, BaseResponseEntity entity);

	/**
	 * The progress dialog is always closed first. A null error, a missing network response or
	 * status 500 all show the same toast and return true. Status 404 returns true without any
	 * message, and 401 shows a different toast. Any other status, for example 403, returns false
	 * so an overriding caller can handle it.
	 */
	public boolean handleVolleyError(String action, VolleyError error) {
		boolean handled = true;
		closeProgressDialog();
		if (error == null) {
			Toast.makeText(this, "服务器异常", Toast.LENGTH_LONG).show();
		} else if (null == error.networkResponse) {
			Toast.makeText(this, "服务器异常", Toast.LENGTH_LONG).show();
		} else if (error.networkResponse.statusCode == 500) {
			Toast.makeText(this, "服务器异常", Toast.LENGTH_LONG).show();
		} else if (error.networkResponse.statusCode == 404) {

		} else if (error.networkResponse.statusCode == 401) {
			Toast.makeText(this, "server error", Toast.LENGTH_LONG).show();
		} else {
			handled = false;
		}
		return handled;
	}

	public void handleExceptionResponse(String action, String code) {
		// Looks up the server's code in ErrorCode and shows the matching message as a long toast.
		ErrorCode errorCode = ErrorCode.search(code);
		Toast.makeText(this, errorCode.getMessage(), Toast.LENGTH_LONG).show();
	}

	public void makeJSONRequest(final BaseRequestEntity request, final int method) {
		VolleyWrapper.getJson(request, method, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.d("request", "onResponse");
				// The action string picks the response class. When no class is mapped, the
				// response is dropped and the subclass hears nothing.
				Class<? extends BaseResponseEntity> mClass = RequestResponseMatching.getClass(request.getAction());
				if (mClass != null) {
					try {
						// newInstance needs an accessible no-argument constructor. If creation
						// fails, the stack trace is printed and handleSuccessResponse is not
						// called.
						BaseResponseEntity mReponseEntity = mClass.newInstance();
						mReponseEntity.fromJSONObject(response);
						handleSuccessResponse(request.getAction(), mReponseEntity);
						Log.d("request", "parse success");
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures come here with the same action string, so
				// handleVolleyError can tell requests apart.
				handleVolleyError(request.getAction(), error);
			}
		});
	}

	public void makePostFormJSONRequest(final BaseRequestEntity request, final int method) {
		// Follows the same success and error path as makeJSONRequest, but sends the request
		// through VolleyWrapper.postFormJson.
		VolleyWrapper.postFormJson(request, method, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.d("request", "onResponse");
				Class<? extends BaseResponseEntity> mClass = RequestResponseMatching.getClass(request.getAction());
				if (mClass != null) {
					try {
						BaseResponseEntity mReponseEntity = mClass.newInstance();
						mReponseEntity.fromJSONObject(response);
						handleSuccessResponse(request.getAction(), mReponseEntity);
						Log.d("request", "parse success");
					} catch (InstantiationException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				handleVolleyError(request.getAction(), error);
			}
		});
	}

	public void verificationResponse(GetVerificationResponse response, TextView textView) {
		// The status is compared as the string "200". Any other value shows the server's data text
		// and starts no countdown.
		if (response.getStatus().equals("200")) {
			Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
			drawButton(textView);
		} else {

			Toast.makeText(this, response.getData(), Toast.LENGTH_LONG).show();
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {

		TextView textView;

		public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			this.textView = textView;
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			textView.setText("发送验证码");
			textView.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			textView.setClickable(false);
			// Integer division truncates, so 59,400 ms remaining displays as 59 seconds.
			textView.setText(millisUntilFinished / 1000 + "秒");
		}
	}

	/**
	 * Holds the most recently started countdown. It stays null until drawButton runs, which is why
	 * onDestroy checks it first.
	 */
	private TimeCount time;

	void drawButton(TextView textView) {
		// A total of 60,000 ms with 1,000 ms ticks gives about sixty updates. Each call replaces
		// the timer held in time with a new one.
		time = new TimeCount(60000, 1000, textView);
		time.start();
	}
}
