/*
 * Edits the contact name and phone of an existing address. The intent's address_id, username and
 * phone_num extras fill the screen. The save button reads the two fields and sends an update
 * request carrying them with the city, user and address ids. When the "address/update" reply
 * arrives, the screen shows the server's message and closes. The progress dialog opened by
 * saveData is closed in handleSuccessResponse.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.SendModifyNewAdddressRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class ModifyUserAddressActivity extends
BaseFragmentActivity{
	private Title mTitle;
	private EditText new_name,new_phone;
	/**
	 * newname and newphone start as the intent values and are overwritten with the edited text
	 * when saving.
	 */
	String newname,newphone,address_id;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance relaunches the splash screen and exits before any view is set up.
		if (isFromRestore(savedInstanceState)) {
			Intent it = new Intent().setClass(ModifyUserAddressActivity.this, AppSplashActivity.class);
			startActivity(it);

			closeProgressDialog();

			finish();

			ManagerApplication.getInstance().exit(this);
			return;
		}
		setContentView(R.layout.activity_modify_user_address);
		new_name=(EditText) findViewById(R.id.new_name);
		new_phone=(EditText) findViewById(R.id.new_phone);
		// Kept unchanged and sent back so the server knows which address to update.
		address_id=getIntent().getStringExtra("address_id");
		newname=getIntent().getStringExtra("username");
		newphone=getIntent().getStringExtra("phone_num");
		new_name.setText(newname);
		new_phone.setText(newphone);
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
		mTitle.setRightButtonIcon(R.drawable.save_button);
		mTitle.setRightBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Read at tap time so the current edits are sent.
				newname = new_name.getText().toString();
				newphone = new_phone.getText().toString();
				saveData(newname,newphone);
			}
		});
		mTitle.setText("");
	}
	
	private void saveData(String username,String userphone) {
		// Dismissed in handleSuccessResponse.
		showProgressDialog(R.string.loading);
		SendModifyNewAdddressRequest mSendModifyNewAdddressRequest=new SendModifyNewAdddressRequest();
		// Sends city id "1" when no city has been selected.
		if (ManagerApplication.getInstance().getLastSelectCity()==null) {
			mSendModifyNewAdddressRequest.setCityid("1");
		}else {
			mSendModifyNewAdddressRequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		mSendModifyNewAdddressRequest.setUid(ManagerApplication.getInstance().getLoginId());
		mSendModifyNewAdddressRequest.setReal_name(username);
		mSendModifyNewAdddressRequest.setTelephone(userphone);
		mSendModifyNewAdddressRequest.setAddress_id(address_id);
		
		makeJSONRequest(mSendModifyNewAdddressRequest, 0);

	}
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		// The dialog closes for any success reply, before the action is checked.
		closeProgressDialog();
		if (action.equals("address/update")) {
			SentDataResponse mSentDataResponse=(SentDataResponse)responseEntity;
			Toast.makeText(this, mSentDataResponse.getData(), Toast.LENGTH_LONG).show();
			// Only the address update reply closes the screen.
			this.finish();
		}
	}
	
	

}
