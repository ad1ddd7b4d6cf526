/*
 * onCreate shows a loading dialog and sends one collections request. The reply comes back through
 * handleSuccessResponse, which closes the dialog and fills the list with a new HouseListAdapter
 * over the returned buildings.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.HouseListAdapter;
import com.callaria.eBuyHouse.entity.request.homepage.ListCollectionsRequest;
import com.callaria.eBuyHouse.entity.response.homepage.ListCollectionsResponse;
import com.callaria.eBuyHouse.ui.view.Title;

/**
 * The user's favourite buildings, from the server; a tap opens the house (HouseListAdapter).
 */
public class MyCollectionActivity extends BaseFragmentActivity {
	private Title mTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 被系统回收后恢复时,重新从启动页进入
		 */
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
			return;
		}
		setContentView(R.layout.acitivity_collection);
		initTitile();
		getCollections();
	}

	/**
	 * Called once from onCreate; calling it again sends a second request and shows the dialog
	 * again.
	 */
	private void getCollections() {
		// The dialog is closed in handleSuccessResponse or on a network error.
		showProgressDialog(R.string.loading);
		ListCollectionsRequest request = new ListCollectionsRequest();
		// Needs a selected city and a login id from the application; the request carries them as
		// cityid and uid.
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setUid(ManagerApplication.getInstance().getLoginId());
		makeJSONRequest(request, 0);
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
		mTitle.setText("我的收藏");
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// Only a reply whose action is "collections" fills the list; any other action just closes
		// the dialog.
		if (action.equals("collections")) {
			ListView listView = (ListView) findViewById(R.id.listview);
			// A new adapter is set on each reply, replacing whatever list was shown before.
			listView.setAdapter(new HouseListAdapter(this, ((ListCollectionsResponse) responseEntity).getData(), false));
		}
	}
}
