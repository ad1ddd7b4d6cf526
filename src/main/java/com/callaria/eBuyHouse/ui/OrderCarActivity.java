/*
 * Collects a name and phone number for a car booking and submits them once the user confirms in a
 * dialog. Tapping the commit layout checks both fields, opens a yes/no dialog, and on yes sends a
 * SentDataRequest with the last selected city id. An "order/quickcar" response with status "200"
 * shows a success dialog whose button finishes the activity; otherwise the response's data is
 * shown as a toast.
 */
package com.callaria.eBuyHouse.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class OrderCarActivity extends BaseFragmentActivity{
	private Title mTitle; 
	private TextView order_commit;
	private EditText real_name;
	private EditText phone;
	LinearLayout order_commit_layout;
	String name,tel;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restore from saved state the form is not built: it starts the splash activity,
		// finishes itself and calls the application's exit.
		if(isFromRestore(savedInstanceState)){
			Intent intent = new Intent().setClass(this,AppSplashActivity.class);
			this.startActivity(intent);
			closeProgressDialog();
			this.finish();
			ManagerApplication.getInstance().exit(this);
		}else {
		setContentView(R.layout.activity_order_car);
		real_name=(EditText) findViewById(R.id.real_name);
		phone=(EditText) findViewById(R.id.phone);
		order_commit_layout=(LinearLayout) findViewById(R.id.order_commit_layout);
		order_commit_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				name=real_name.getText().toString();
				tel=phone.getText().toString();
				// The name is checked before the phone, so with both fields empty only the name
				// prompt appears.
				if(name!=null&&!name.equals("")){
					if(tel!=null&&!tel.equals("")){
						showDialog(name, tel);
					}else{
						Toast.makeText(OrderCarActivity.this, "请输入手机号", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(OrderCarActivity.this, "请输入姓名", Toast.LENGTH_LONG).show();
				}
			}
		});
		initTitile();
	}
	}
	//提交约车的数据
	private void sentData(String name,String tel){
		// The dialog opened here is closed only when an "order/quickcar" response reaches
		// handleSuccessResponse.
		showProgressDialog(R.string.loading);
	SentDataRequest request=new SentDataRequest();
	request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
	request.setTelephone(tel);
	request.setReal_name(name);
	makePostFormJSONRequest(request, 1);
	}
	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

			mTitle.setText("约车");
		
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		// closeProgressDialog sits inside this check, so responses for other actions leave the
		// dialog showing.
		if (action.equals("order/quickcar")) {
			closeProgressDialog();
			SentDataResponse data = ((SentDataResponse) responseEntity);
			if (data.getStatus().equals("200")) {
				
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setMessage("约车成功");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			}else{
				// On failure the server's data string is used as the toast message.
				Toast.makeText(this, data.getData(), Toast.LENGTH_LONG).show();
		}
			}
	}
	/**
	 * name and tel are final so the confirm listener can capture them. Confirm sends the data and
	 * then dismisses; cancel only dismisses.
	 */
	private void showDialog(final String name,final String tel){
	 AlertDialog.Builder builder=new AlertDialog.Builder(this);
	 builder.setMessage("您是否约车");
	 builder.setTitle("提示");
	 builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			sentData(name, tel);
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
}
