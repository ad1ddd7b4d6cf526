/*
 * Resets a forgotten password using two requests. The code button sends the phone number to
 * request a verification code. The confirm button, once phone, code and new password are all
 * non-empty, sends them together to set the new password. Both replies come back through
 * handleSuccessResponse and are told apart by their action string. The screen closes with a result
 * code for the caller: 4004 after a successful reset, Constants.ONBACKPRESSED from the title back
 * button, or Constants.GOTO_REG from the register button. If the activity is being recreated from
 * saved state, it relaunches the splash screen and exits instead.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.user.GetFindPasswordRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetVerificationRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetVerificationResponse;
import com.callaria.eBuyHouse.entity.response.user.GetFindPasswordResponse;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.Constants;

public class FindPasswordActiviy extends BaseFragmentActivity {
	private TextView confirm;
	private TextView obtain_verification_code;
	EditText phone_num;
	EditText verification_code;
	EditText new_password;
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
		} else {
			setContentView(R.layout.activity_find_password);
			confirm = (TextView) findViewById(R.id.confirm_button);
			obtain_verification_code=(TextView)findViewById(R.id.obtain_verification_code);
			phone_num=(EditText)findViewById(R.id.phone_num);
			verification_code=(EditText)findViewById(R.id.verification_code);
			new_password=(EditText)findViewById(R.id.new_password);
			confirm.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The checks run in order and stop at the first empty field, so each tap shows
					// at most one prompt.
					if(phone_num.getText().toString().equals("")){
						Toast.makeText(FindPasswordActiviy.this, "请输入手机号码", Toast.LENGTH_LONG).show();
					}else if(verification_code.getText().toString().equals("")){
						Toast.makeText(FindPasswordActiviy.this, "请输入验证码", Toast.LENGTH_LONG).show();
					}else if(new_password.getText().toString().equals("")){
						Toast.makeText(FindPasswordActiviy.this, "请输入新密码", Toast.LENGTH_LONG).show();
					}else{
						getFindPasswd();
					}
				
				}
			});
			obtain_verification_code.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the length is checked here: any 11 characters trigger the code request,
					// and anything shorter or longer shows the prompt.
					if(phone_num.getText().length()==11){
						getVerification();
				
					}else{
						Toast.makeText(FindPasswordActiviy.this, "请输入11位手机号码", Toast.LENGTH_LONG).show();
					}
				
				}
			});
			initTitile();
		}
	}
	
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("login/getverification")){
			verificationResponse((GetVerificationResponse) responseEntity,obtain_verification_code);
		}else if(action.equals("login/findpwd")){
		 checkRegResult(responseEntity);

		}

	}
	
	private void getVerification() {
		// The loading dialog opened here is closed at the top of handleSuccessResponse.
		showProgressDialog(R.string.loading);
		GetVerificationRequest request = new GetVerificationRequest();
		// City id is fixed at "1" for this request rather than taken from the selected city.
		request.setCityid("1");
		request.setTelephone(phone_num.getText().toString());
		makeJSONRequest(request,0);

	}
	private void checkRegResult(BaseResponseEntity responseEntity){
		GetFindPasswordResponse response = (GetFindPasswordResponse) responseEntity;
		// Status is compared as the string "200". Any other value counts as failure, and the
		// reply's data text is shown while the screen stays open.
		if (response.getStatus().equals("200")){
			// 找回密码成功
			
			Intent data = new Intent();
			// The caller receives 4004 on success; the Intent carries no extras.
			setResult(4004, data);
			finish();			
		}else{
			// 失败时显示响应的错误信息
			Toast.makeText(this, response.getData(), Toast.LENGTH_LONG).show();
		}
	}


	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);

		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// The title bar's back button returns ONBACKPRESSED explicitly instead of relying
				// on the default result of a plain finish.
				setResult(Constants.ONBACKPRESSED, data);
				finish();
			}
		});
		
		mTitle.setRightButtonIcon(R.drawable.regist_button);
		mTitle.setRightBtnOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// Closes with GOTO_REG so the caller can tell this exit apart from success and
				// back.
				setResult(Constants.GOTO_REG, data);
				finish();
			}
		});
		mTitle.setText(R.string.find_password);
	}
	/**
	 * Called from the confirm handler only after all three fields pass the empty checks. It also
	 * sends cityid "1", and the reply is handled under "login/findpwd".
	 */
	public void getFindPasswd() {
		GetFindPasswordRequest request=new GetFindPasswordRequest();
		request.setCityid("1");
		request.setTelephone(phone_num.getText().toString());		
		request.setVerify(verification_code.getText().toString());	
		request.setPassword(new_password.getText().toString());	
		makeJSONRequest(request, 0);

	}
}
