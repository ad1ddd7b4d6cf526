/*
 * Shows two paged lists for the logged-in user in the last selected city: car orders and service
 * bookings, switched by the order and service tabs. Each list keeps its items in a field that the
 * request methods, the pull listeners and handleSuccessResponse all share. A refresh, tab change
 * or filter change clears that list, so the request method sees it empty and resets its offset to
 * 0. Each server reply is then appended to the list. Load-more raises the offset by 10, matching
 * the fixed limit of 10, before asking again, and replies are told apart by their action string,
 * user/carorder or user/getservice.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.OrderCarListAdapter;
import com.callaria.eBuyHouse.adapter.OrderListMyserviceAdapter;
import com.callaria.eBuyHouse.entity.response.homepage.GetOrderCarListRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetOrderCarListResponse;
import com.callaria.eBuyHouse.entity.response.homepage.GetOrderListMyserviceRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetOrderListMyserviceResponse;
import com.callaria.eBuyHouse.entity.response.homepage.MyservicelistItem;
import com.callaria.eBuyHouse.entity.response.homepage.OrderStatusTypeItem;
import com.callaria.eBuyHouse.entity.response.homepage.OrdercarlistItem;
import com.callaria.eBuyHouse.ui.view.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Acts as the click listener for the back button, both tabs and the three filter buttons, all
 * routed through onClick by view id.
 */
public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {

	LinearLayout back, all_textBtn_layout, not_go_textBtn_layout,
			haved_go_textBtn_layout, headtab;
	XListView ordercarlist, myservicelist;
	TextView order, service, all_textBtn, not_go_textBtn, haved_go_textBtn;
	/**
	 * Filter value passed to every car-order request: empty for the all filter, and set to "3" or
	 * "4" by the two other filter buttons, so refresh, load-more and returns from other screens
	 * keep the current filter.
	 */
	String coupon = "";
	/**
	 * Start index of the next car-order page; it grows by 10 per load-more and is reset to 0
	 * inside GetOrderCarListData whenever ordercarList is empty.
	 */
	private int carOffset = 0;
	private int servicesOffset = 0;
	OrderCarListAdapter ordercarlistadapter;
	OrderListMyserviceAdapter orderlistmyserviceadapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromRestore reports a restored instance, the screen is not rebuilt: it opens the
		// splash screen, closes itself and asks the application to exit, so none of the views
		// below are looked up.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					com.callaria.eBuyHouse.ui.AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_order_list);
			back = (LinearLayout) findViewById(R.id.back);
			order = (TextView) findViewById(R.id.order);
			service = (TextView) findViewById(R.id.service);
			all_textBtn = (TextView) findViewById(R.id.all_textBtn);
			not_go_textBtn = (TextView) findViewById(R.id.not_go_textBtn);
			haved_go_textBtn = (TextView) findViewById(R.id.haved_go_textBtn);

			ordercarlist = (XListView) findViewById(R.id.ordercarlist);
			myservicelist = (XListView) findViewById(R.id.myservicelist);

			all_textBtn_layout = (LinearLayout) findViewById(R.id.all_textBtn_layout);
			not_go_textBtn_layout = (LinearLayout) findViewById(R.id.not_go_textBtn_layout);
			haved_go_textBtn_layout = (LinearLayout) findViewById(R.id.haved_go_textBtn_layout);
			headtab = (LinearLayout) findViewById(R.id.headtab);
			
			//我的服务预约
			myserviceList = new ArrayList<MyservicelistItem>();
			//爱车到家
			ordercarList = new ArrayList<OrdercarlistItem>();
			
			// The two item lists are created just above because both request methods call isEmpty
			// on them and the reply handler appends to them.
			ordercarlist.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					// Clearing first makes GetOrderCarListData reset carOffset to 0, so a
					// pull-down reload starts from the first page and the old rows are replaced.
					ordercarList.clear();
					GetOrderCarListData(coupon);
					
					// onLoad stops the refresh header straight away, without waiting for the
					// reply.
					onLoad();
				}

				@Override
				public void onLoadMore() {
					
					// Example: after the first page, offset 0 becomes 10, so the request asks for
					// items 10 to 19; the list is not empty, so this offset is the one sent.
					carOffset += 10;
					GetOrderCarListData(coupon);
					ordercarlistadapter.notifyDataSetChanged();
					
				}

			});
			ordercarlist.setPullLoadEnable(true);

			myservicelist.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					myserviceList.clear();
					GetOrderListMyserviceData();
					
					onLoad();
				}

				@Override
				public void onLoadMore() {
					servicesOffset += 10;
					GetOrderListMyserviceData();
					orderlistmyserviceadapter.notifyDataSetChanged();
					
				}

			});
			myservicelist.setPullLoadEnable(true);
			
			// All six clickable views share this activity's onClick, which branches on view id.
			back.setOnClickListener(this);
			order.setOnClickListener(this);
			service.setOnClickListener(this);
			all_textBtn.setOnClickListener(this);
			not_go_textBtn.setOnClickListener(this);
			haved_go_textBtn.setOnClickListener(this);
			
			//爱车到家
			GetOrderCarListData(coupon);
			
		}
	}
	
	//获取我的服务预约
	private void GetOrderListMyserviceData(){
		// The dialog shown here is closed in handleSuccessResponse when the reply arrives.
		showProgressDialog(R.string.loading);
		GetOrderListMyserviceRequest getorderlistmyservicerequest = new GetOrderListMyserviceRequest();
		// City id comes from the last city the user selected and uid from the login id held by the
		// application.
		getorderlistmyservicerequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		getorderlistmyservicerequest.setLimit("10");
		// The offset is sent as text, like the limit; a cleared list starts again at the first page.
		if (myserviceList.isEmpty()) servicesOffset = 0;
		getorderlistmyservicerequest.setOffset(servicesOffset+"");
		getorderlistmyservicerequest.setUid(ManagerApplication.getInstance().getLoginId());
		// The reply comes back through handleSuccessResponse with action user/getservice, where it
		// is appended to myserviceList.
		makeJSONRequest(getorderlistmyservicerequest, 0);
	}
	
	//获取爱车到家
	private void GetOrderCarListData(String coupon){
		showProgressDialog(R.string.loading);
		GetOrderCarListRequest getorderlistRequest = new GetOrderCarListRequest();
		getorderlistRequest.setCityid(ManagerApplication.getInstance()
				.getLastSelectCity().getId());
		getorderlistRequest.setLimit("10");
		// An empty list means a fresh load (start, refresh, filter or tab change), so paging
		// restarts at offset 0.
		if (ordercarList.isEmpty()) carOffset = 0;
		getorderlistRequest.setOffset(carOffset+""   );
		getorderlistRequest.setUid(ManagerApplication.getInstance().getLoginId());
		// The coupon parameter is sent, not the field; every caller passes the field.
		getorderlistRequest.setCoupon(coupon);
		// The reply arrives in handleSuccessResponse as action user/carorder.
		makeJSONRequest(getorderlistRequest, 0);
		
	}
	
	/**
	 * Backing data for the two lists; both are handed to their adapters, filled by addAll on each
	 * reply and cleared before any fresh load.
	 */
	private ArrayList<MyservicelistItem> myserviceList;
	private ArrayList<OrdercarlistItem>ordercarList;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 返回
		{
			onBackPressed();
		}
			break;
		case R.id.all_textBtn: // 全部
		{
			setAllstyle();
			// Resetting coupon and clearing the list makes the next request fetch the first
			// unfiltered page.
			coupon = "";
			ordercarList.clear();
			//爱车到家
			GetOrderCarListData(coupon);
		}
			break;
		case R.id.not_go_textBtn: // 未到店
		{

			// Highlights the chosen filter in green with a pressed background and greys out the
			// other two, the same styling setAllstyle gives the all button.
			all_textBtn.setTextColor(Color.parseColor("#626262"));
			not_go_textBtn.setTextColor(Color.parseColor("#4E881D"));
			haved_go_textBtn.setTextColor(Color.parseColor("#626262"));

			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			not_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_p);
			haved_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_n);
			
			// This filter sends coupon "3"; the have-gone filter below sends "4".
			coupon = "3";
			ordercarList.clear();
			//爱车到家
			GetOrderCarListData(coupon);
		}
			break;
		case R.id.haved_go_textBtn: // 已到店
		{

			all_textBtn.setTextColor(Color.parseColor("#626262"));
			not_go_textBtn.setTextColor(Color.parseColor("#626262"));
			haved_go_textBtn.setTextColor(Color.parseColor("#4E881D"));

			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			not_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_n);
			haved_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_p);
			
			coupon = "4";
			ordercarList.clear();
			//爱车到家
			GetOrderCarListData(coupon);
		}
			break;
		case R.id.order: {
			// Switching to the order tab shows the filter row and the car list, hides the service
			// list, and resets the filter to all before reloading.
			order.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.left_button_p));
			order.setTextColor(Color.parseColor("#ffffff"));

			service.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.right_button_n));
			service.setTextColor(Color.parseColor("#626262"));

			headtab.setVisibility(View.VISIBLE);
			ordercarlist.setVisibility(View.VISIBLE);
			myservicelist.setVisibility(View.GONE);
			
			coupon = "";
			ordercarList.clear();
			//爱车到家
			GetOrderCarListData(coupon);
			setAllstyle();

		}
			break;
		case R.id.service: {
			order.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.left_button_n));
			order.setTextColor(Color.parseColor("#626262"));

			service.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.right_button_p));
			service.setTextColor(Color.parseColor("#ffffff"));

			// The service tab hides the filter row, since the service request carries no coupon.
			headtab.setVisibility(View.GONE);
			ordercarlist.setVisibility(View.GONE);
			myservicelist.setVisibility(View.VISIBLE);
			
			// Clearing makes GetOrderListMyserviceData reset servicesOffset to 0.
			myserviceList.clear();
			//获取我的服务预约数据
			GetOrderListMyserviceData();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// The action string decides which reply type responseEntity is cast to; any other action
		// only closes the dialog.
		if (action.equals("user/carorder")) {

			
			OrderStatusTypeItem orderstatustype =  ((GetOrderCarListResponse) responseEntity).getOrderStatus();
			
			ordercarList.addAll(((GetOrderCarListResponse) responseEntity)
					.getData());
			// The car adapter is built once, with the order status from the first reply; later
			// replies only grow ordercarList, the list it was given.
			if (ordercarlistadapter == null) {
				ordercarlistadapter = new OrderCarListAdapter(this, ordercarList,orderstatustype);
			}
			ordercarlist.setAdapter(ordercarlistadapter);
			// Ends the load-more footer's loading state after each page.
			ordercarlist.stopLoadMore();
		}else if (action.equals("user/getservice")) {


			myserviceList.addAll(((GetOrderListMyserviceResponse) responseEntity)
					.getData());
			// The service adapter is rebuilt on every reply over the whole accumulated list.
			orderlistmyserviceadapter = new OrderListMyserviceAdapter(this,myserviceList);
			myservicelist.setAdapter(orderlistmyserviceadapter);
			myservicelist.stopLoadMore();
		}
	}

	private void setAllstyle() {
		all_textBtn.setTextColor(Color.parseColor("#4E881D"));
		not_go_textBtn.setTextColor(Color.parseColor("#626262"));
		haved_go_textBtn.setTextColor(Color.parseColor("#626262"));

		all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
		not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
		haved_go_textBtn_layout
				.setBackgroundResource(R.drawable.toggle_button_n);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// A result code of 1 from a launched screen reloads the car list from its first page with
		// the current filter.
		if (resultCode == 1) {
			ordercarList.clear();
			GetOrderCarListData(coupon);
		}
		
	}
	
	/**
	 * 停止刷新和刷新时间
	 */
	private void onLoad() {
		// Both lists are stopped and stamped, whichever one was pulled.
		ordercarlist.stopRefresh();
		myservicelist.stopRefresh();
		// The stamp is the current moment as year-month-day hour:minute:second.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ordercarlist.setRefreshTime(df.format(new Date()));
		myservicelist.setRefreshTime(df.format(new Date()));
	}
}
