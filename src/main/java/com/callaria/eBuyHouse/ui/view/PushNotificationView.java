/*
 * Shows a single push-message banner inside an activity layout. The constructor inflates the
 * banner and looks up its parts. create() then resolves the outer view, picks visibility and text
 * from the pending message, and wires the clicks, while destroy() hides the banner and releases
 * the views. refrashPushView and the dismiss button handler repeat the same visibility decision,
 * and each of them, like create, then notifies the IPushViewStatus listener so the host can react.
 * create must run before showPushView or refrashPushView; destroy clears the view fields, so later
 * refreshes do nothing.
 */
package com.callaria.eBuyHouse.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.pushmessage.PushMessageEntity;

public class PushNotificationView extends RelativeLayout {
	/**
	 * Gates the entry and exit traces, which are written at error level.
	 */
	private static final boolean LOG = true;
	private static final String TAG = "PushNotificationView";
	
	private Context mContext = null;
	/**
	 * Set by create to the parent of the content layout; it is null before create and after
	 * destroy, which is what the null checks in refrashPushView and destroy test for.
	 */
	private PushNotificationView mPushLayout = null;
	private RelativeLayout mPushContentLayout = null;
	private TextView mPushTextView = null;
	private Button mQuitButton = null;
	private IPushViewStatus mPushViewStatusListener = null;
	/**
	 * 
	 * @功能：构造函数
	 */
	public PushNotificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (LOG) {
			Log.e(TAG, "PushNotificationView Enter|");
		}
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaches the inflated layout to this view, so the ids below are found among its
		// children.
		inflater.inflate(R.layout.push_notification_layout, this);
		
		mContext = context;
		mPushContentLayout = (RelativeLayout) findViewById(R.id.push_layout);
		mPushTextView = (TextView) findViewById(R.id.push_text);
		mQuitButton = (Button) findViewById(R.id.push_btn);
		if (LOG) {
			Log.e(TAG, "PushNotificationView Leave|");
		}
	}
	
	/**
	 * 
	 * @功能：初始化
	 */
	public void create(){
		if (LOG) {
			Log.e(TAG, "create Enter|");
		}
		// The content layout's parent must be an instance of this class, otherwise the cast throws
		// ClassCastException.
		mPushLayout = (PushNotificationView) mPushContentLayout.getParent();
		if (LOG) {
			Log.e(TAG, "create Debug| PushNotificationView R.id= " + mPushLayout.getId());
		}
		// Unlike refrashPushView, this branch makes the banner visible even when the message text
		// is null.
		if (null != getUnshowed()) {
			mPushLayout.setVisibility(View.VISIBLE);
			mPushTextView.setText(getUnshowed().message);
		}else {
			mPushLayout.setVisibility(View.GONE);
			mPushTextView.setText("");
		}
		if (null != mPushViewStatusListener) {
			mPushViewStatusListener.onPushViewVisibleChanged();
		}
		// Clicks are wired only here, so the banner's button and text ignore taps until create has
		// run.
		setQuitButtonListener();
		setPushTextListener();
		if (LOG) {
			Log.e(TAG, "create Leave|");
		}
	}
	
	/**
	 * 
	 * @功能：销毁，隐藏视图并移除监听器
	 */
	public void destroy(){
		if (LOG) {
			Log.e(TAG, "destroy Enter|");
		}
		if (null != mPushLayout) {
			mPushLayout.setVisibility(View.GONE);
		}
		if (null != mQuitButton) {
			mQuitButton.setOnClickListener(null);
		}
		if (null != mPushTextView) {
			mPushTextView.setOnClickListener(null);
		}
		if (null != mPushContentLayout) {
			// Removing the children empties the banner, and nulling the fields below makes
			// refrashPushView skip its work from then on.
			mPushContentLayout.removeAllViews();
		}
		mQuitButton = null;
		mPushTextView = null;
		mPushContentLayout = null;
		mPushLayout = null;
		if (LOG) {
			Log.e(TAG, "destroy Leave|");
		}
	}
	
	/**
	 * 
	 * @功能：设置按钮监听器，点击按钮，将消息添加到已阅读消息列表，刷新页面
	 */
	public void setQuitButtonListener(){
		if (null != mQuitButton) {
			mQuitButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					refreshUnshowedMsgList();
				}
			});
		}
	}
	
	/**
	 * 
	 * @功能：设置文本区域监听器，点击文本区域，跳转到消息详情
	 */
	public void setPushTextListener(){
		if (null != mPushTextView) {
			mPushTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					switchToMsgDetail();
				}
			});
		}
	}
	
	/**
	 * 
	 * @功能：是否有未阅读的消息需要显示
	 */
	public boolean isShowed(){
		if (null != getUnshowed()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Does nothing until create has set mPushLayout, and again after destroy has cleared it.
	 */
	public void refrashPushView(){
		if (null != mPushLayout && null != mPushTextView) {
			PushMessageEntity oPushMessageEntity = getUnshowed();
			if (null != oPushMessageEntity && null != oPushMessageEntity.message) {
				mPushLayout.setVisibility(View.VISIBLE);
				mPushTextView.setText(oPushMessageEntity.message);
			}else {
				mPushLayout.setVisibility(View.GONE);
				mPushTextView.setText("");
			}
			if (null != mPushViewStatusListener) {
				mPushViewStatusListener.onPushViewVisibleChanged();
			}
		}
	}
	
	/**
	 * 
	 * @功能：显示推送视图
	 */
	public void showPushView() {
		// Needs create first; mPushLayout is null before it and after destroy, and this line then
		// throws NullPointerException.
		mPushLayout.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * 
	 * @功能：获取一条未阅读消息，没有则返回null
	 */
	private PushMessageEntity getUnshowed() {
		return null;
	}
	
	/**
	 * 
	 * @功能：保存一条已阅读的消息（暂未实现）
	 */
	private void saveUnshowed(PushMessageEntity pushEntity) {
	}
	
	/**
	 * 
	 * @功能：刷新未显示信息列表， 
	 */
	private void refreshUnshowedMsgList() {
		Log.d(TAG, "refreshUnshowedMsgList Enter|");
		/// 将一条推送信息添加到已阅读信息列表
		PushMessageEntity msg = getUnshowed();
		if(null != msg) {
			saveUnshowed(msg);
		}
		
		/// 刷新界面，没有推送消息则隐藏页面
		if(null != getUnshowed()) {
			mPushTextView.setText(getUnshowed().message);
		}else {
			mPushLayout.setVisibility(View.GONE);
		}
		
		// Fires on every dismiss, whether or not the visibility actually changed.
		if (null != mPushViewStatusListener) {
			mPushViewStatusListener.onPushViewVisibleChanged();
		}
		
		Log.d(TAG, "refreshUnshowedMsgList Leave|");
	}
	
	private void switchToMsgDetail() {
	}

	public static interface IPushViewStatus {
		public void onPushViewVisibleChanged();
	}

	/**
	 * Set this before create to receive the first visibility notice; passing null stops all
	 * notifications.
	 */
	public void setPushViewStatusListener(IPushViewStatus listener) {
		this.mPushViewStatusListener = listener;
	}
}
