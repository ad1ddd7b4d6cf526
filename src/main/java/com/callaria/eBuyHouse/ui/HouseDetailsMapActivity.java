/*
 * Shows one building on a map. onCreate initialises the map SDK, inflates the layout, puts the
 * building's name in the title and centres a marker on its coordinates. onDestroy releases the map
 * view.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseDetailInfoItem;
import com.callaria.eBuyHouse.ui.view.Title;

/**
 * The map around one building: its marker in the middle and its name in the title. Started by
 * HousesDetailActivity with the building in the extra "HouseDetailInfolist".
 */
public class HouseDetailsMapActivity extends BaseFragmentActivity {
	private Title mTitle;
	private MapView mapView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 被系统回收后恢复时,重新从启动页进入
		 */
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
			return;
		}
		// The Baidu SDK has to be initialised before setContentView inflates the MapView.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.house_details_map_activity);
		// The extra has to be present; without it house is null and the title call below throws.
		HouseDetailInfoItem house = (HouseDetailInfoItem) getIntent().getSerializableExtra("HouseDetailInfolist");
		initTitile(house.getName());
		mapView = (MapView) findViewById(R.id.map);
		BaiduMap baiduMap = mapView.getMap();
		try {
			// The coordinates arrive as strings. If either fails to parse, the catch below leaves
			// the map without a marker at its default position, while the title is still shown.
			LatLng latLng = new LatLng(Double.parseDouble(house.getLat()), Double.parseDouble(house.getLng()));
			baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.mark_bg)));
			// the zoom of the static map on the detail screen
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng)
					.zoom(14).build()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void initTitile(String name) {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mTitle.setText(name);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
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
