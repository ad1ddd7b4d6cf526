/*
 * Shows the settings menu, whose rows open the version information, help and feedback screens or
 * clear cached data. On restore from saved state, it starts the splash screen and exits the
 * application instead of building the layout. Clearing asks for confirmation first, then empties
 * the image caches and calls the application's clearDb.
 */
package com.callaria.eBuyHouse.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.L2ImageCache;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.ui.view.Title;

public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener{
	
	RelativeLayout clear_layout;
	RelativeLayout version_information_layout;
	RelativeLayout help_layout;
	RelativeLayout feedback_layout;
	RelativeLayout push_layout;
	ToggleButton toggle_notification;
	Title mTitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Relaunches from the splash screen rather than rebuilding this screen from saved state.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();

			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_setting);
			clear_layout = (RelativeLayout) findViewById(R.id.clear_layout);
			version_information_layout = (RelativeLayout) findViewById(R.id.version_information_layout);
			help_layout = (RelativeLayout) findViewById(R.id.help_layout);
			feedback_layout = (RelativeLayout) findViewById(R.id.feedback_layout);
			clear_layout.setOnClickListener(this);
			feedback_layout.setOnClickListener(this);
			help_layout.setOnClickListener(this);
			version_information_layout.setOnClickListener(this);
			initTitile();
		}
	}
	/**
	 * Sets the title bar's back icon, its back action and the settings title.
	 */
	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mTitle.setText(R.string.setting);
	}
	/**
	 * Left empty because this screen sends no network requests.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		
	}
	@Override
	public void onClick(View v) {
		// One Intent is shared by the branches, and each branch sets only its target class before
		// starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.version_information_layout:
			intent.setClass(SettingActivity.this, VersionInformationActivity.class);
			startActivity(intent);
			break;
		case R.id.clear_layout:
			// Nothing is cleared unless the user confirms.
			AlertDialog.Builder builder=new AlertDialog.Builder(SettingActivity.this);
		    builder.setTitle("确定清除");
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int whichButton) {
		        dialog.dismiss();
		        // Clears the image caches through a cache instance created for this activity, then
		        // the application's stored data via clearDb.
		        L2ImageCache.createDefaultInstance(SettingActivity.this).clearCaches();
		        ManagerApplication.getInstance().clearDb();
		    }
		    });
		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int whichButton) {
		        // Cancel only closes the dialog.
		        dialog.dismiss();
		    }
		    });
		    builder.create().show();
			break;
		case R.id.help_layout:
			intent.setClass(SettingActivity.this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.feedback_layout:
			intent.setClass(SettingActivity.this, FeedbackActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
