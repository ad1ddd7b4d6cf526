/*
 * Shows the detail screen for one building, whose id, name, price and price trend arrive as intent
 * extras. onCreate shows the name and price from the intent at once, then initData requests the
 * full record. handleSuccessResponse routes each reply by its action string, and the
 * "building/info" reply goes to inithousesDetail, which fills the views, builds the floor-plan
 * pager with its dots, loads a static map image and shows the first review. The fields
 * HouseDetailInfolist, service, service_id, supportList, head_img and priceStatus are set there
 * and read later by onClick, so a tap that comes before the reply sends empty lists or null values
 * to the next screen. The order and collection taps send their own requests, and their replies
 * come back through the same handleSuccessResponse.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.BulidingInfomation;
import com.callaria.eBuyHouse.entity.request.SendCollectionDataRequest;
import com.callaria.eBuyHouse.entity.request.homepage.MakeCareRequest;
import com.callaria.eBuyHouse.entity.response.ShareEntity;
import com.callaria.eBuyHouse.entity.response.homepage.MakeCareResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiService;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiSupport;
import com.callaria.eBuyHouse.entity.response.mainpage.BuildingReview;
import com.callaria.eBuyHouse.entity.response.mainpage.BuildingRoom;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHouseDetailInfoRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHouseDetailInfoResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseDetailInfoItem;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.photowallfallsdemo.ImageDetailsActivity;
import com.callaria.eBuyHouse.ui.view.ExpandTabView;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.RoundImageView;
import com.callaria.eBuyHouse.util.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One activity serves as the click listener for most views and as the page listener for the
 * floor-plan pager; the switch in onClick picks the action by view id.
 */
public class HousesDetailActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ImageView image;
	ImageView li,tuan,quan,rose;
	private ImageView collection;
	TextView housename;
	TextView name, price, address;
	TextView cuxiao_num;
	TextView information;
	private TextView area;
	ViewPager pager;
	FlowLayout flow;
	TextView kaifashang_name;
	TextView wuyegongsi_name;
	TextView jiaofangshijian_time;
	private TextView reviewContent;
	private TextView order_car;
	private TextView calculator;
	private LinearLayout reviewPic;
	private TextView reviewTime;
	
	private TextView how_mach_price;
	private ImageView map_layout;
	private TextView userName;
	private RoundImageView userHeader;
	private LinearLayout back;
	private ImageView shareBtn;
	
	private ExpandTabView expandTabView;
	private LatLng cenpt;
	
	
	RelativeLayout cuxiao_relativelayout,more_comment_relativeLayout,property_relative_layout;
	
	private List<View> listviews;
	private int[] pics = { R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3 };

	/**
	 * Holds one indicator dot per pager page. It stays null when the building has no rooms,
	 * because it is only created inside the room branch of inithousesDetail; onPageSelected checks
	 * for that.
	 */
	private ImageView[] tips;
	private LayoutInflater inflater;
	
	
	/**
	 * Both lists are taken from the detail reply. supportList is later put into the bundle for the
	 * promotion screen.
	 */
	ArrayList<ApiService> serviceList;
	ArrayList<ApiSupport> supportList;
	
	/**
	 * house_name and house_price come only from the launching intent and are never replaced by the
	 * reply, so the promotion screen gets the values the caller passed.
	 */
	String house_id,house_name,house_price;
	/**
	 * The sign picks the arrow: above zero shows the up drawable, zero hides the arrow, below zero
	 * shows the down drawable. The reply may overwrite the value that came with the intent.
	 */
	int  priceStatus;
	String head_img;
	/**
	 * Titles and ids of promotions, kept index-aligned so position i in one list belongs to
	 * position i in the other. They are handed to the promotion screen as two string-array extras.
	 */
	ArrayList<String> service = new ArrayList<String>();
	ArrayList<String> service_id = new ArrayList<String>();
	
	private ShareEntity shareEntity = new ShareEntity();

	/**
	 * Holds null until the first "building/info" reply is handled. The map and property taps pass
	 * it on as it is.
	 */
	HouseDetailInfoItem HouseDetailInfolist;
	
	/**
	 * Binds the views, wires the listeners, shows the intent values right away and starts the
	 * detail request. The remaining fields are filled in only when the reply arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromRestore reports a restored instance, the screen is not rebuilt: the splash
		// activity is started, this activity finishes, and the application's exit is called. The
		// return skips every findViewById below, so nothing else in onCreate runs.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(HousesDetailActivity.this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(HousesDetailActivity.this);
			return;
		}
		setContentView(R.layout.activity_houses_detail);
		pager = (ViewPager) findViewById(R.id.pager);
		back = (LinearLayout) findViewById(R.id.back);
		cuxiao_relativelayout=(RelativeLayout)findViewById(R.id.cuxiao_relativelayout);
		more_comment_relativeLayout=(RelativeLayout)findViewById(R.id.more_comment_relativeLayout);
		property_relative_layout=(RelativeLayout)findViewById(R.id.property_relative_layout);
		image = (ImageView) findViewById(R.id.image);
		image.setOnClickListener(this);
		tuan = (ImageView) findViewById(R.id.tuan);
		quan = (ImageView) findViewById(R.id.quan);
		li = (ImageView) findViewById(R.id.li);
		rose=(ImageView)findViewById(R.id.rose);
		collection = (ImageView) findViewById(R.id.collection);
		housename=(TextView) findViewById(R.id.houses_name);
		name = (TextView) findViewById(R.id.name);
		price = (TextView) findViewById(R.id.price);
		address = (TextView) findViewById(R.id.address);
		cuxiao_num = (TextView) findViewById(R.id.cuxiao_num);
		information = (TextView) findViewById(R.id.information);
		area = (TextView) findViewById(R.id.area);
		calculator=(TextView) findViewById(R.id.calculator);
		flow = (FlowLayout) findViewById(R.id.flow);
		kaifashang_name = (TextView) findViewById(R.id.kaifashang_name);
		wuyegongsi_name = (TextView) findViewById(R.id.wuyegongsi_name);
		jiaofangshijian_time = (TextView) findViewById(R.id.jiaofangshijian_time);
		how_mach_price = (TextView) findViewById(R.id.how_mach_price);
		shareBtn = (ImageView) findViewById(R.id.share);
		map_layout = (ImageView) findViewById(R.id.map_layout);
		
		shareBtn.setOnClickListener(this);
		calculator.setOnClickListener(this);
		order_car = (TextView) findViewById(R.id.order_car);
		userHeader = (RoundImageView) findViewById(R.id.user_head);
		userName = (TextView) findViewById(R.id.user_name);
		reviewContent = (TextView) findViewById(R.id.review_content);
		reviewTime = (TextView) findViewById(R.id.review_time);
		reviewPic = (LinearLayout) findViewById(R.id.review_image);
		
		inflater = (LayoutInflater) getSystemService(HousesDetailActivity.this.LAYOUT_INFLATER_SERVICE);
		
		order_car.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or empty login id counts as logged out, and the user is sent to
				// LoginActivity. Otherwise makeCare posts the order request.
				if (ManagerApplication.getInstance().getLoginId()==null || ManagerApplication.getInstance().getLoginId().equals("")) {
					Intent intent = new Intent(HousesDetailActivity.this, LoginActivity.class);
					HousesDetailActivity.this.startActivity(intent);	
				}else {
					makeCare();
				}
				

			}
		});
		
		findViewById(R.id.person_image).setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				if (ManagerApplication.getInstance().getLoginId()==null || ManagerApplication.getInstance().getLoginId().equals("")) {
					Intent intent = new Intent(HousesDetailActivity.this, LoginActivity.class);
					HousesDetailActivity.this.startActivity(intent);	
				}else {
					// Switches the main screen to tab index 3 through its static instance, waits
					// 300 ms on this thread, then returns Constants.GOTO_PER as the result before
					// finishing.
					MainActivity.instance.setCurrentTab(3);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					setResult(Constants.GOTO_PER);
					finish();
				}
			}
		});
		
		// Missing name and price extras become empty strings, so the setText calls below never get
		// null. house_id is read without a check and may be null.
		house_id = getIntent().getStringExtra("house_id");
		if (getIntent().getStringExtra("house_name")!=null) {
			house_name = getIntent().getStringExtra("house_name");						
		}else {
			house_name = "";
		}
		if (getIntent().getStringExtra("house_price")!=null) {
			house_price = getIntent().getStringExtra("house_price");						
		}else {
			house_price = "";
		}
		// When the key is absent, priceStatus stays 0, which hides the arrow.
		if (getIntent().hasExtra("priceStatus")) {
			priceStatus = getIntent().getIntExtra("priceStatus", 0);						
		}else {
			priceStatus = 0;
		}
		housename.setText(house_name);
		price.setText(house_price+" 元/㎡");
		// Up to three separate sign checks run here instead of one else-if chain. Only one can
		// match, so the result is the same.
		if( priceStatus > 0){
			rose.setBackgroundResource(R.drawable.up);
      	}
      	if( priceStatus == 0){
			rose.setVisibility(View.GONE);
      	}
      	if( priceStatus < 0){
			rose.setBackgroundResource(R.drawable.down);
      	}
		// Runs after the intent values are shown, so the screen has a name and price while the
		// request is pending. Clicks on the views below are wired after the request is sent.
		initData(house_id);

		back.setOnClickListener(this);
		cuxiao_relativelayout.setOnClickListener(this);
		property_relative_layout.setOnClickListener(this);
		more_comment_relativeLayout.setOnClickListener(this);
		collection.setOnClickListener(this);
		how_mach_price.setOnClickListener(this);
		findViewById(R.id.map_layout).setOnClickListener(this);

	}
    /**
     * Shows the progress dialog before posting, and handleSuccessResponse closes it when the
     * "order/car" reply comes back. The uid comes from the login id that the order_car listener
     * has already checked.
     */
    private void makeCare(){
    	showProgressDialog(R.string.loading);
		MakeCareRequest request = new MakeCareRequest();				
		// Without a selected city, the order falls back to city id "1", as initData does.
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()==null ? "1" : ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setBuilding_id(house_id);
		makePostFormJSONRequest(request, 1);
    }

	/**
	 * The parameter hides the field of the same name. Callers pass the field, so the bid sent is
	 * the id from the intent.
	 */
	private void initData(String house_id) {

		showProgressDialog(R.string.loading);
		GetHouseDetailInfoRequest request = new GetHouseDetailInfoRequest();
		
		if(ManagerApplication.getInstance().getLastSelectCity()==null){
			request.setCityid("1");
			}else {
				request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
			}
		request.setBid(house_id);
		makeJSONRequest(request, 0);
	}

	/**
	 * Closes the progress dialog first for every action, then dispatches on the action string. An
	 * action that matches none of the three branches only closes the dialog.
	 */
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		
		closeProgressDialog();
        if(action.equals("building/info")){
        	inithousesDetail((GetHouseDetailInfoResponse) responseEntity);
        	// After the views are filled, a HouseListItem built from the same data is stamped with
        	// the current time in milliseconds and saved as a browsed building. When the data is
        	// null, this step is skipped.
        	if(((GetHouseDetailInfoResponse) responseEntity).getData()!=null){
				HouseListItem item = new HouseListItem(((GetHouseDetailInfoResponse) responseEntity).getData());
				item.setBrowserTime(System.currentTimeMillis());
				ManagerApplication.getInstance().saveBrowserBuilding(item);
        	}
        }else if(action.equals("order/car")){
			makeCareResult(responseEntity);
		}else if(action.equals("user/getbuilding")){
			Toast.makeText(HousesDetailActivity.this, ((SentDataResponse)responseEntity).getData(), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * An order screen opens only when the status string equals "200" and the reply carries a
	 * non-empty order id. The show-order-confirm flag is set to "1" before that screen starts. Any
	 * other status shows the server's error text.
	 */
	private void makeCareResult(BaseResponseEntity responseEntity) {
		MakeCareResponse response = (MakeCareResponse) responseEntity;
		if(response.getStatus().equals("200")){
			Intent intent  = new Intent(HousesDetailActivity.this, OrderConfirmActivity.class);
			if(response.getData().getOrder_id()!=null && !response.getData().getOrder_id().equals("")){
				intent.putExtra("order_id", response.getData().getOrder_id());
				ManagerApplication.getInstance().setShowOrderConfirm("1");
				startActivity(intent);
			}else{
				Toast.makeText(HousesDetailActivity.this, "添加订单信息失败", Toast.LENGTH_LONG).show();
			}
		
		}else {
			Toast.makeText(HousesDetailActivity.this, response.getErrorInfo(), Toast.LENGTH_LONG).show();
		}
	}

	// 给界面控件添加数据
	private void inithousesDetail(GetHouseDetailInfoResponse responseEntity) {
		// The reply's data is stored in the field first, because later taps (map, property) pass
		// this same object on to other screens.
		HouseDetailInfolist = responseEntity.getData();
		if (HouseDetailInfolist.getName() == null) {
			name.setText("");	
			housename.setText("");
		} else {
			name.setText(HouseDetailInfolist.getName());
			housename.setText(HouseDetailInfolist.getName());
		}
      if(HouseDetailInfolist.getBuildingtype()==null||HouseDetailInfolist.getBuildingtype().size()==0){
    	  price.setText("暂无报价");	  
    	  }else {
			// Only the first building type sets the price. For example, a first type priced 8500
			// shows "8500 元/㎡" and replaces the price that came with the intent.
			price.setText(HouseDetailInfolist.getBuildingtype().get(0).getPrice()+" 元/㎡");
		}
      if(HouseDetailInfolist.getBuildingtype()!=null&&HouseDetailInfolist.getBuildingtype().size()!=0){
    	  if(HouseDetailInfolist.getBuildingtype().get(0).getApi_price_status()!=null){
    		  // The status text must parse as a whole number. For example, "-1" gives -1, which
    		  // shows the down arrow, and "0" hides the arrow.
    		  priceStatus = Integer.valueOf(HouseDetailInfolist.getBuildingtype().get(0).getApi_price_status()).intValue();	  
              	if( priceStatus > 0){
              		rose.setBackgroundResource(R.drawable.up);
              		// VISIBLE is set again because onCreate may already have hidden the arrow when
              		// the intent carried no status or carried zero.
              		rose.setVisibility(View.VISIBLE);
              	}
              	if( priceStatus == 0){
              		rose.setVisibility(View.GONE);
              	}
              	if( priceStatus < 0){
              		rose.setBackgroundResource(R.drawable.down);
              		rose.setVisibility(View.VISIBLE);
              	}
    	  }
    	  
      }
      // The cover image URL is also kept in head_img for the promotion screen. When the URL is
      // null or empty, no request is made and the layout's own image stays.
      head_img = HouseDetailInfolist.getHome_image_url();
      if(head_img!=null && !head_img.equals("")){
    	  VolleyWrapper.getImage(head_img, new JSONObject(), image, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen115dp), getResources().getDimensionPixelSize(R.dimen.dimen85dp));
      		
      } 	 
      
		// The promo icons are only ever made visible here. Their hidden state, if any, comes from
		// the layout, and several services of the same type just set the same icon again.
		serviceList= HouseDetailInfolist.getApi_service();
		if(serviceList!=null && serviceList.size()>0){
			for(int i = 0; i<serviceList.size() ; i++){
				if(serviceList.get(i).getService_type().equals("ticket")){
					quan.setVisibility(View.VISIBLE);
				}
				if(serviceList.get(i).getService_type().equals("group")){
					tuan.setVisibility(View.VISIBLE);
				}
				if(serviceList.get(i).getService_type().equals("gift")){
					li.setVisibility(View.VISIBLE);
				}
				// A service joins both lists only with a title and an id, so the titles stay
				// index-aligned with service_id.
				if(serviceList.get(i).getTitle()!=null && !serviceList.get(i).getTitle().equals("")
						&& serviceList.get(i).getService_id()!=null && !serviceList.get(i).getService_id().equals("")){
					service.add(serviceList.get(i).getTitle());		
					service_id.add(serviceList.get(i).getService_id());					
				}
				
			}
		}
			
		// The count uses the size of the whole service list, including entries without a title or
		// id. It can therefore be larger than the number of titles in service.
		if (serviceList == null || serviceList.size() == 0) {
			cuxiao_relativelayout.setVisibility(View.GONE);
		} else {
			cuxiao_relativelayout.setVisibility(View.VISIBLE);
			cuxiao_num.setText("本楼盘提供" + serviceList.size() + "个促销活动");
		}
		// A trend that is null, empty or the literal text "null" leaves the information view as
		// the layout set it.
		if (HouseDetailInfolist.getTrend() == null || HouseDetailInfolist.getTrend().equals("")|| HouseDetailInfolist.getTrend().equals("null")) {
		} else {
			information.setText(HouseDetailInfolist.getTrend());
		}

		if(HouseDetailInfolist.getBuildingtype()==null||HouseDetailInfolist.getBuildingtype().size()==0){
	
			}else {
				// The range comes from the first building type only. For example, a min of 89 and
				// a max of 143 shows "89 ㎡-143 ㎡".
				area.setText(HouseDetailInfolist.getBuildingtype().get(0)
						.getMin_area()
						+ " ㎡-"
						+ HouseDetailInfolist.getBuildingtype().get(0)
								.getMax_area() + " ㎡");
			}
		// 特色
		supportList=HouseDetailInfolist.getApi_support();
		if(supportList!=null && supportList.size()>0){
			for (int i = 0; i<supportList.size(); i++) {
				// Each support item becomes a TextView in the flow layout. The left padding of 150
				// is in raw pixels, not dp.
				TextView btn = new TextView(HousesDetailActivity.this);
				btn.setGravity(Gravity.CENTER);
				btn.setPadding(150,0, 0, 0);
				btn.setTextColor(Color.parseColor("#000000"));
				// Only these three image_url codes set a title and a background. An item with any
				// other code is still added to the flow, but with no text and no background.
				if(supportList.get(i).getImage_url().equals("&#xe61f;")){
					btn.setText(supportList.get(i).getTitle());
					btn.setBackgroundResource(R.drawable.support_freecar);
				}else if(supportList.get(i).getImage_url().equals("&#xe601;")){
					btn.setText(supportList.get(i).getTitle());
					btn.setBackgroundResource(R.drawable.kefu);
				}else if(supportList.get(i).getImage_url().equals("&#xe622;")){
					btn.setText(supportList.get(i).getTitle());
					btn.setBackgroundResource(R.drawable.support_big);
				}
				flow.addView(btn);
			}
		}

		if (HouseDetailInfolist.getAddress() == null) {
			address.setText("");
		} else {
			address.setText(HouseDetailInfolist.getAddress());
		}

		// These three values are set without a null check, unlike name and address.
		kaifashang_name.setText(HouseDetailInfolist.getDeveloper());
		wuyegongsi_name.setText(HouseDetailInfolist.getProperty_management_company());
		jiaofangshijian_time.setText(HouseDetailInfolist.getOpen_time());
		
		//给分享的数据赋值
		shareEntity.setHouseName(HouseDetailInfolist.getName());
		shareEntity.setHousePicture(HouseDetailInfolist.getHome_image_url());
		shareEntity.setHouseDescription(HouseDetailInfolist.getTrend());
		
		// This replaces the listener that onCreate set on shareBtn. onClick has no case for the
		// share id, so a tap before the reply arrives does nothing.
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShareChooseDialog(shareEntity);
			}
		});
		
		// Every page is built into listviews before the adapter is attached. getCount and
		// instantiateItem read only that list.
		ArrayList<BuildingRoom> buildingRooms = HouseDetailInfolist.getBuildingroom();
		
		//“户型图 ” 数据展示
		listviews = new ArrayList<View>();
		// With no rooms, the whole floor-plan block is hidden. The pager then gets no adapter and
		// tips stays null.
		if(HouseDetailInfolist.getBuildingroom()==null||HouseDetailInfolist.getBuildingroom().size()==0){
			findViewById(R.id.apartment_layout).setVisibility(View.GONE);
		}else {
			// Since the empty case is handled above, a quotient of zero here means exactly one or
			// two rooms. These go on a single page, and pages below becomes 0, so this page is the
			// only one.
			if(buildingRooms.size()/3 == 0){
				View view = LayoutInflater.from(HousesDetailActivity.this).inflate(R.layout.houses_view, null);
				TextView textView1 = (TextView) view.findViewById(R.id.title_text1);
				TextView textView2 = (TextView) view.findViewById(R.id.title_text2);
				TextView textView3 = (TextView) view.findViewById(R.id.title_text3);
				
				ImageView imageView1 = (ImageView) view.findViewById(R.id.image1);
				ImageView imageView2 = (ImageView) view.findViewById(R.id.image2);
				ImageView imageView3 = (ImageView) view.findViewById(R.id.image3);
				// With one room, it sits in the middle slot and both side slots are hidden. With
				// two rooms, they fill the middle and right slots, and the left slot is hidden.
				switch(buildingRooms.size()){
				case 1:
					textView2.setText(buildingRooms.get(0).getTitle());
  					VolleyWrapper.getImage(buildingRooms.get(0).getImage_url(), new JSONObject(), imageView2, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
  					textView1.setVisibility(View.GONE);
  					textView3.setVisibility(View.GONE);
  					imageView1.setVisibility(View.GONE);
  					imageView3.setVisibility(View.GONE);
					break;
				case 2:
					textView2.setText(buildingRooms.get(0).getTitle());
  					VolleyWrapper.getImage(buildingRooms.get(0).getImage_url(), new JSONObject(), imageView2, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
  					textView1.setVisibility(View.GONE);
  	
  					textView3.setText(buildingRooms.get(1).getTitle());
  					imageView1.setVisibility(View.GONE);
  					VolleyWrapper.getImage(buildingRooms.get(1).getImage_url(), new JSONObject(), imageView3, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
					break;
				}
				// Every floor-plan page opens the image screen with the building id and the
				// house-type flag set to true. The cover image tap in onClick sends the id without
				// that flag.
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HousesDetailActivity.this, ImageDetailsActivity.class);
						intent.putExtra("INTENT_BID",house_id);
						intent.putExtra("INTENT_FROM_HOUSETYPE",true);
						HousesDetailActivity.this.startActivity(intent);
					}
				});
				listviews.add(view);
			}
			
			// Each page shows a group of three rooms in order; from three rooms on, a last page
			// holds the one or two left over. With 7 rooms, 3 pages show rooms 0–2, 3–5 and 6.
			int pages = buildingRooms.size() < 3 ? 0 : (buildingRooms.size() + 2) / 3;
			for (int j = 0; j < pages; j++) {
				View view = LayoutInflater.from(HousesDetailActivity.this).inflate(R.layout.houses_view, null);
				TextView textView1 = (TextView) view.findViewById(R.id.title_text1);
				TextView textView2 = (TextView) view.findViewById(R.id.title_text2);
				TextView textView3 = (TextView) view.findViewById(R.id.title_text3);
				
				ImageView imageView1 = (ImageView) view.findViewById(R.id.image1);
				ImageView imageView2 = (ImageView) view.findViewById(R.id.image2);
				ImageView imageView3 = (ImageView) view.findViewById(R.id.image3);
				
				// The first slot of a page always has a room, because j stays below (n + 2) / 3,
				// which keeps 3*j at most n - 1. For example, with 7 rooms the last j is 2, and
				// 3*j = 6.
				textView1.setText(buildingRooms.get(3*j).getTitle());
				if(3*j+1 < buildingRooms.size()){
					textView2.setText(buildingRooms.get(3*j+1).getTitle());
				}
				if(3*j+2 < buildingRooms.size()){
					textView3.setText(buildingRooms.get(3*j+2).getTitle());
				}
				
				if(buildingRooms.get(3*j).getImage_url()!=null){
					VolleyWrapper.getImage(buildingRooms.get(3*j).getImage_url(), new JSONObject(), imageView1, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
				}

				// The size check comes before get(), so on a last page with one or two rooms the
				// empty slots keep the layout's defaults instead of reading past the list.
				if(3*j+1 < buildingRooms.size() && buildingRooms.get(3*j+1).getImage_url()!=null){
					VolleyWrapper.getImage(buildingRooms.get(3*j+1).getImage_url(), new JSONObject(), imageView2, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
				}
				if(3*j+2 < buildingRooms.size() && buildingRooms.get(3*j+2).getImage_url()!=null){
					VolleyWrapper.getImage(buildingRooms.get(3*j+2).getImage_url(), new JSONObject(), imageView3, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen100dp), getResources().getDimensionPixelSize(R.dimen.dimen80dp));
				}
				view.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HousesDetailActivity.this, ImageDetailsActivity.class);
						intent.putExtra("INTENT_BID",house_id);
						intent.putExtra("INTENT_FROM_HOUSETYPE",true);
						HousesDetailActivity.this.startActivity(intent);
					}
				});
				listviews.add(view);
			}
			LinearLayout group = (LinearLayout) findViewById(R.id.viewGroup);
			// There is one dot per page built by the loop. With one or two rooms, the array is
			// empty and no dots are added even though one page exists.
			tips = new ImageView[pages];
			// Each dot is an 8dp square with 3dp margins on both sides. Only the first dot starts
			// as focused, which matches the setCurrentItem(0) below.
			for (int i = 0; i < tips.length; i++) {
				ImageView imageView = new ImageView(this);
				int width = getResources().getDimensionPixelOffset(R.dimen.dimen8dp);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
				
				tips[i] = imageView;
				if (i == 0) {
					tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

				int margin = getResources().getDimensionPixelOffset(R.dimen.dimen3dp);
				layoutParams.leftMargin = margin;
				layoutParams.rightMargin = margin;
				group.addView(imageView, layoutParams);
			}

			// The adapter and page listener are attached only after listviews and tips are both
			// built. onPageSelected reads both of them.
			pager.setAdapter(new MyPagerAdapter());
			pager.setOnPageChangeListener(this);

			pager.setCurrentItem(0);
		}
		
		// The map is requested only with both coordinates.
		if(HouseDetailInfolist.getLat()!=null && HouseDetailInfolist.getLng()!=null){
			initMapData(HouseDetailInfolist.getLat(), HouseDetailInfolist.getLng(), HouseDetailInfolist.getName());	
		}
		
		// Only the first review is shown, with its avatar, user name, time and text. The "more
		// comments" row opens the full list.
		if(HouseDetailInfolist.getBuildingreview()!=null && HouseDetailInfolist.getBuildingreview().size()>0){
			BuildingReview buildingReview = HouseDetailInfolist.getBuildingreview().get(0);
			findViewById(R.id.review).setVisibility(View.VISIBLE);
			
			VolleyWrapper.getImage(buildingReview.getHead_image(), new JSONObject(), userHeader, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen27_5dp), getResources().getDimensionPixelSize(R.dimen.dimen27_5dp));
			userName.setText(buildingReview.getUsername());
			reviewTime.setText(buildingReview.getCreate_time());
			reviewContent.setText(buildingReview.getContent());
			
			// The review image list is read without a null check. When it is empty, the image
			// strip is hidden.
			if(buildingReview.getReview_image().size()==0){
				reviewPic.setVisibility(View.GONE);
			}else{
				for (int i = 0; i < buildingReview.getReview_image().size(); i++) {
					// Each review image is added to the strip at 40dp by 33dp, and it is requested
					// at that same size.
					RelativeLayout.LayoutParams  lp1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen40dp), getResources().getDimensionPixelSize(R.dimen.dimen33dp));
					ImageView imageView = new ImageView(this);
					
					VolleyWrapper.getImage(buildingReview.getReview_image().get(i).getImage_url(), new JSONObject(), imageView, R.drawable.image_loading, R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen40dp), getResources().getDimensionPixelSize(R.dimen.dimen33dp));
					reviewPic.addView(imageView, lp1);
				}
			}
		}else{
			// INVISIBLE, not GONE, so the review block still keeps its space in the layout.
			findViewById(R.id.review).setVisibility(View.INVISIBLE);
		}
		
	}
	
	/**
	 * Builds a Baidu static-map image URL. The size passed in the URL is half the screen width by
	 * half the 200dp dimension. For example, on a screen 1080 px wide where 200dp is 600 px, the
	 * URL asks for 540 by 300 at zoom 14. The image is then loaded into map_layout at 1080 by 600.
	 */
	private void initMapData(String lat, String ln ,String name){
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// the static map takes the center as lng,lat
		String map =" http://api.map.baidu.com/staticimage?center="+ln+","+lat +"&width="+ wm.getDefaultDisplay().getWidth()/2+
				"&height="+ getResources().getDimensionPixelSize(R.dimen.dimen200dp)/2+"&zoom=14";


		// The marker text shows the building name passed in. The full map URL is written to the
		// log under the tag "DevTag".
		TextView textView = (TextView) findViewById(R.id.marker);
		textView.setText(name);
		Log.i("DevTag", map);
		VolleyWrapper.getImage(map, new JSONObject(), map_layout, R.drawable.image_loading, R.drawable.image_loading, wm.getDefaultDisplay().getWidth(), getResources().getDimensionPixelSize(R.dimen.dimen200dp));
	}

	@Override
	public void onClick(View v) {
		// This shared intent is used only by the promotion, property and comment cases. The other
		// cases build their own intents.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;

		case R.id.collection:
			sendcollectionData();
			break;
		case R.id.image:
			Intent imageIntent = new Intent(HousesDetailActivity.this, ImageDetailsActivity.class);
			imageIntent.putExtra("INTENT_BID",house_id);
			startActivity(imageIntent);
			break;
		case R.id.cuxiao_relativelayout:

			// The service titles and ids are sent as two parallel lists. If this runs before the
			// reply, both lists are empty.
			intent.setClass(HousesDetailActivity.this, OrderListService.class);
			intent.putStringArrayListExtra("service", service);
			intent.putStringArrayListExtra("service_id", service_id);
			
			//楼盘信息获取
    		BulidingInfomation buinfo =new BulidingInfomation();
    		// Name and price here are the intent's values, while priceStatus and head_img may
    		// already hold values from the reply.
    		buinfo.setHouse_id(house_id);
    		buinfo.setHouse_name(house_name);	
    		buinfo.setHouse_price(house_price);	
    		buinfo.setPriceStatus(priceStatus);
    		buinfo.setHead_img(head_img);
    		Bundle mBundle = new Bundle();
    		// supportList is put in as a Serializable and may be null if no reply has arrived yet.
    		mBundle.putSerializable("supportList", supportList);
    		mBundle.putSerializable("SER_KEY", buinfo);
    		intent.putExtras(mBundle);
			
			HousesDetailActivity.this.startActivity(intent);
			break;
		case R.id.calculator:
			// Opens the loan calculator as a web page inside SettingAboutWebActivity. It passes
			// the document type, banner title, page address and scope as extras.
			Intent oIntent = new Intent().setClass(HousesDetailActivity.this, SettingAboutWebActivity.class);
			oIntent.putExtra("document_type", Constants.DOCUMENT_TYPE_AGREEMENT);
			oIntent.putExtra("BannerName", "贷款计算器");
			oIntent.putExtra("document_uri", "http://www.house-portal.example/weixin/dk.html");
			oIntent.putExtra("document_scope", "default");
			startActivity(oIntent);
			break;
		case R.id.map_layout:
			Intent mapIntent = new Intent(HousesDetailActivity.this, HouseDetailsMapActivity.class);
			// HouseDetailInfolist is passed as it is, so a tap before the detail reply sends a
			// null extra.
			mapIntent.putExtra("HouseDetailInfolist", HouseDetailInfolist);
			startActivity(mapIntent);
			break;
		case R.id.property_relative_layout:
			intent.setClass(HousesDetailActivity.this, PropertyDetailActivity.class);
			intent.putExtra("HouseDetailInfolist", HouseDetailInfolist);
			HousesDetailActivity.this.startActivity(intent);
			break;
		case R.id.more_comment_relativeLayout:
			intent.setClass(HousesDetailActivity.this, CommentListActivity.class);
			intent.putExtra("INTENT_BID",house_id);
			HousesDetailActivity.this.startActivity(intent);
			break;
		case R.id.how_mach_price:
			// ACTION_CALL places the call directly instead of opening the dialer. On Android this
			// needs the CALL_PHONE permission.
			Intent callIntent = new Intent();
	        callIntent.setAction("android.intent.action.CALL");
	        callIntent.setData(Uri.parse("tel:4001234567"));
	        startActivity(callIntent);
			break;
		}
	}
	
	/**
	 * Uses the same city fallback of "1" as initData. Unlike the order button, there is no login
	 * check here, so the uid is whatever getLoginId returns, which can be null or empty.
	 */
	private void  sendcollectionData(){
		showProgressDialog(R.string.loading);
		SendCollectionDataRequest request = new SendCollectionDataRequest();
		if(ManagerApplication.getInstance().getLastSelectCity()==null){
			request.setCityid("1");
			}else {
				request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
				}
		request.setBuilding_id(house_id);
		request.setUid(ManagerApplication.getInstance().getLoginId());
		makeJSONRequest(request, 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// tips is null when the building has no rooms. In that case the adapter is never set and
		// this callback does nothing.
		if (tips != null) {
			setImageBackground(position % listviews.size());
		}
	}

	/**
	 * Exactly one dot is focused, the one at the index passed in. For example, selecting page 2 of
	 * 3 focuses tips[2] and unfocuses the other two.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/**
	 * Serves the prebuilt page views straight from listviews. Each view is added to the pager when
	 * its page is instantiated and removed when the page is destroyed.
	 */
	class MyPagerAdapter extends PagerAdapter {

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getCount() {
			// The page count equals the size of listviews. So the position passed to
			// onPageSelected is always below that size, and the modulo there leaves it unchanged.
			return listviews.size();
		}

		/**
		 * Returns the page view itself as the page key, which isViewFromObject then matches by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(listviews.get(position));
			return listviews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(listviews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		/**
		 * Returning null means the adapter saves no state of its own. The pages are rebuilt from
		 * listviews instead.
		 */
		@Override
		public Parcelable saveState() {

			return null;
		}
	}

}
