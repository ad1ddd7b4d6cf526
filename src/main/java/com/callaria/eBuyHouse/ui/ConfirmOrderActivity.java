/*
 * Shows an order-confirmation screen for one building and submits the order. onCreate reads
 * everything from the launching Intent: a serialized building record, the selected service ids and
 * names, and an optional list of support tags. It joins the service ids into the comma-separated
 * `service` string. The car toggle sets `ordercar`, and a contact picked through
 * ChooseUserActivity fills `resultList` via onActivityResult. The confirm click passes all of this
 * to sendOrderConfirmData. An "order/confirm" response with status "200" opens
 * OrderConfirmActivity with the returned data as the order id.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.CoutactListAdapter;
import com.callaria.eBuyHouse.entity.BulidingInfomation;
import com.callaria.eBuyHouse.entity.request.SentOrderConfirmDataRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.Address;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiSupport;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseFragmentActivity implements OnClickListener
{

	private TextView buildingname;
	private TextView price;
	private TextView username;
	private TextView phone;
	LinearLayout version_information_layout;
	RelativeLayout detail_building_layout;
	private LinearLayout order_car_Linlayout;
	private TextView confirm_btn;
	private Title mTitle;
	private String buildname;
	private String buildprice;
	private String bulidingid;
	/**
	 * Replaced wholesale in onCreate by the Intent extras, so these initial empty lists do not
	 * survive past setup.
	 */
	ArrayList<String> select_serviceidlist = new ArrayList<String>();
	ArrayList<String> select_servicenamelist = new ArrayList<String>();
	FlowLayout flow;
	/**
	 * Built once in onCreate from select_serviceidlist and sent unchanged with every confirm
	 * request.
	 */
	String service = "";
	/**
	 * Holds "1" while the car toggle is on and "" otherwise; it decides the confirm branch and is
	 * sent as the checked field.
	 */
	String ordercar = "";
	ToggleButton order_car_notification;
	/**
	 * Set only by a resultCode 2 result from ChooseUserActivity; only its first entry's address id
	 * is used.
	 */
	ArrayList<Address> resultList = null;
	ListView contact_list;
	private String head_img;
	int priceStatus;
	ImageView image_head;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A restored instance is sent back to the splash screen and the app exits; the return
		// skips all view and Intent setup below.
		if (isFromRestore(savedInstanceState))
		{
			Intent intent = new Intent().setClass(ConfirmOrderActivity.this, AppSplashActivity.class);
			ConfirmOrderActivity.this.startActivity(intent);
			closeProgressDialog();
			this.finish();
			ManagerApplication.getInstance().exit(ConfirmOrderActivity.this);
			return;
		}
		setContentView(R.layout.activity_confirm_order);
		flow = (FlowLayout) findViewById(R.id.flow);
		confirm_btn = (TextView) findViewById(R.id.confirm_btn);
		buildingname = (TextView) findViewById(R.id.buildingname);
		order_car_Linlayout = (LinearLayout) findViewById(R.id.order_car_Linlayout);
		order_car_notification = (ToggleButton) findViewById(R.id.order_car_notification);
		price = (TextView) findViewById(R.id.price);
		username = (TextView) findViewById(R.id.username);
		phone = (TextView) findViewById(R.id.phone);
		image_head=(ImageView) findViewById(R.id.image_head);
		detail_building_layout = (RelativeLayout) findViewById(R.id.detail_building_layout);
		version_information_layout = (LinearLayout) findViewById(R.id.version_information_layout);
		contact_list = (ListView) findViewById(R.id.contact_list);
		// The Intent must carry a BulidingInfomation under "SER_KEY", because its getters are
		// called with no null check.
		BulidingInfomation buinfo = (BulidingInfomation) getIntent().getSerializableExtra("SER_KEY");
		buildname = buinfo.getHouse_name();
		buildprice = buinfo.getHouse_price();
		bulidingid = buinfo.getHouse_id(); 
		priceStatus=buinfo.getPriceStatus();
		head_img=buinfo.getHead_img();
		// Both extras must be present, since select_serviceidlist.size() and
		// select_servicenamelist.size() are called below without a null check.
		select_serviceidlist = getIntent().getStringArrayListExtra("select_serviceidlist");
		select_servicenamelist = getIntent().getStringArrayListExtra("select_servicenamelist");

		ArrayList<ApiSupport> supportList = (ArrayList<ApiSupport>) getIntent().getSerializableExtra("supportList");
		// Each support entry becomes one TextView tag in the FlowLayout. Its text and background
		// are set only when image_url equals one of three fixed values; any other entry is still
		// added, but blank.
		if (supportList != null && supportList.size() > 0)
		{
			for (int k = 0; k < supportList.size(); k++)
			{

				TextView btn = new TextView(this); // 创建按钮
				btn.setGravity(Gravity.CENTER);
				// The 150 left padding is in raw pixels, not dp.
				btn.setPadding(150, 0, 0, 0);
				btn.setTextColor(Color.parseColor("#000000"));
				if (supportList.get(k).getImage_url().equals("&#xe61f;"))
				{
					btn.setText(supportList.get(k).getTitle());
					btn.setBackgroundResource(R.drawable.support_freecar);
				}
				else if (supportList.get(k).getImage_url().equals("&#xe601;"))
				{
					btn.setText(supportList.get(k).getTitle());
					btn.setBackgroundResource(R.drawable.support_active);
				}
				else if (supportList.get(k).getImage_url().equals("&#xe622;"))
				{
					btn.setText(supportList.get(k).getTitle());
					btn.setBackgroundResource(R.drawable.support_big);
				}
				flow.addView(btn); // 添加到FlowLayout中
			}
		}

		// Joins the ids with commas and no trailing comma. For example, ["3","7","9"] gives
		// "3,7,9", and an empty list leaves service as "".
		for (int j = 0; j < select_serviceidlist.size(); j++)
		{
			String serviceId = select_serviceidlist.get(j);
			if (j == select_serviceidlist.size() - 1)
			{

				service += serviceId;
			}
			else
			{
				service += serviceId + ",";
			}
		}
		confirm_btn.setOnClickListener(this);
		detail_building_layout.setOnClickListener(this);
		initData();
		initTitile();
		// Turning the toggle on shows the contact row and installs its click handler again;
		// turning it off hides the row and clears ordercar. Contacts already chosen stay in
		// resultList and contact_list.
		order_car_notification.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				
				if (isChecked)
				{
					order_car_Linlayout.setVisibility(View.VISIBLE);
					ordercar = "1";
					order_car_Linlayout.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v)
						{
							Intent intent = new Intent(ConfirmOrderActivity.this, ChooseUserActivity.class);
							// The request code 0 is not checked on return; onActivityResult reacts
							// only to resultCode 2.
							startActivityForResult(intent, 0);
						}
					});

				}
				else
				{
					order_car_Linlayout.setVisibility(View.GONE);
					ordercar = "";
				}

			}
		});
	}

	/**
	 * Adds one inflated confirm_order_item row per selected service name to code_list, then fills
	 * the building name, the price and the head image.
	 */
	private void initData()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.code_list);
		for (int i = 0; i < select_servicenamelist.size(); i++)
		{
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the layout params declared on the item's root.
			View v = layoutInflater.inflate(R.layout.confirm_order_item, null);

			TextView coupenName = (TextView) v.findViewById(R.id.coupen_name);
			coupenName.setText(select_servicenamelist.get(i));
			layout.addView(v);
		}

		buildingname.setText(buildname);
		price.setText(buildprice);
		// Loads head_img into image_head, using image_loading both while loading and on failure,
		// at the sizes given by dimen70dp and dimen90dp.
		VolleyWrapper.getImage(head_img, new JSONObject(), image_head, R.drawable.image_loading, R.drawable.image_loading,
				getResources().getDimensionPixelSize(R.dimen.dimen70dp),getResources().getDimensionPixelSize(R.dimen.dimen90dp));
	}

	private void initTitile()
	{
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				ConfirmOrderActivity.this.onBackPressed();
			}
		});
		mTitle.setText("确认");
	}


	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.detail_building_layout:
				Intent intent = new Intent(this, HousesDetailActivity.class);
				intent.putExtra("house_id", bulidingid);
				intent.putExtra("house_name", buildname);
				intent.putExtra("house_price", buildprice);
				intent.putExtra("priceStatus", priceStatus);
				startActivity(intent);
				break;
			// With the car option on, a contact is required: contact_list.getCount() is 0 until
			// onActivityResult sets an adapter. Only the first chosen contact's address id is
			// sent.
			case R.id.confirm_btn:
				if (ordercar.equals("1"))
				{
					if(contact_list.getCount()==0)
					{
						Toast.makeText(ConfirmOrderActivity.this, "请选择约车联系人", Toast.LENGTH_LONG).show();
					}else
					{
						sendOrderConfirmData(bulidingid, resultList.get(0).getAddress_id());
					}
				}
				else
				{

					// Without the car option, the order goes out with an empty address id.
					sendOrderConfirmData(bulidingid, "");
				}
				break;
		}

	}

	/**
	 * Builds the confirm request from the app-wide last selected city, the login id, the joined
	 * service string and ordercar, then posts it as a form.
	 */
	private void sendOrderConfirmData(String buildingId, String addressid)
	{
		SentOrderConfirmDataRequest request = new SentOrderConfirmDataRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setService(service);
		request.setBuilding_id(buildingId);
		request.setChecked(ordercar);
		request.setAddress_id(addressid);

		makePostFormJSONRequest(request, 1);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity)
	{
		closeProgressDialog();
		// Only "order/confirm" is handled. On any status other than "200", the response's data
		// text is shown as a toast and the screen stays open.
		if (action.equals("order/confirm"))
		{
			if (((SentDataResponse) responseEntity).getStatus().equals("200"))
			{
				Intent intent = new Intent(this, OrderConfirmActivity.class);
				// The show-order-confirm flag is set to "2" before the next screen starts;
				// finish() removes this screen from the back stack.
				ManagerApplication.getInstance().setShowOrderConfirm("2");
				intent.putExtra("orderid", ((SentDataResponse) responseEntity).getData());
				startActivity(intent);
				finish();

			}
			else
			{
				Toast.makeText(ConfirmOrderActivity.this, ((SentDataResponse) responseEntity).getData(), Toast.LENGTH_LONG)
						.show();
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode 2 means contacts were chosen. The extras must hold a parcelable list under
		// "result_list", and each result rebuilds the adapter from scratch.
		if (resultCode == 2)
		{
			Bundle b = data.getExtras();
			resultList = b.getParcelableArrayList("result_list");
			CoutactListAdapter adapter = new CoutactListAdapter(this, resultList);

			contact_list.setAdapter(adapter);
			// The list is sized to its full content before it is shown.
			setLvHeight();
			// Tapping any contact row reopens the chooser, so the selection can be replaced.
			contact_list.setOnTouchListener(null);
			contact_list.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Intent intent = new Intent(ConfirmOrderActivity.this, ChooseUserActivity.class);
					startActivityForResult(intent, 0);
				}
			});
			contact_list.setVisibility(View.VISIBLE);
			// The chosen contacts take the place of version_information_layout.
			version_information_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Sets the list height to the sum of every row, so all rows show without the list scrolling.
	 * Each row is measured with unspecified constraints. For example, 2 rows of 60px with a 1px
	 * divider give 60 + 60 + 1 = 121.
	 */
	private void setLvHeight()
	{
		ListAdapter adapter = contact_list.getAdapter();
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View itemView = adapter.getView(i, null, contact_list);
			itemView.measure(0, 0);
			totalHeight += itemView.getMeasuredHeight();
		}
		ViewGroup.LayoutParams layoutParams = contact_list.getLayoutParams();
		layoutParams.height = totalHeight + (contact_list.getDividerHeight() * (adapter.getCount() - 1));
		contact_list.setLayoutParams(layoutParams);
	}

}
