/*
 * Signs a user in with a phone number and a verification code. One button asks the server to send
 * a code, and the other submits the number and the code. Both requests go through makeJSONRequest,
 * and their replies come back to handleSuccessResponse, which tells them apart by the action
 * string. A successful login stores the phone and id in MyPreferences and finishes with
 * Constants.LOGIN_SUCC. The title bar's buttons finish with ONBACKPRESSED or GOTO_LOGIN instead,
 * so the starting activity learns the outcome from the result code.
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
import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.request.user.GetQuickLoginRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetVerificationRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetVerificationResponse;
import com.callaria.eBuyHouse.entity.response.user.GetQuickLoginResponse;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.Constants;

public class QuickLoginActivity extends BaseFragmentActivity {
	private Title mTitle;
	private TextView confirm;
	private TextView obtain_verification_code;
	EditText phone_num;
	EditText verification_code;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On a restore the layout is never inflated, so no view field or listener is set; the
		// activity starts AppSplashActivity, finishes itself and calls the application's exit.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(QuickLoginActivity.this,
					AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			QuickLoginActivity.this.finish();
			ManagerApplication.getInstance().exit(QuickLoginActivity.this);
		} else {
			setContentView(R.layout.activity_quick_login);
			confirm = (TextView) findViewById(R.id.confirm_button);
			obtain_verification_code = (TextView) findViewById(R.id.obtain_verification_code);
			phone_num = (EditText) findViewById(R.id.phone_num);
			verification_code = (EditText) findViewById(R.id.verification_code);
			confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GetQuickLoginRequest request = new GetQuickLoginRequest();
					request.setCityid(1);
					// Only emptiness is checked here, so any non-empty number and code are sent;
					// the 11-character rule applies only to requesting a code.
					if (phone_num.getText().toString().equals("")) {
						Toast.makeText(QuickLoginActivity.this, "请输入手机号码",
								Toast.LENGTH_SHORT).show();
					} else if (verification_code.getText().toString()
							.equals("")) {
						Toast.makeText(QuickLoginActivity.this, "请输入验证码",
								Toast.LENGTH_SHORT).show();
					} else {
						request.setTelephone(phone_num.getText().toString());
						request.setVerify(verification_code.getText().toString());
						// No progress dialog is opened for this request, unlike getVerification,
						// although handleSuccessResponse closes one for every reply.
						makeJSONRequest(request, 0);
					}
				}
			});
			obtain_verification_code
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// length() counts characters of any kind, so "1234567890a" passes this
							// check while a 10-digit number such as "1380000000" does not.
							if (phone_num.getText().length() == 11) {
								getVerification();
							} else {
								Toast.makeText(QuickLoginActivity.this,
										"请输入11位手机号码", Toast.LENGTH_LONG).show();
							}
						}
					});
			initTitile();
		}
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity response) {
		// Runs for every successful reply, whichever of the two requests it answers.
		closeProgressDialog();
		if (action.equals("login/getverification")) {
			// The code button is passed to the base class along with the reply.
			super.verificationResponse((GetVerificationResponse) response, obtain_verification_code);
		} else if (action.equals("login/quicklogin")) {
			verificationLogin((GetQuickLoginResponse) response);
		}
	}

	private void verificationLogin(GetQuickLoginResponse loginResponse) {
		// Any status other than "200" leaves preferences untouched and keeps the activity open,
		// showing the server's error text instead.
		if (loginResponse.getStatus().equals("200")) {
			// The stored phone is whatever the field holds when the reply arrives, which is not
			// necessarily the number that was sent.
			MyPreferences.setLoginPhone(phone_num.getText().toString());
			MyPreferences.setLoginId(loginResponse.getData().getId());
			Intent data = new Intent();
			setResult(Constants.LOGIN_SUCC, data);
			finish();
		} else {
			Toast.makeText(this, loginResponse.getErrorInfo().toString(), Toast.LENGTH_LONG)
					.show();
		}
	}

	private void getVerification() {
		showProgressDialog(R.string.loading);
		GetVerificationRequest request = new GetVerificationRequest();
		request.setCityid("1");
		request.setTelephone(phone_num.getText().toString());
		makeJSONRequest(request, 0);
	}

	/**
	 * The left button returns ONBACKPRESSED and the right one returns GOTO_LOGIN, each with an
	 * empty Intent, and both finish the activity.
	 */
	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Constants.ONBACKPRESSED, data);
				finish();
			}
		});

		mTitle.setRightButtonIcon(R.drawable.login_button);
		mTitle.setRightBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				setResult(Constants.GOTO_LOGIN, data);
				finish();
			}
		});
		mTitle.setText(R.string.quick_login);
	}
}
