/*
 * Lets the user pick contacts from their saved addresses and returns the chosen ones to the
 * calling screen. getAllData asks the server for address/index for the current city and login id.
 * The reply fills addressList and the list adapter, and the request runs again in onResume so the
 * list refreshes after the add or manage screens. Tapping commit gathers the selected entries,
 * sets result code 2 with the list under "result_list", and finishes.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.UserInfoListAdapter;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.entity.response.foundpage.AddressListData;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class ChooseUserActivity extends BaseFragmentActivity {
	RelativeLayout add_new_address_layout;
	ListView addresslist;
	UserInfoListAdapter userinfolistadapter;
	int flag = 0;
	private Title mTitle;
	private TextView conmit;
	/**
	 * Stays null until a reply arrives whose error field is not "1". getChooseList returns an
	 * empty list in that case.
	 */
	private ArrayList<Address> addressList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A screen recreated from saved state restarts the app from the splash screen, and the
		// return skips the rest of setup.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent()
					.setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
			return;
		}
		setContentView(R.layout.activity_choose_user);
		add_new_address_layout = (RelativeLayout) findViewById(R.id.add_new_address_layout);
		conmit = (TextView) findViewById(R.id.conmit);
		addresslist = (ListView) findViewById(R.id.addresslist);
		add_new_address_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChooseUserActivity.this,
						AddNewAddressActivity.class);
				startActivity(intent);
			}
		});
		conmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ArrayList goes into the intent as a Serializable extra. Callers read it
				// under "result_list" after getting result code 2.
				Intent intent = new Intent();
				intent.putExtra("result_list", getChooseList());
				// 设置结果，并进行传送
				setResult(2, intent);
				finish();
			}
		});
		getAllData();
		initTitile();
	}

	/**
	 * Keeps the entries whose isSelect is true, in list order. For example, three addresses with
	 * only the second selected give a one-item list.
	 */
	private ArrayList<Address> getChooseList() {
		ArrayList<Address> newList = new ArrayList<Address>();
		if (addressList == null) {
			return newList;
		}
		for (int i = 0; i < addressList.size(); i++) {
			if (addressList.get(i).isSelect()) {
				newList.add(addressList.get(i));
			}
		}
		return newList;
	}

	/**
	 * Sends the current city and login id. The progress dialog is closed in handleSuccessResponse.
	 */
	private void getAllData() {
		showProgressDialog(R.string.loading);
		GetAllUserManagingRequest request = new GetAllUserManagingRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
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
		mTitle.setRightButtonText("管理");
		mTitle.setRightBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChooseUserActivity.this,
						ManageUserActivity.class);
				startActivity(intent);
			}
		});
		mTitle.setText("选择联系人");
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("address/index")) {
			initData(responseEntity);
		}
	}

	private void initData(BaseResponseEntity responseEntity) {
		AddressListData data = ((GetAllUserManagingResponse) responseEntity)
				.getData();
		// An error field of "1" is treated as having no addresses. A toast shows, and the earlier
		// list and adapter stay as they were.
		if (data.getError().equals("1")) {
			Toast.makeText(this, "没有约车地址", Toast.LENGTH_LONG).show();
		} else {
			addressList = new ArrayList<Address>();
			addressList = data.getAddress();
			// The adapter gets the same list object that getChooseList scans, so isSelect changes
			// on these items are what commit returns.
			userinfolistadapter = new UserInfoListAdapter(this, addressList);
			addresslist.setAdapter(userinfolistadapter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches so addresses added or edited in AddNewAddressActivity or ManageUserActivity
		// show up on return.
		getAllData();
	}

	/**
	 * Replaces the list that getChooseList scans when commit is tapped.
	 */
	public void setSelectResultData(final ArrayList<Address> addresses) {
		this.addressList = addresses;
	}
}
