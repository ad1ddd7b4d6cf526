/*
 * Loads the browse history from the application once, in onCreate, into housesList and shows it
 * through a HouseListAdapter subclass. That subclass adds a long press to each row. The long press
 * removes the item from the list and from the stored history, then redraws the list.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.HouseListAdapter;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse history, newest first, under date headers (HouseListAdapter shows them for this
 * activity). A tap opens the house; a long press removes it from the history.
 */
public class MyBrowserActivity extends BaseFragmentActivity {
	private Title mTitle;
	/**
	 * The same list object is handed to the adapter and is edited by the long-press handler.
	 */
	private ArrayList<HouseListItem> housesList = new ArrayList<HouseListItem>();
	private HouseListAdapter adapter;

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
		setContentView(R.layout.list);
		initTitile();
		// null when the database could not be read
		List<HouseListItem> history = ManagerApplication.getInstance().getBrowserBuliding();
		if (history != null) {
			housesList.addAll(history);
		}
		// The adapter opens the house on a tap; the long press is added to each row here.
		adapter = new HouseListAdapter(this, housesList, false) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The listener is set again on every bind, so a recycled row always carries the
				// position it was last bound to.
				view.findViewById(R.id.houses_layout).setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Removing by position shifts every later item down by one.
						// notifyDataSetChanged then rebinds the rows, so their captured positions
						// match the list again.
						HouseListItem item = housesList.remove(position);
						ManagerApplication.getInstance().deleteBrowserBuliding(item);
						notifyDataSetChanged();
						// Returning true consumes the long press, so the row's tap does not also
						// open the house.
						return true;
					}
				});
				return view;
			}
		};
		((ListView) findViewById(R.id.listview)).setAdapter(adapter);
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
		mTitle.setText("浏览记录");
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
	}
}
