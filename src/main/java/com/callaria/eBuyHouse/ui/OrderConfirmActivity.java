/*
 * Shows a confirmation screen for a newly placed order, filled from one of two server requests.
 * onCreate picks the request from the application's getShowOrderConfirm flag. With "1" it reads
 * the "order_id" extra and sends GetOrderInfoRequest; any other value reads "orderid" and sends
 * GetOrderConfirmInfoRequest. Replies come back through handleSuccessResponse, which routes them
 * by action name to loadData or loadConfirmData to fill the shared view fields. The two buttons
 * then open the order detail for orderId or go to the building list.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.Resultcar;
import com.callaria.eBuyHouse.entity.request.GetOrderConfirmInfoRequest;
import com.callaria.eBuyHouse.entity.request.GetOrderDetailResponse;
import com.callaria.eBuyHouse.entity.request.GetOrderInfoRequest;
import com.callaria.eBuyHouse.entity.request.OrderDetail;
import com.callaria.eBuyHouse.entity.request.OrderSupport;
import com.callaria.eBuyHouse.entity.response.GetOrderInfoResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class OrderConfirmActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private Title title;

	private TextView name;

	private TextView order_id;

	private TextView user_name;

	private TextView user_telphone;

	/**
	 * Starts as the id from the intent. loadConfirmData replaces it with the id the server
	 * returns, and the confirm button passes it on as the "order_id" extra that
	 * OrderDetailActivity reads.
	 */
	private String orderId;

	private LinearLayout contact_layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is being rebuilt from saved state, it does not draw this screen. It
		// restarts at the splash screen and exits through ManagerApplication.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_order_confirm);
			title = (Title) findViewById(R.id.title);
			title.setLeftBtnOnClick(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			title.setText("成功");
			title.setLeftButtonIcon(R.drawable.back_button);

			name = (TextView) findViewById(R.id.name);
			user_name = (TextView) findViewById(R.id.user_name);
			user_telphone = (TextView) findViewById(R.id.user_telphone);
			order_id = (TextView) findViewById(R.id.order_id);
			contact_layout = (LinearLayout) findViewById(R.id.contact_layout);
			findViewById(R.id.confirm).setOnClickListener(this);
			findViewById(R.id.goon).setOnClickListener(this);
			// The flag decides both the extra key to read and the request to send, and each path
			// fills the screen from a different response type.
			if (ManagerApplication.getInstance().getShowOrderConfirm()
					.equals("1")) {
				orderId = getIntent().getStringExtra("order_id");
				initData();
			} else {
				orderId = getIntent().getStringExtra("orderid");
				initConfirmData();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.confirm:
			Intent intent = new Intent(this, OrderDetailActivity.class);
			intent.putExtra("order_id", orderId);
			startActivity(intent);
			break;
		case R.id.goon:
			Intent buildingListIntent = new Intent(this, BuildingListActivity.class);
			startActivity(buildingListIntent);
			break;
		}
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		// Closes the progress dialog opened by initData or initConfirmData, then dispatches the
		// reply by action name; any other action is ignored.
		closeProgressDialog();
		if (action.equals("order/carok")) {
			loadData((GetOrderInfoResponse) responseEntity);
		} else if (action.equals("order/success")) {
			loadConfirmData(responseEntity);
		}
	}

	private void loadData(GetOrderInfoResponse responseEntity) {
		// The status is compared as a string. Any value other than "200" leaves the fields
		// unfilled and shows the server's error text as a long toast.
		if (responseEntity.getStatus().equals("200")) {
			closeProgressDialog();
			name.setText(responseEntity.getData().getBuilding_name());
			TextView order_id = (TextView) findViewById(R.id.order_id);
			order_id.setText(orderId);
			user_name.setText("联系人：" + responseEntity.getData().getReal_name());
			user_telphone.setText("电话：" + responseEntity.getData().getTelephone());
		} else {
			Toast.makeText(this, responseEntity.getErrorInfo(),
					Toast.LENGTH_LONG).show();
		}
	}

	private void loadConfirmData(BaseResponseEntity responseEntity) {
		// As in loadData, any status but "200" only shows the server's error text.
		if (!((GetOrderDetailResponse) responseEntity).getStatus().equals("200")) {
			Toast.makeText(this, ((GetOrderDetailResponse) responseEntity).getErrorInfo(),
					Toast.LENGTH_LONG).show();
			return;
		}
		OrderDetail orderdetail = ((GetOrderDetailResponse) responseEntity)
				.getData();
		name.setText(orderdetail.getBuilding().getName());
		order_id.setText(orderdetail.getOrder_id());
		ArrayList<OrderSupport> ordersupport = orderdetail.getOrdersupport();
		LinearLayout layout = (LinearLayout) findViewById(R.id.code_list);
		LayoutInflater inflater;
		View itemView;
		TextView coupen_name;
		TextView number;
		// Each OrderSupport entry becomes one inflated order_item row showing its support title
		// and coupon id, added to code_list in list order. For example, two supports give two
		// rows.
		for (int i = 0; i < ordersupport.size(); i++) {
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.order_item, null);
			coupen_name = (TextView) itemView.findViewById(R.id.coupen_name);
			number = (TextView) itemView.findViewById(R.id.number);
			coupen_name.setText(ordersupport.get(i).getSupport_title());
			number.setText(ordersupport.get(i).getCoupon_id());
			layout.addView(itemView);
		}

		Resultcar resultcar = orderdetail.getResultcar();
		// When there is no car booking or it has no real name, the whole contact block is hidden
		// rather than shown empty.
		if (resultcar != null && resultcar.getReal_name() != null) {
			// The contact is shown only for an order with a car booking.
			contact_layout.setVisibility(View.VISIBLE);
			user_name.setText("联系人：" + resultcar.getReal_name());
			user_telphone.setText("电话：" + resultcar.getTelephone());
		} else {
			contact_layout.setVisibility(View.GONE);
		}
		// Saved after the views are filled, so from then on the confirm button opens the order id
		// the server returned.
		orderId = orderdetail.getOrder_id();
	}

	private void initData() {
		showProgressDialog(R.string.loading);
		// Sends the last selected city's id and the order id; unlike initConfirmData it sends no
		// user id.
		GetOrderInfoRequest request = new GetOrderInfoRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		request.setOrder_id(orderId);
		makeJSONRequest(request, 0);
	}

	private void initConfirmData() {
		showProgressDialog(R.string.loading);
		GetOrderConfirmInfoRequest request = new GetOrderConfirmInfoRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		request.setOrder_id(orderId);
		// Adds the logged-in user's id, which the GetOrderInfoRequest path does not send.
		request.setUid(ManagerApplication.getInstance().getLoginId());
		makeJSONRequest(request, 0);
	}

}
