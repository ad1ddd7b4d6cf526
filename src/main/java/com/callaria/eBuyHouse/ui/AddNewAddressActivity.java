/*
 * Takes a contact name and phone number and, when the title bar's save button is pressed, sends
 * them as a JSON request together with the user's login id and a city id. Once the
 * "address/create" response arrives, it shows the server's reply text and closes. If the activity
 * is recreated from saved state, it skips building the screen, starts the splash activity and
 * calls the application's exit.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.foundpage.SendAddNewAdddressRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class AddNewAddressActivity extends BaseFragmentActivity {


	private Title mTitle;
	private EditText name;
	private EditText phone;

	String username;
	String userphone;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isFromRestore is true for any non-null bundle, and BaseActivity.onSaveInstanceState
		// always writes an entry, so every recreation from saved state takes this branch.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {

			setContentView(R.layout.activity_add_new_address);
			// Despite the password-style view ids, these two fields hold the contact name and the
			// phone number.
			name = (EditText) findViewById(R.id.new_password);
			phone = (EditText) findViewById(R.id.new_password_confirm);
			initTitile();
		}
	}

	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddNewAddressActivity.this.onBackPressed();
			}
		});

		mTitle.setRightButtonIcon(R.drawable.save_button);
		mTitle.setRightBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				username=name.getText().toString();
				userphone=phone.getText().toString();
				// An empty name shows the first toast. The phone number passes only with exactly
				// 11 characters, so a 10-character entry shows the second toast and nothing is
				// sent.
				if(username.equals("")){
					Toast.makeText(AddNewAddressActivity.this,"请输入联系人姓名" , Toast.LENGTH_LONG).show();
				}else if(userphone.length()!=11){
					Toast.makeText(AddNewAddressActivity.this,"请输入有效手机号码" , Toast.LENGTH_LONG).show();
				}else{
					saveData(username,userphone);
				}

			}
		});
		mTitle.setText("新建联系人");
	}

	private void saveData(String name,String phone) {
		SendAddNewAdddressRequest sendAddNewAdddressRequest=new SendAddNewAdddressRequest();
		// Without a last-selected city the request carries city id "1".
		if (ManagerApplication.getInstance().getLastSelectCity()==null){
			sendAddNewAdddressRequest.setCityid("1");
		}else {
			sendAddNewAdddressRequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		sendAddNewAdddressRequest.setUid(ManagerApplication.getInstance().getLoginId());
		sendAddNewAdddressRequest.setReal_name(name);
		sendAddNewAdddressRequest.setTelephone(phone);
		// The reply comes back through handleSuccessResponse, which picks it out by request URL
		// rather than by this request code 0.
		makeJSONRequest(sendAddNewAdddressRequest, 0);
	}

	@Override
	public void handleSuccessResponse(final String requestUrl,
									  final BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// The progress dialog closes for every success response, but only "address/create" is
		// shown and finishes the screen; the cast assumes that URL always yields a
		// SentDataResponse.
		if (requestUrl.equals("address/create")) {
			SentDataResponse sentDataResponse= (SentDataResponse) responseEntity;
			Toast.makeText(AddNewAddressActivity.this, sentDataResponse.getData() , Toast.LENGTH_LONG).show();
			finish();
		}
	}


}
