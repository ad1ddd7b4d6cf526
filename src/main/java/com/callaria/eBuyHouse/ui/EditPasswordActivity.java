/*
 * Lets the logged-in user set a new password. The save button in the title bar checks both fields
 * and posts the password. A "user/password" success response shows the server's text and closes
 * the screen.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.user.SendsavepasswordRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class EditPasswordActivity extends BaseFragmentActivity
{

	private EditText new_password;
	private EditText new_password_confirm;
	private Title mTitle;
	String newpassword;
	String newpasswordconfirm;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (isFromRestore(savedInstanceState))
		{
			Intent intent = new Intent().setClass(EditPasswordActivity.this, AppSplashActivity.class);
			EditPasswordActivity.this.startActivity(intent);
			closeProgressDialog();
			this.finish();
			ManagerApplication.getInstance().exit(EditPasswordActivity.this);
			return;
		}
		setContentView(R.layout.activity_edit_password);
		new_password = (EditText) findViewById(R.id.new_password);
		new_password_confirm = (EditText) findViewById(R.id.new_password_confirm);

		initTitile();
	}

	private void initTitile()
	{
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				EditPasswordActivity.this.onBackPressed();
			}
		});
		mTitle.setRightButtonIcon(R.drawable.save_button);
		mTitle.setRightBtnOnClick(new OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				newpassword = new_password.getText().toString();
				newpasswordconfirm = new_password_confirm.getText().toString();
				// Only a minimum of 6 characters is enforced. For example, "abc12" is rejected,
				// and "abc123" with the confirmation "abc124" fails the match check.
				if (newpassword.length() < 6)
				{
					Toast.makeText(EditPasswordActivity.this, "请输入6-18位密码", Toast.LENGTH_SHORT).show();

				}
				else if (!newpassword.equals(newpasswordconfirm))
				{
					Toast.makeText(EditPasswordActivity.this, "密码不一致", Toast.LENGTH_SHORT).show();
				}
				else
				{
					saveData(newpassword);
				}
			}
		});
		mTitle.setText("设置密码");
	}

	private void saveData(String password)
	{
		SendsavepasswordRequest request = new SendsavepasswordRequest();
		// Falls back to city id "1" when no city has been selected yet.
		if (ManagerApplication.getInstance().getLastSelectCity() == null)
		{
			request.setCityid("1");
		}
		else
		{
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setPassword(password);
		makePostFormJSONRequest(request, 1);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity)
	{
		closeProgressDialog();
		// No status is checked: the server's data text is shown and the screen closes for any
		// "user/password" response that arrives here.
		if (action.equals("user/password"))
		{
			Toast.makeText(EditPasswordActivity.this, ((SentDataResponse) responseEntity).getData(), Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
