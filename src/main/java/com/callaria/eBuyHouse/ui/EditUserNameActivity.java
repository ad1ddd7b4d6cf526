/*
 * Lets the logged-in user change their nickname. The title bar's save button reads the text field
 * and posts it along with the user id and city id. When a reply arrives for the nickname action,
 * the screen shows the server's message, stores the new name in the application object and closes.
 * If the activity is being recreated from saved state, it relaunches the splash screen and exits
 * instead.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.user.SendsaveDataRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class EditUserNameActivity extends BaseFragmentActivity {
	private Title mTitle;
	private EditText modify_name;
	/**
	 * Set in the save click handler and read again in handleSuccessResponse, so the name stored is
	 * the text as it was when save was tapped.
	 */
	String newname;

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
		} else {
			setContentView(R.layout.activity_edit_name);
			modify_name=(EditText)findViewById(R.id.modify_name);
			initTitile();

		}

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
				newname = modify_name.getText().toString();
				saveData(newname);
			}
		});
		mTitle.setText("填写昵称");
	}

	private void saveData(final String newname) {
		SendsaveDataRequest request = new SendsaveDataRequest();
		// Falls back to city id "1" when no city has been chosen yet, so the request always
		// carries a city.
		if(ManagerApplication.getInstance().getLastSelectCity()== null){
			request.setCityid("1");
		}else{
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());	
		}
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setNickname(newname);
		// The reply comes back through handleSuccessResponse under the action "user/nickname".
		makePostFormJSONRequest(request, 1);
				
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// Any other action only closes the dialog and leaves the screen open.
		if(action.equals("user/nickname")){
			Toast.makeText(this, ((SentDataResponse)responseEntity).getData(), Toast.LENGTH_LONG).show();
			ManagerApplication.getInstance().setUserName(newname);
			finish();
		}

	}

}
