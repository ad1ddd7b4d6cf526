/*
 * Lists the logged-in user's contact addresses and lets the user add, edit or delete them.
 * getAllData fetches the list on create and again on every onResume, so the screen is fresh after
 * returning from the add or modify screens. Replies arrive in handleSuccessResponse, which
 * rebuilds the rows or, after a delete, shows the server message and reloads. A delete needs
 * confirmation in a dialog before deleteData sends the request.
 */
package com.callaria.eBuyHouse.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.entity.response.foundpage.AddressListData;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetAllUserManagingResponse;
import com.callaria.eBuyHouse.entity.response.foundpage.SendDeleteAdddressRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class ManageUserActivity extends BaseFragmentActivity {


	private Title mTitle;
	/**
	 * Opens AddNewAddressActivity. The new entry shows up because onResume reloads the list on
	 * return.
	 */
	private TextView conmit;//添加约车按钮
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_manage_user);
			conmit = (TextView) findViewById(R.id.conmit);

			conmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(ManageUserActivity.this, AddNewAddressActivity.class);
					startActivity(intent);
				}
			});



			getAllData();

			initTitile();
		}
	}


	/**
	 * Shows the progress dialog that handleSuccessResponse later closes. The city id falls back to
	 * "1" when no city is selected, and the uid is the stored login id.
	 */
	private void getAllData() {
		showProgressDialog(R.string.loading);
		GetAllUserManagingRequest request = new GetAllUserManagingRequest();
		if (ManagerApplication.getInstance().getLastSelectCity() == null) {
			request.setCityid("1");
		} else {
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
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
		mTitle.setText("管理联系人");
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("address/index")) {
			initData(responseEntity);
		}
		else if(action.equals("address/delete")){
			Toast.makeText(ManageUserActivity.this, ((SentDataResponse) responseEntity).getData(), Toast.LENGTH_LONG)
					.show();
			getAllData();
		}
	}

	private void initData(BaseResponseEntity responseEntity) {
		final AddressListData data = ((GetAllUserManagingResponse)responseEntity).getData();

		// An error value of "1" means there are no addresses. The rows already on screen are then
		// left as they are, and only a toast is shown.
		if(data.getError().equals("1")){
			Toast.makeText(this,"没有约车地址",Toast.LENGTH_LONG).show();
		}else {

			LinearLayout layout = (LinearLayout) findViewById(R.id.user_code_list);
			// Old rows are cleared before rebuilding, because this runs on every reload.
			layout.removeAllViews();

			final ArrayList<Address> address = data.getAddress();

			for(int i = 0;i < address.size(); i++){
				LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View v = mInflater.inflate(R.layout.manage_list_item, null);

				TextView name = (TextView) v.findViewById(R.id.name);
				TextView phone = (TextView) v.findViewById(R.id.phone);
				TextView modify = (TextView) v.findViewById(R.id.modify);
				TextView delete = (TextView) v.findViewById(R.id.delete);

				name.setText(address.get(i).getReal_name());
				phone.setText(address.get(i).getTelephone());
				// Copied into final locals so that each row's listeners capture that row's values
				// rather than the loop index.
				final String username = address.get(i).getReal_name();
				final String phone_num = address.get(i).getTelephone();
				final String address_id = address.get(i).getAddress_id();

				layout.addView(v);

				modify.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						Intent intent = new Intent(ManageUserActivity.this,ModifyUserAddressActivity.class);

						// The edit screen receives the row's id, name and phone as extras. The
						// list refreshes on return through onResume.
						intent.putExtra("address_id",address_id);
						intent.putExtra("username",username);
						intent.putExtra("phone_num",phone_num);

						startActivity(intent);
					}
				});

				delete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showDialog(address_id);


					}
				});
			}
		}
	}

	/**
	 * The id is passed into the positive-button listener. Only the confirm button sends the
	 * delete, and the negative button just dismisses the dialog.
	 */
	private void showDialog(String address_id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您是否确认删除");

		builder.setTitle("提示");

		final String address= address_id;
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteData(address);
				dialog.dismiss();

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * Uses the same city fallback and uid as getAllData, plus the address id. A reply leads to a
	 * toast with the server text and a full reload.
	 */
	private void deleteData(String address_id) {
		showProgressDialog(R.string.loading);
		SendDeleteAdddressRequest request = new SendDeleteAdddressRequest();
		if (ManagerApplication.getInstance().getLastSelectCity() == null) {
			request.setCityid("1");
		} else {
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setAddress_id(address_id);
		makeJSONRequest(request, 0);

	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate, so the list is requested twice when the screen first
		// opens.
		super.onResume();
		getAllData();
	}
}
