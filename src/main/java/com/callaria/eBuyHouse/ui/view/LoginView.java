/*
 * An embeddable phone-and-password sign-in form with its own title bar, handled inside
 * LoginActivity or MainActivity. Each edit to either field runs afterTextChanged, which enables
 * the confirm button only for an 11-character phone and a non-empty password. Confirm passes both
 * strings to the host's doLogin. Quick login, forgot password and the title's right button each
 * start another activity for a result, and the left button cancels and finishes the host. The
 * context must be an Activity.
 */
package com.callaria.eBuyHouse.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.ui.FindPasswordActiviy;
import com.callaria.eBuyHouse.ui.LoginActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.QuickLoginActivity;
import com.callaria.eBuyHouse.ui.RegisterActivity;
import com.callaria.eBuyHouse.util.Constants;

public class LoginView extends LinearLayout implements TextWatcher{
	private TextView confirm;
	private TextView quick_login;
	private TextView forget_password;
	EditText phone_num;
	EditText password;
	private String phone;
	private String pwd;
	private LinearLayout mLayout = null;
	private Title mTitle;
	private Activity mAtx;
	public LoginView(Context context) {
		super(context);
		initView(context);
	}

	public LoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoginView(Context context, AttributeSet attrs ,int defStyleAttr) {
		super(context, attrs,defStyleAttr);
		initView(context);
	}

	public void initView(Context context){
		// Any context that is not an Activity, such as an application context, throws
		// ClassCastException here.
		mAtx = (Activity)context;
		LayoutInflater inflater = (LayoutInflater)mAtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing attachToRoot false still applies the root's XML layout params, which addView
		// keeps when it runs at the end of initView.
		mLayout = (LinearLayout) inflater.inflate(R.layout.login_view, this, false);
		confirm = (TextView)mLayout.findViewById(R.id.confirm_button);
		quick_login = (TextView)mLayout.findViewById(R.id.quick_login);
		forget_password =(TextView)mLayout.findViewById(R.id.forget_password);
		phone_num = (EditText)mLayout.findViewById(R.id.phone_num);
		password = (EditText)mLayout.findViewById(R.id.password);
		
		phone_num.addTextChangedListener(this);
		password.addTextChangedListener(this);
		confirm.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone = phone_num.getText().toString();
				pwd = password.getText().toString();
				// These checks matter when confirm is tapped before any text change, because
				// setOnClickListener makes the view clickable and afterTextChanged has not yet
				// run.
				if(phone == null || phone.length() == 0){
					Toast.makeText(mAtx, "请输入11位手机号码", Toast.LENGTH_LONG).show();
				}else if(pwd == null || pwd.length() == 0){
					Toast.makeText(mAtx, "请输入密码", Toast.LENGTH_LONG).show();
				}else{
					// Only these two host types receive the credentials, so a valid tap in any
					// other activity does nothing.
					if(mAtx instanceof LoginActivity){
						((LoginActivity)mAtx).doLogin(phone,pwd);
					}else if(mAtx instanceof MainActivity){
						((MainActivity)mAtx).doLogin(phone,pwd);
					}
				}
				
			}
		});
		
		forget_password.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(mAtx,FindPasswordActiviy.class);
				// All three screens started from this view use 4001, so the host's
				// onActivityResult cannot tell them apart by request code.
				mAtx.startActivityForResult(intent,4001);
			}
		});
		
		quick_login.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(mAtx,QuickLoginActivity.class);
			    mAtx.startActivityForResult(intent,4001);
			}
		});
		
		initTitile();
		addView(mLayout);
	}
	
	private void initTitile(){
		mTitle = (Title)mLayout.findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This reports LOGIN_CANCEL to whichever activity started the host and then closes
				// the host; PersonalFragment hides this button through showBackBtn(false).
				mAtx.setResult(Constants.LOGIN_CANCEL);
				mAtx.finish();
			}
		});
		mTitle.setRightButtonIcon(R.drawable.regist_button);
		mTitle.setRightBtnOnClick(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent = new Intent(mAtx,RegisterActivity.class);
				mAtx.startActivityForResult(intent,4001);
			}
		});
		mTitle.setText(R.string.sign_in);
	}
	
	/**
	 * This method only hides the button: passing true leaves its visibility unchanged.
	 */
	public void showBackBtn(boolean isShow){
		if(!isShow){
			mTitle.setLeftButtonVisible(View.INVISIBLE);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// enable the confirm button only for an 11-digit phone number and a non-empty password
		if(phone_num.getText().toString()!=null&&phone_num.getText().toString().length()==11
				&&password.getText()!=null
				&&password.getText().toString().length()!=0){
			confirm.setClickable(true);
			confirm.setBackgroundResource(R.drawable.confirm_button);
	    }else{
	    	// For example, a 10-character phone or an empty password shows the grey background and
	    	// makes the button unclickable.
	    	confirm.setClickable(false);
	    	confirm.setBackgroundResource(R.drawable.confirm_button_grey);
	    }
	}

}
