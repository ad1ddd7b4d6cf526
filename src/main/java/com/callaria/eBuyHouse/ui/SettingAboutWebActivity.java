/*
 * Shows a web page named by intent extras in a full-screen WebView under a title bar, with an
 * optional share button. onCreate reads the title, URL path and scope from the intent. When
 * offline, it shows a network alert dialog. Otherwise it builds the final URL with client id,
 * language and scope query parameters and calls initLayout to configure and load the WebView. The
 * progress dialog shown in initLayout closes when a page finishes loading. Dialogs are built on
 * demand in onCreateDialog by id, and onDestroy detaches and destroys the WebView and clears the
 * fields.
 */
package com.callaria.eBuyHouse.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.ShareEntity;

public class SettingAboutWebActivity extends BaseActivity
{
	private static final String TAG = "SettingAboutWebActivity";
	/**
	 * Gates the finalize log and the stack trace printed when building the page fails.
	 */
	private static final boolean LOG = true;

	/**
	 * Dialog ids handled by onCreateDialog.
	 */
	public static final int PROGRESS_H = 3;
	public static final int ALERT_NETWORK = 4;
	
	private WebView m_oWebView = null;
	/**
	 * Path from document_uri plus the three query parameters; it is built once in onCreate and
	 * loaded by initLayout.
	 */
	private String m_sFinalUrl = null;
	private String m_sUserId = null;
	private String m_sLanguageId = null;
	private int m_iType = 0;
	private String m_sUrl = null;
	private String m_sScope = null;
	private ShareEntity shareEntity = new ShareEntity();
	
	/**
	 * Holds the dialog most recently built by onCreateDialog, whichever id it was for.
	 */
	private Dialog m_oDialog;

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		if (LOG)
		{
			Log.e(TAG, "finalize|this=" + this);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (isFromRestore(savedInstanceState))
		{
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			
			closeProgressDialog();
			finish();
			
			ManagerApplication.getInstance().exit(this);
		}
		else
		{
			m_sLanguageId = getLanguage();
			
			Intent oIntent = getIntent();
			tiltleString = oIntent.getStringExtra("BannerName");
			m_iType = oIntent.getIntExtra("document_type", 0);
			m_sUrl = oIntent.getStringExtra("document_uri");
			m_sScope = oIntent.getStringExtra("document_scope");
			
			// When offline, no layout is set and no WebView is built, so the screen shows only the
			// retry alert.
			if ( !isNetworkAvailable(this) )
			{
				showDialog(ALERT_NETWORK);
			}
			else
			{
				try
				{
					// Must run before setContentView in initLayout, because Android throws if a
					// window feature is requested after content has been set.
					requestWindowFeature(Window.FEATURE_NO_TITLE);
					
					Uri.Builder oBuilder = new Uri.Builder();
					
					// encodedPath takes the path as already encoded, and the query parameters
					// below are appended after it in the order clientid, language, scope.
					oBuilder.encodedPath(m_sUrl);
					
					oBuilder.appendQueryParameter("clientid", m_sUserId);
					oBuilder.appendQueryParameter("language", m_sLanguageId);
					oBuilder.appendQueryParameter("scope", m_sScope);
					
					m_sFinalUrl = oBuilder.build().toString();
					
					initLayout();
					// Only pages flagged as an activity get the share button, and only then are
					// content and picture read from the intent.
					if (oIntent.getBooleanExtra("document_is_activity", false))
					{
						m_sContent = oIntent.getStringExtra("document_content");
						m_sPicture = oIntent.getStringExtra("document_picture");
						
						findViewById(R.id.title_right_click).setVisibility(View.VISIBLE);
						findViewById(R.id.title_right_click).setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View view) {
								// The share data is filled at tap time from the title, picture,
								// content and the plain document_uri, not from the final URL with
								// its query parameters.
								shareEntity.setHouseName(tiltleString);
								shareEntity.setHousePicture(m_sPicture);
								shareEntity.setHouseDescription(m_sContent);
								shareEntity.setJumpUrl(m_sUrl);
								showShareChooseDialog(shareEntity);
								
							}
						});
					}
					else
					{
						findViewById(R.id.title_right_click).setVisibility(View.GONE);
					}
				}
				catch (Exception e)
				{
					if (LOG)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The WebView is null when the screen opened offline, because initLayout never ran.
		if (m_oWebView != null) {

			// The clients are detached before destroy so that no page callback reaches the
			// finished activity.
			m_oWebView.setWebChromeClient(null);
			m_oWebView.setWebViewClient(null);
			m_oWebView.destroy();
		}
		handle = null;
		m_oWebView = null;
		m_sFinalUrl = null;
		m_sUserId = null;
		m_sLanguageId = null;
		m_iType = 0;
		m_sUrl = null;
		m_sScope = null;
		m_oDialog = null;
		System.gc();

	}
	

	@Override
	public void onResume()
	{
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	public void initLayout()
	{
		RelativeLayout.LayoutParams params_f = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		// Closed again in onPageFinished once the page has loaded.
		showProgressDialog(R.string.loading);

		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.main_text)).setText(tiltleString);

		findViewById(R.id.title_left_click).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				}
		);
		m_oWebView = (WebView) findViewById(R.id.webview);

		LinearLayout.LayoutParams wvParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		m_oWebView.setLayoutParams(wvParams);
		WebSettings webSettings = m_oWebView.getSettings();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Medium-density screens (160 dpi) get MEDIUM default zoom, and every other density gets
		// FAR.
		if (metric.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
		{
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		}
		m_oWebView.setVerticalScrollBarEnabled(false);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(false);
		// Together with the disabled app cache, this makes each load fetch the page from the
		// network.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		m_oWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		m_oWebView.loadUrl(m_sFinalUrl);

		m_oWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				Log.d("newProgress", newProgress + "..");
			}
		});

		m_oWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs for every finished page, including pages reached by following links.
				closeProgressDialog();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning false lets the WebView load each link itself rather than handing it to
				// another app.
				return false;
			}
		});

		RelativeLayout cannelLayout = new RelativeLayout(this);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		titleParams.setMargins(0, 0, 0, 20);
		cannelLayout.setLayoutParams(titleParams);
		cannelLayout.setGravity(Gravity.NO_GRAVITY);
	}
	
	// Message 100 re-shows the network alert when the retry finds no connection
	Handler handle = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			// Only what == 100 is handled, and other messages are ignored.
			switch (msg.what)
			{
				case 100:
					showDialog(ALERT_NETWORK);
					break;
			}

		}
	};

	@Override
	protected Dialog onCreateDialog(int id)
	{
		AlertDialog.Builder builder = null;
		switch (id)
		{
			// Progress dialog with a fixed loading message.
			case PROGRESS_H:
				m_oDialog = new ProgressDialog(this);
				((ProgressDialog) m_oDialog).setMessage("加载中...");
				break;

			case ALERT_NETWORK:
				builder = new AlertDialog.Builder(this);
				// Asks whether to reconnect: the positive button retries and the negative one
				// closes the screen.
				builder.setTitle("网络连接异常，是否重新连接？");
				
				builder.setPositiveButton("是",	new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						if ( isNetworkAvailable(SettingAboutWebActivity.this) )
						{
							// The alert shows only when the page was opened offline, before the
							// WebView was built: the page is opened again from its own intent.
							startActivity(getIntent());
							finish();
						}
						else
						{
							// Posted through the handler, so the alert is shown again after this
							// click handler returns.
							Message msg = Message.obtain();
							msg.what = 100;
							handle.sendMessage(msg);
						}
					}
				});
				
				builder.setNegativeButton("否", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Declining closes the screen without loading anything.
						finish();
					}
				});
				
				m_oDialog = builder.create();
				break;
		}
		
		return m_oDialog;
	}
	/**
	 * Set only for pages opened with document_is_activity, and read when the share button is
	 * tapped.
	 */
	private String m_sContent;
	private String m_sPicture;
	/**
	 * Title from the BannerName extra, shown in the title bar and used as the share name.
	 */
	private String tiltleString;
}
