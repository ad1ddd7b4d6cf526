/*
 * Version information screen whose button runs a manual update check through the Umeng update
 * agent. The result is reported as a dialog or a toast. If the activity is being recreated from
 * saved state, it skips its own UI and sends the app back to the splash screen.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.ui.view.Title;

public class VersionInformationActivity extends BaseFragmentActivity {

    Title mTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A restored instance is not rebuilt: it opens the splash screen, finishes and exits the
        // app, and returns before any layout is set.
        if (isFromRestore(savedInstanceState)) {
            Intent intent = new Intent().setClass(this, AppSplashActivity.class);
            startActivity(intent);
            closeProgressDialog();
            this.finish();
            ManagerApplication.getInstance().exit(this);
            return;
        }
        setContentView(R.layout.activity_version_information);
		findViewById(R.id.textView2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // Turns off the agent's own popup, so the listener below decides what the user
                // sees.
                UmengUpdateAgent.setUpdateAutoPopup(false);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
                        // Any status other than 0 to 3 is ignored and shows nothing.
                        switch (updateStatus) {
                            case 0: // 有更新
                                UmengUpdateAgent.showUpdateDialog(VersionInformationActivity.this, updateResponse);
                                break;
                            case 1: // 无更新
                                Toast.makeText(VersionInformationActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                                break;
                            case 2: // 没有wifi连接
                                Toast.makeText(VersionInformationActivity.this, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                                break;
                            case 3: // 超时
                                Toast.makeText(VersionInformationActivity.this, "超时", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
                // Starts the check now; its outcome arrives in the listener registered above.
                UmengUpdateAgent.forceUpdate(VersionInformationActivity.this);
			}
		});
        // Must run after setContentView, because it looks up the title view in that layout.
        initTitile();
	}

    private void initTitile() {
        mTitle = (Title) findViewById(R.id.title);
        mTitle.setLeftButtonIcon(R.drawable.back_button);
        mTitle.setLeftBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Besides the title text, sets a back icon whose tap behaves like the system back key.
        mTitle.setText("版本信息");
    }

	@Override
	protected void onDestroy() {
		// The update listener is static: it lets go of this screen when it closes.
		UmengUpdateAgent.setUpdateListener(null);
		super.onDestroy();
	}

	/**
	 * Response callback from the base activity; it is empty, so any response delivered here is
	 * ignored.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

}
