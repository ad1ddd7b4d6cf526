/*
 * Shows one order's detail and lets the user cancel chosen service codes. onCreate reads the
 * intent extras and sends GetOrderDetailRequest. The "user/getorder" reply goes to initData, which
 * stores the OrderDetail and the ordersupport list; the share button, the house link and the
 * cancel flow all read these. Tapping cancel once turns the code list into checkboxes on unused
 * codes. Each check or uncheck updates servicesCount and the comma-ended servicesId string, and
 * the next tap sends SendcancelServiceRequest. The "user/delorder" reply goes to delOrderResult,
 * which closes the screen on success.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.Resultcar;
import com.callaria.eBuyHouse.entity.request.BulidingInfo;
import com.callaria.eBuyHouse.entity.request.GetOrderDetailRequest;
import com.callaria.eBuyHouse.entity.request.GetOrderDetailResponse;
import com.callaria.eBuyHouse.entity.request.OrderDetail;
import com.callaria.eBuyHouse.entity.request.OrderSupport;
import com.callaria.eBuyHouse.entity.response.SendcancelServiceRequest;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private TextView buildingname;
	private TextView price;
	private TextView orderid;
	private TextView yanshengma;
	private TextView user_name;
	private TextView user_telphone;
	private TextView cancel;
	private TextView coupon_status;
	private ImageView image_head;
	/**
	 * Set only by initData. The share button's listener reads it and does nothing while it is
	 * still null.
	 */
	private OrderDetail orderdetail;
	private String id;
	String order_id;
	private ArrayList<OrderSupport> ordersupport;
	LinearLayout code_list_layout;
	LinearLayout user_layout;
	RelativeLayout contact_title_layout;
	RelativeLayout house_detail_layout;
	/**
	 * Holds the "coupon_status" extra. In onCreate, "6" marks the order as already cancelled.
	 */
	String order_status;
	private String order_from;
	String bulidingid;
	String buildname;
	String buildprice;
	String priceStatus;

	/**
	 * servicesId holds the checked support ids, each followed by a comma, e.g. "12,15,".
	 * servicesCount is how many are checked. Both are changed only by editIdString.
	 */
	private String servicesId;
	private int servicesCount = 0;

	Title mTitle;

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
			setContentView(R.layout.activity_order_detail);
			buildingname = (TextView) findViewById(R.id.buildingname);
			price = (TextView) findViewById(R.id.price);
			orderid = (TextView) findViewById(R.id.order_id);
			yanshengma = (TextView) findViewById(R.id.yanshengma);
			coupon_status = (TextView) findViewById(R.id.coupon_status);
			user_name = (TextView) findViewById(R.id.user_name);
			user_telphone = (TextView) findViewById(R.id.user_telphone);
			cancel = (TextView) findViewById(R.id.cancel);
			image_head = (ImageView) findViewById(R.id.image_head);
			code_list_layout = (LinearLayout) findViewById(R.id.code_list_layout);
			user_layout = (LinearLayout) findViewById(R.id.user_layout);
			contact_title_layout = (RelativeLayout) findViewById(R.id.textView2_relative);
			house_detail_layout = (RelativeLayout) findViewById(R.id.house_detail_layout);
			// Must start as "" and not null, because editIdString appends to it and cancelService
			// calls length() on it.
			this.servicesId = "";
			this.order_id = getIntent().getStringExtra("order_id");
			this.id = getIntent().getStringExtra("id");
			this.order_status = getIntent().getStringExtra("coupon_status");
			this.order_from = getIntent().getStringExtra("from");
			GetOrderDetail(order_id);
			initTitile();
			cancel.setOnClickListener(this);
			house_detail_layout.setOnClickListener(this);
			if (order_status != null && order_status.equals("6")) {
				cancel.setText("已取消");
				// For a cancelled order the cancel button becomes a grey label.
				// setClickable(false) comes after setOnClickListener above, because setting a
				// listener makes the view clickable again.
				cancel.setClickable(false);
				cancel.setBackgroundResource(R.drawable.confirm_button_grey);
			}
		}
	}

	private void GetOrderDetail(String order_id) {
		GetOrderDetailRequest request = new GetOrderDetailRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		// Sends the last selected city id, the logged-in user id and the order id.
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setOrder_id(order_id);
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
		mTitle.setRightButtonIcon(R.drawable.share);
		mTitle.setRightBtnOnClick(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareEntity shareEntity = new ShareEntity();
				// The shared text starts with the building name. Then comes one "订单：title
				// 验证码：code" line per support, then the contact name and phone, with lines split by
				// CRLF. The contact part reads getResultcar() directly; the button only becomes
				// visible through initData when resultcar has coupon status "3".
				if (orderdetail != null && orderdetail.getBuilding() != null) {
					shareEntity.setType(1);
					StringBuffer text = new StringBuffer();
					text.append(orderdetail.getBuilding().getName());
					text.append("\r\n");
					for (OrderSupport ao : orderdetail.getOrdersupport()) {
						text.append("订单：");
						text.append(ao.getSupport_title());
						text.append(" 验证码：");
						text.append(ao.getCoupon_id());
						text.append("\r\n");
					}
					text.append("联系人:");
					text.append(orderdetail.getResultcar().getReal_name());

					text.append(" 联系人电话:");
					text.append(orderdetail.getResultcar().getTelephone());
					shareEntity.setHouseName(text.toString());
					shareEntity.setHouseDescription("");
					showShareChooseDialog(shareEntity);
				}
			}
		});
		mTitle.setText("预约详情");
		// Kept hidden until initData decides. It is shown only when resultcar's coupon status is
		// "3" and the order has at least one support code.
		mTitle.setRightButtonVisible(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// The first tap only enters selection mode. With nothing selected yet, the button
			// reads "确认取消". Otherwise it shows the count. Taps before the order has come are
			// ignored.
			if (ordersupport == null)
				break;
			if (servicesCount == 0)
				editServices(false);
			else
				editServices(true);
			break;
		case R.id.house_detail_layout:
			// Passes on the building fields that initData sets. If tapped before that reply
			// arrives, these extras are still null.
			Intent intent = new Intent(OrderDetailActivity.this,
					HousesDetailActivity.class);
			intent.putExtra("house_id", bulidingid);
			intent.putExtra("house_name", buildname);
			intent.putExtra("house_price", buildprice);
			intent.putExtra("priceStatus", priceStatus);
			startActivity(intent);
			break;
		}
	}

	private void editServices(boolean checked) {

		if (checked) {
			cancel.setText(String.format(getResources().getString(
					R.string.services_btn), servicesCount));
		} else {
			cancel.setText("确认取消");
		}
		// Replaces the listener set in onCreate. Every later tap on cancel therefore sends the
		// cancel request instead of entering selection mode again.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelService();
			}
		});
		// Rebuilds the code list with checkboxes. ordersupport must be non-null here, which the
		// guard in onClick ensures.
		refreshView();
	}

	private void cancelService() {
		SendcancelServiceRequest request = new SendcancelServiceRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		request.setUid(ManagerApplication.getInstance().getLoginId());
		// Drops the trailing comma, so "12,15," becomes "12,15". With nothing checked, the "id"
		// extra from the intent is sent instead.
		if (servicesId.length() != 0)
			request.setId(servicesId.substring(0, servicesId.length() - 1));
		else
			request.setId(id);
		makeJSONRequest(request, 0);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("user/getorder")) {
			initData(responseEntity);
		} else if (action.equals("user/delorder")) {
			delOrderResult(responseEntity);
		}
	}

	private void delOrderResult(BaseResponseEntity responseEntity) {
		SentDataResponse response = (SentDataResponse) responseEntity;
		// Both branches show response.getData() as a toast. Only status "200" sets result code 1
		// for the calling screen and closes this one.
		if (response.getStatus().equals("200")) {
			Toast.makeText(this, response.getData(), Toast.LENGTH_LONG).show();
			setResult(1);
			finish();
		} else {
			Toast.makeText(this, response.getData(), Toast.LENGTH_LONG).show();
		}
	}

	private void initData(BaseResponseEntity responseEntity) {
		// Stores the detail for the share button, then copies the building fields that the house
		// link passes on.
		orderdetail = ((GetOrderDetailResponse) responseEntity).getData();
		BulidingInfo bulidinginfo = orderdetail.getBuilding();
		bulidingid = bulidinginfo.getId();
		buildname = bulidinginfo.getName();
		buildprice = bulidinginfo.getPrice();
		buildingname.setText(buildname);
		// Appends the unit to the raw price string, so "12000" shows as "12000元/㎡".
		price.setText(buildprice + "元/㎡");
		orderid.setText(orderdetail.getOrder_id());
		// The share button appears only when the car booking's coupon status is exactly "3". The
		// empty-list branch below can hide it again.
		if (orderdetail.getResultcar() != null
				&& orderdetail.getResultcar().getCoupon_status() != null
				&& orderdetail.getResultcar().getCoupon_status().equals("3")) {
			mTitle.setRightButtonVisible(View.VISIBLE);
		} else {
			mTitle.setRightButtonVisible(View.GONE);
		}
		// Loads the building's home image into image_head, sized from the dimen115dp and dimen85dp
		// resources, with image_loading passed for both drawable arguments.
		VolleyWrapper
				.getImage(
						bulidinginfo.getHome_image_url(),
						new JSONObject(),
						image_head,
						R.drawable.image_loading,
						R.drawable.image_loading,
						getResources().getDimensionPixelSize(R.dimen.dimen115dp),
						getResources().getDimensionPixelSize(R.dimen.dimen85dp));
		ordersupport = orderdetail.getOrdersupport();
		if (ordersupport != null && ordersupport.size() > 0) {
			yanshengma.setVisibility(View.VISIBLE);
			code_list_layout.setVisibility(View.VISIBLE);
			LinearLayout layout = (LinearLayout) findViewById(R.id.code_list);
			// Clears the rows from any earlier reply so the list is not duplicated.
			layout.removeAllViews();
			LayoutInflater inflater;
			View itemView;
			TextView couponName;
			TextView couponNumber;
			TextView couponStatus;
			for (int i = 0; i < ordersupport.size(); i++) {
				inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				itemView = inflater.inflate(R.layout.order_detail_item, null);
				couponName = (TextView) itemView.findViewById(R.id.coupen_name);
				couponNumber = (TextView) itemView.findViewById(R.id.number);
				couponStatus = (TextView) itemView.findViewById(R.id.status);
				couponName.setText(ordersupport.get(i).getSupport_title());
				couponNumber.setText(ordersupport.get(i).getCoupon_id());
				// Coupon status "1" is shown as unused in grey. Every other value, including
				// unknown ones, is shown as used in orange.
				if (ordersupport.get(i).getCoupon_status().equals("1")) {
					couponStatus.setText("未使用");
					couponStatus.setTextColor(Color.parseColor("#777777"));
				} else {
					couponStatus.setText("已使用");
					couponStatus.setTextColor(Color.parseColor("#FC6E36"));
				}
				layout.addView(itemView);
			}
		} else {
			yanshengma.setVisibility(View.GONE);
			code_list_layout.setVisibility(View.GONE);
			mTitle.setRightButtonVisible(View.GONE);
		}
		Resultcar resultcar = orderdetail.getResultcar();
		// The contact block and the cancel button need a car booking with a real name. Coupon
		// status "3" then reads as not yet visited; any other status reads as visited or
		// cancelled.
		if (resultcar != null && !resultcar.equals("")
				&& resultcar.getReal_name() != null) {
			contact_title_layout.setVisibility(View.VISIBLE);
			user_layout.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			user_name.setText("联系人：" + resultcar.getReal_name());
			user_telphone.setText("电话：" + resultcar.getTelephone());
			if (resultcar.getCoupon_status() != null
					&& resultcar.getCoupon_status().equals("3")) {
				coupon_status.setText("未到访");
				coupon_status.setTextColor(Color.parseColor("#777777"));
			} else {
				coupon_status.setText("已到访/已取消");
				coupon_status.setTextColor(Color.parseColor("#FC6E36"));
			}
		} else {
			contact_title_layout.setVisibility(View.GONE);
			user_layout.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
		}
		// The "from" extra overrides the visibility chosen above: "car" shows only the contact and
		// "service" only the codes. Any other value keeps what the reply decided, and the cancel
		// button's visibility is not touched here.
		if (order_from != null) {
			if (order_from.equals("car")) {
				code_list_layout.setVisibility(View.GONE);
				contact_title_layout.setVisibility(View.VISIBLE);
				user_layout.setVisibility(View.VISIBLE);
				yanshengma.setVisibility(View.GONE);
			} else if (order_from.equals("service")) {
				code_list_layout.setVisibility(View.VISIBLE);
				yanshengma.setVisibility(View.VISIBLE);
				contact_title_layout.setVisibility(View.GONE);
				user_layout.setVisibility(View.GONE);
			}
		}
	}

	private void refreshView() {
		// 重建验证码列表，未使用的项显示勾选框
		LinearLayout layout = (LinearLayout) findViewById(R.id.code_list);
		layout.removeAllViews();
		LayoutInflater inflater;
		View itemView;
		TextView couponName;
		TextView couponNumber;
		TextView couponStatus;
		for (int i = 0; i < ordersupport.size(); i++) {
			// A final copy of i, so the checkbox listener still has this row's index after the
			// loop moves on.
			final int index = i;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = inflater.inflate(R.layout.order_detail_item, null);
			couponName = (TextView) itemView.findViewById(R.id.coupen_name);
			couponNumber = (TextView) itemView.findViewById(R.id.number);
			couponStatus = (TextView) itemView.findViewById(R.id.status);
			couponName.setText(ordersupport.get(i).getSupport_title());
			couponNumber.setText(ordersupport.get(i).getCoupon_id());
			// Only unused codes get a checkbox. Used ones show the mark instead and cannot be
			// chosen for cancelling.
			if (ordersupport.get(i).getCoupon_status().equals("1")) {
				couponStatus.setText("未使用");
				couponStatus.setTextColor(Color.parseColor("#777777"));
				itemView.findViewById(R.id.mark).setVisibility(View.GONE);
				itemView.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
				((CheckBox) itemView.findViewById(R.id.checkbox))
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								// Adds or removes this row's support id in servicesId.
								editIdString(ordersupport.get(index)
										.getSupport_id(), isChecked);
							}
						});
			} else {
				couponStatus.setText("已使用");
				couponStatus.setTextColor(Color.parseColor("#FC6E36"));
				itemView.findViewById(R.id.mark).setVisibility(View.VISIBLE);
				itemView.findViewById(R.id.checkbox).setVisibility(View.GONE);
			}
			layout.addView(itemView);
		}
	}

	/**
	 * Keeps servicesCount and servicesId in step with the checkboxes and refreshes the cancel
	 * label with the count through the services_btn format string.
	 */
	private void editIdString(String coupon_id, boolean isChecked) {
		if (isChecked) {
			servicesCount++;
			cancel.setText(String.format(getResources().getString(
					R.string.services_btn), servicesCount));
			servicesId = servicesId + coupon_id + ",";
			Log.d("Alex", servicesId);
		} else {
			servicesCount--;
			cancel.setText(String.format(getResources().getString(
					R.string.services_btn), servicesCount));
			// A leading comma puts every id between commas, so only whole ids match. With
			// "12,15,", unchecking 12 gives ",12,15,", then ",15,", then "15,".
			servicesId = ("," + servicesId).replace("," + coupon_id + ",", ",").substring(1);
		}
	}
}
