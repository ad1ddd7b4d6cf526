/*
 * Shows housing projects as markers on a map and lets the user filter them by area, room type and
 * price. onCreate wires the buttons, centres the map, sends three lookup requests (street, room,
 * price) and an initial unfiltered house search, and every reply arrives in handleSuccessResponse,
 * which routes it by its action string. Each lookup reply builds one dropdown, and the three are
 * installed in the tab bar only once all have arrived. Picking a dropdown value updates areaId,
 * roomId, minPrice or maxPrice and reruns the search. Each search reply redraws the markers, and
 * those same filter fields are passed on to the list screen.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.GetPriceRequset;
import com.callaria.eBuyHouse.entity.request.GetRoomsRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetResponse;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.view.DropdownView;
import com.callaria.eBuyHouse.ui.view.ExpandTabView;

import java.util.ArrayList;

public class ChoiceHouseActivity extends BaseFragmentActivity {

	/**
	 * Holds the latest search result. Each building/findbuilding reply replaces it, and
	 * initOverlay reads it.
	 */
	private ArrayList<HouseListItem> houseList;
	private MapView mapView;
	private BaiduMap mBaiduMap = null;
	/**
	 * Collects dropdowns as their lookup replies arrive. The replies can come in any order, so at
	 * three entries the list is rebuilt in left, middle, right order.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ExpandTabView expandTabView;
	private DropdownView viewLeft;
	private DropdownView viewMiddle;
	private DropdownView viewRight;

	private LinearLayout back_btn_layout;
	private LinearLayout search_layout;
	private LinearLayout list_btn_layout;
	/**
	 * The filter fields start as null, which getData sends before any selection. An "all" or "no
	 * limit" choice sets them to an empty string. The list buttons copy them into intent extras.
	 */
	private String areaId;
	private String roomId;
	private String minPrice;
	private String maxPrice;
	private LatLng cenpt;
	/**
	 * Price tags from the last price lookup, used by the right dropdown to turn a selected id back
	 * into its min and max bounds.
	 */
	ArrayList<Tags> priceList = new ArrayList<Tags>();

	private PoiSearch mPoiSearch;
	BitmapDescriptor markerDescriptor = BitmapDescriptorFactory
			.fromResource(R.drawable.mark_bg);

	private LayoutInflater inflater;
	private TextView resultView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the screen is being recreated from saved state, the app restarts from the splash
		// screen. The return skips all the map and request setup below.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent()
					.setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
			return;
		}
		// The map SDK is initialised before setContentView because the inflated layout contains
		// the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.choice_house_activity);
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		back_btn_layout = (LinearLayout) findViewById(R.id.back_btn_layout);
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.map);
		mBaiduMap = mapView.getMap();
		resultView = (TextView) findViewById(R.id.result_view);
		// Shows a count of 0 until the first search reply supplies the real count.
		resultView.setText(String.format(
				getResources().getString(R.string.choice_btn), 0));
		inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		findViewById(R.id.back_btn_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the building list with no filter extras and closes this screen.
				Intent intent = new Intent(ChoiceHouseActivity.this,
						BuildingListActivity.class);
				startActivity(intent);
				finish();
			}
		});
		findViewById(R.id.list_btn_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current filters. The keys are the same ones go_list_btn uses below.
				Intent intent = new Intent(ChoiceHouseActivity.this,
						BuildingListActivity.class);
				intent.putExtra("street", areaId);
				intent.putExtra("minprice", minPrice);
				intent.putExtra("maxprice", maxPrice);
				intent.putExtra("room_id", roomId);
				startActivity(intent);
			}
		});
		// Centres the map, replaces the zoom controls, sends the three lookups, then sends the
		// initial search. At that point all four filters are still null.
		initMapView();
		initView();
		initData();
		getData();
		// Reads back the Bundle that initOverlay attached to each marker. Returning true marks the
		// click as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				Intent intent = new Intent(ChoiceHouseActivity.this,
						HousesDetailActivity.class);
				intent.putExtra("house_id", marker.getExtraInfo().getString(
						"house_id"));
				intent.putExtra("house_name", marker.getExtraInfo().getString(
						"house_name"));
				startActivity(intent);
				return true;
			}
		});
		findViewById(R.id.go_list_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChoiceHouseActivity.this,
						BuildingListActivity.class);
				intent.putExtra("street", areaId);
				intent.putExtra("minprice", minPrice);
				intent.putExtra("maxprice", maxPrice);
				intent.putExtra("room_id", roomId);
				startActivity(intent);
			}
		});
		// Opens the search screen and closes this one.
		TextView search = (TextView) findViewById(R.id.search);
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChoiceHouseActivity.this,
						SearchHousesActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Builds one marker per house whose coordinates parse. Houses with a null or empty lat or lng
	 * are skipped. A value that is not a number throws NumberFormatException, which is caught, so
	 * only that house is skipped and the loop goes on. Each icon is the marker layout, with the
	 * house name filled in, rendered to a bitmap.
	 */
	private void initOverlay() {
		for (int i = 0; i < houseList.size(); i++) {
			Bundle mBundle = new Bundle();
			HouseListItem houseItem = houseList.get(i);
			// These keys are the ones the marker click listener reads to open the detail screen.
			mBundle.putString("house_id", houseItem.getId());
			mBundle.putString("house_name", houseItem.getName());
			// 没有坐标的楼盘不显示
			if (houseItem.getLat() == null
					|| "".equals(houseItem.getLat())
					|| houseItem.getLng() == null
					|| "".equals(houseItem.getLng())) {
				continue;
			}
			LatLng latLng;
			try {
				latLng = new LatLng(Double.parseDouble(houseItem.getLat()),
						Double.parseDouble(houseItem.getLng()));
				// Inflated with no parent. getViewBitmap measures and lays it out itself.
				View mLayout = inflater.inflate(R.layout.marker, null);
				TextView text = (TextView) mLayout.findViewById(R.id.marker_text);
				text.setText(houseItem.getName());
				BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
						.fromBitmap(getViewBitmap(mLayout));
				OverlayOptions overlayOptions = new MarkerOptions()
						.position(latLng).icon(bitmapDescriptor)
						.extraInfo(mBundle);
				mBaiduMap.addOverlay(overlayOptions);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the three lookups. Their replies come back as main/street, main/room and main/price
	 * and become tabs 0, 1 and 2.
	 */
	private void initData() {
		GetStreetData();
		GetRoomsData();
		GetPriceData();
	}

	private void GetPriceData() {
		GetPriceRequset request = new GetPriceRequset();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		makeJSONRequest(request, 0);
	}

	private void GetRoomsData() {
		GetRoomsRequset request = new GetRoomsRequset();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		request.setProperty_id("41");
		makeJSONRequest(request, 0);
	}

	private void GetStreetData() {
		GetStreetRequset request = new GetStreetRequset();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		makeJSONRequest(request, 0);
	}

	private void initView() {
		// Finds the first ZoomControls child of the MapView and hides it. The layout's zoom_in_btn
		// and zoom_out_btn take its place.
		int count = mapView.getChildCount();
		View tempView = null;
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				tempView = child;
				break;
			}
		}
		tempView.setVisibility(View.GONE);
		findViewById(R.id.zoom_in_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			}
		});
		findViewById(R.id.zoom_out_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
			}
		});
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
	}

	/**
	 * 初始化地图
	 */
	private void initMapView() {
		// 中心点定义; without a fix, the same fallback point as HouseListAdapter
		BDLocation location = ManagerApplication.getInstance().getLastLocation();
		cenpt = location == null ? new LatLng(41.80972, 123.436241) : new LatLng(
				location.getLatitude(), location.getLongitude());
		// 定义地图状态
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(13)
				.build();
		// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}

	/**
	 * Closes the progress dialog for every reply, including unmatched actions. The numbers passed
	 * to initDropdownView are the tab positions later used in setTitle.
	 */
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if (action.equals("main/street")) {
			initDropdownView(responseEntity, 0);
		} else if (action.equals("main/room")) {
			initDropdownView(responseEntity, 1);
		} else if (action.equals("main/price")) {
			initDropdownView(responseEntity, 2);
		} else if (action.equals("building/findbuilding")) {
			drawData(responseEntity);
		}
	}

	/**
	 * clear removes the previous markers before the new ones are drawn. The count shown comes from
	 * the response's count field, while the markers come from the returned list, which getData
	 * requests with a limit of 20. An empty or null list shows a toast and hides go_list_btn.
	 */
	private void drawData(BaseResponseEntity responseEntity) {
		mBaiduMap.clear();
		GetAllHouseListResponse response = (GetAllHouseListResponse) responseEntity;
		houseList = response.getData();
		resultView.setText(String.format(
				getResources().getString(R.string.choice_btn),
				response.getCount()));
		if (houseList == null || houseList.size() == 0) {
			Toast.makeText(this, "暂无搜索结果", Toast.LENGTH_LONG).show();
			findViewById(R.id.go_list_btn).setVisibility(View.GONE);
		} else {
			findViewById(R.id.go_list_btn).setVisibility(View.VISIBLE);
			initOverlay();
		}
	}

	/**
	 * Every lookup reply is read as a GetStreetResponse. The arrays are one longer than the data
	 * because slot 0 holds the "all" or "no limit" entry with an empty id. For example, three
	 * streets give items of length 4, with "全部" at index 0 and the names at 1 to 3. Price entries
	 * read "min~max", so min "5000" and max "8000" show as "5000~8000".
	 */
	private void initDropdownView(BaseResponseEntity responseEntity,
			int tabpostion) {
		ArrayList<Tags> data = ((GetStreetResponse) responseEntity).getData();
		String[] items = new String[data.size() + 1];
		String[] itemsId = new String[data.size() + 1];
		if (tabpostion != 2) {
			for (int i = 0; i < data.size(); i++) {
				items[i + 1] = data.get(i).getName();
				itemsId[i + 1] = data.get(i).getId();
			}
		} else {
			priceList = data;
			for (int i = 0; i < data.size(); i++) {
				items[i + 1] = data.get(i).getMin_price() + "~"
						+ data.get(i).getMax_price();
				itemsId[i + 1] = data.get(i).getId();
			}
		}
		switch (tabpostion) {
		case 0:
			items[0] = "全部";
			itemsId[0] = "";
			viewLeft = new DropdownView(this, tabpostion, items, itemsId);
			mViewArray.add(viewLeft);
			break;
		case 1:
			items[0] = "不限";
			itemsId[0] = "";
			viewMiddle = new DropdownView(this, tabpostion, items, itemsId);
			mViewArray.add(viewMiddle);
			break;
		case 2:
			items[0] = "不限";
			itemsId[0] = "";
			viewRight = new DropdownView(this, tabpostion, items, itemsId);
			mViewArray.add(viewRight);
			break;
		default:
			break;
		}

		// Until the third dropdown exists, this returns before any listeners are attached, because
		// the other dropdown fields may still be null.
		if (mViewArray.size() == 3) {
			mViewArray.clear();
			mViewArray.add(viewLeft);
			mViewArray.add(viewMiddle);
			mViewArray.add(viewRight);
			expandTabView.setValue(mViewArray);
			expandTabView.setTitle("位置选房", 0);
			expandTabView.setTitle("户型选房", 1);
			expandTabView.setTitle("价格选房", 2);
		} else {
			return;
		}

		// Each listener closes the open popup, shows the chosen text as the tab title, stores the
		// id and reruns the search.
		viewLeft.setOnSelectListener(new DropdownView.OnSelectListener() {
			@Override
			public void getValue(String id, String showText) {
				expandTabView.onPressBack();
				expandTabView.setTitle(showText, 0);
				areaId = id;
				getData();
			}
		});

		viewMiddle.setOnSelectListener(new DropdownView.OnSelectListener() {
			@Override
			public void getValue(String id, String showText) {
				expandTabView.onPressBack();
				expandTabView.setTitle(showText, 1);
				roomId = id;
				getData();
			}
		});

		viewRight.setOnSelectListener(new DropdownView.OnSelectListener() {
			@Override
			public void getValue(String id, String showText) {
				expandTabView.onPressBack();
				expandTabView.setTitle(showText, 2);
				// "不限" clears both price bounds. Otherwise the loop copies the bounds of the price
				// tag whose id matches the selected id.
				if ("不限".equals(showText)) {
					minPrice = "";
					maxPrice = "";
				} else {
					for (int i = 0; i < priceList.size(); i++) {
						if (priceList.get(i).getId().equals(id)) {
							minPrice = priceList.get(i).getMin_price();
							maxPrice = priceList.get(i).getMax_price();
						}
					}
				}
				getData();
			}
		});
	}

	/**
	 * Always asks for the first page, offset 0 and limit 20. The three selection filters go as
	 * they are, null or empty, and every other criterion is sent as an empty string. The progress
	 * dialog shown here is closed in handleSuccessResponse.
	 */
	private void getData() {
		showProgressDialog(R.string.loading);
		GetAllHouseListRequest request = new GetAllHouseListRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity()
				.getId());
		request.setLimit("20");
		request.setOffset("0");
		request.setArea_id(areaId);
		request.setRoom_id(roomId);
		request.setMin_price(minPrice);
		request.setMax_price(maxPrice);
		request.setPublicity("");
		request.setBuilding_name("");
		request.setMin_area("");
		request.setMax_area("");
		request.setTag_id("");
		request.setRecommended("");
		request.setPrice("");
		request.setApi_price_status("");
		makeJSONRequest(request, 0);
	}

	/**
	 * Measuring with UNSPECIFIED in both directions lets the view take its natural size. It is
	 * then laid out at that size and drawn into its drawing cache, and the returned bitmap is
	 * created from that cache.
	 */
	private Bitmap getViewBitmap(View addViewContent) {

		addViewContent.setDrawingCacheEnabled(true);
		addViewContent.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
				addViewContent.getMeasuredHeight());
		addViewContent.buildDrawingCache();
		Bitmap cacheBitmap = addViewContent.getDrawingCache();
		return Bitmap.createBitmap(cacheBitmap);
	}

	@Override
	protected void onDestroy() {
		// The map view keeps the map SDK's native resources until it is destroyed.
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}
}
