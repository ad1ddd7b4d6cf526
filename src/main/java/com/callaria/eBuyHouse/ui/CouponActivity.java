/*
 * Lists the logged-in user's coupons, filtered by three tab buttons. GetAllCoupon sends a request
 * with the current filter in `id` and shows a loading dialog. handleSuccessResponse closes the
 * dialog and, for "user/coupon", hands the response to initData, which rebuilds the coupon rows.
 * Each tab click stores a new filter, restyles the three tabs and requests again.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.homepage.Coupon;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllCouponRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllCouponResponse;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class CouponActivity extends BaseFragmentActivity implements OnClickListener
{

	private LinearLayout all_textBtn_layout;
	private LinearLayout not_go_textBtn_layout;
	private LinearLayout haved_go_textBtn_layout;
	private Button all_textBtn;
	private Button not_go_textBtn;
	private Button haved_go_textBtn;
	/**
	 * This field and the five below are reassigned for each row in initData; afterwards they refer
	 * only to the last row's views.
	 */
	private TextView title;
	private TextView time;
	private TextView coupon_id;
	private RelativeLayout coupon_layout;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private Title mTitle;
	/**
	 * The current filter value, sent as the request id: "" for all, "used" from not_go_textBtn,
	 * "noused" from haved_go_textBtn.
	 */
	private String id = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (isFromRestore(savedInstanceState))
		{
			Intent intent = new Intent().setClass(CouponActivity.this, AppSplashActivity.class);
			CouponActivity.this.startActivity(intent);
			closeProgressDialog();
			this.finish();
			ManagerApplication.getInstance().exit(CouponActivity.this);
			return;
		}
		setContentView(R.layout.activity_coupon);
		all_textBtn_layout = (LinearLayout) findViewById(R.id.all_textBtn_layout);
		not_go_textBtn_layout = (LinearLayout) findViewById(R.id.not_go_textBtn_layout);
		haved_go_textBtn_layout = (LinearLayout) findViewById(R.id.haved_go_textBtn_layout);
		all_textBtn = (Button) findViewById(R.id.all_textBtn);
		not_go_textBtn = (Button) findViewById(R.id.not_go_textBtn);
		haved_go_textBtn = (Button) findViewById(R.id.haved_go_textBtn);
		all_textBtn.setOnClickListener(this);
		not_go_textBtn.setOnClickListener(this);
		haved_go_textBtn.setOnClickListener(this);

		initTitile();
		// The first load uses the initial "" filter, the same value the all tab sends.
		GetAllCoupon(id);
	}

	/**
	 * Shows the loading dialog before the request; handleSuccessResponse closes it. The city comes
	 * from the app-wide last selected city.
	 */
	public void GetAllCoupon(String id)
	{
		showProgressDialog(R.string.loading);
		GetAllCouponRequest request = new GetAllCouponRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setId(id);
		request.setUid(ManagerApplication.getInstance().getLoginId());
		makeJSONRequest(request, 0);
	}

	private void initData(BaseResponseEntity responseEntity)
	{

		// Assumes the response is a GetAllCouponResponse and reads its coupon list directly.
		ArrayList<Coupon> coponlist = ((GetAllCouponResponse) responseEntity).getData();
		LinearLayout layout = (LinearLayout) findViewById(R.id.code_list);
		// Clearing first makes a tab switch replace the rows instead of adding to them.
		layout.removeAllViews();

		for (int i = 0; i < coponlist.size(); i++)
		{
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = layoutInflater.inflate(R.layout.coupon_list_item, null);

			title = (TextView) v.findViewById(R.id.title);
			// coupon_id and textView4 are looked up by the same id, so both refer to one view: it
			// gets the grey text and the coupon id.
			coupon_id = (TextView) v.findViewById(R.id.textView4);
			time = (TextView) v.findViewById(R.id.time);
			coupon_layout = (RelativeLayout) v.findViewById(R.id.coupon_layout);
			textView2 = (TextView) v.findViewById(R.id.textView2);
			textView3 = (TextView) v.findViewById(R.id.textView3);
			textView4 = (TextView) v.findViewById(R.id.textView4);
			// Status "2", "4" or "5" shows the used background and grey text. Any other status
			// picks the background by type: "service", "car", or the business background for
			// everything else.
			if (coponlist.get(i).getCoupon_status().equals("2") || coponlist.get(i).getCoupon_status().equals("4")
					|| coponlist.get(i).getCoupon_status().equals("5"))
			{
				coupon_layout.setBackgroundResource(R.drawable.coupon_used);
				title.setTextColor(Color.parseColor("#b3b3b3"));
				textView2.setTextColor(Color.parseColor("#b3b3b3"));
				textView3.setTextColor(Color.parseColor("#b3b3b3"));
				textView4.setTextColor(Color.parseColor("#b3b3b3"));
				time.setTextColor(Color.parseColor("#b3b3b3"));
			}
			else
			{
				if (coponlist.get(i).getCoupon_type().equals("service"))
				{
					coupon_layout.setBackgroundResource(R.drawable.coupon_service);
				}
				else if (coponlist.get(i).getCoupon_type().equals("car"))
				{
					coupon_layout.setBackgroundResource(R.drawable.coupon_car);
				}
				else
				{
					coupon_layout.setBackgroundResource(R.drawable.conpon_business);
				}

			}
			// Title, coupon id and end time are filled in whatever the status.
			title.setText(coponlist.get(i).getTitle());
			coupon_id.setText(coponlist.get(i).getCoupon_id());
			time.setText(coponlist.get(i).getEnd_time());
			layout.addView(v);
		}

	}

	private void initTitile()
	{
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				CouponActivity.this.onBackPressed();
			}
		});
		mTitle.setText("我的优惠劵");

	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity)
	{
		closeProgressDialog();
		// Only "user/coupon" responses reach initData; the dialog is closed for every action.
		if (action.equals("user/coupon"))
		{
			initData(responseEntity);
		}

	}

	@Override
	public void onClick(View v)
	{
		// Each case stores its filter, gives its own layout the pressed background and green text,
		// resets the other two tabs and reloads. Clicking the active tab reloads the same list
		// again.
		switch (v.getId())
		{
			case R.id.all_textBtn:
				id = "";
				all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
				not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				all_textBtn.setTextColor(Color.parseColor("#4F881C"));
				not_go_textBtn.setTextColor(Color.parseColor("#626262"));
				haved_go_textBtn.setTextColor(Color.parseColor("#626262"));
				GetAllCoupon(id);
				break;
			case R.id.not_go_textBtn:
				id = "used";
				all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
				haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				all_textBtn.setTextColor(Color.parseColor("#626262"));
				not_go_textBtn.setTextColor(Color.parseColor("#4F881C"));
				haved_go_textBtn.setTextColor(Color.parseColor("#626262"));
				GetAllCoupon(id);
				break;
			case R.id.haved_go_textBtn:
				id = "noused";
				all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
				haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
				all_textBtn.setTextColor(Color.parseColor("#626262"));
				not_go_textBtn.setTextColor(Color.parseColor("#626262"));
				haved_go_textBtn.setTextColor(Color.parseColor("#4F881C"));
				GetAllCoupon(id);
				break;
			default:
				break;

		}

	}
}
