/*
 * Displays a building's detail fields as text in fixed views, with its name in the title bar, all
 * read from the HouseDetailInfoItem passed in the HouseDetailInfolist extra. Building type names
 * and property management fees come from the item's building type list and are joined into
 * comma-separated strings before display. Nothing is fetched from the network, so
 * handleSuccessResponse does nothing.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseDetailInfoItem;
import com.callaria.eBuyHouse.ui.view.Title;

public class PropertyDetailActivity extends BaseFragmentActivity {

	Title mTitle;
	TextView developers, building_types, opening_time, check_in_time,
			property_rights, rongjilv, lvhualv, cheweibi, property_fee,
			property_company, water_supply, heating, elevator_charges,
			surrounding_facilities, traffic_conditions;
	HouseDetailInfoItem HouseDetailInfolist;
	 /**
	  * Built up across the loop in onCreate; both start empty so the first entry is appended
	  * without a leading comma.
	  */
	 String buildingtypes = "";
	 String propertyfee = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					com.callaria.eBuyHouse.ui.AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_property_detail);

			developers = (TextView) findViewById(R.id.developers);
			building_types = (TextView) findViewById(R.id.building_types);
			opening_time = (TextView) findViewById(R.id.opening_time);
			check_in_time = (TextView) findViewById(R.id.check_in_time);
			property_rights = (TextView) findViewById(R.id.property_rights);
			rongjilv = (TextView) findViewById(R.id.rongjilv);
			lvhualv = (TextView) findViewById(R.id.lvhualv);
			cheweibi = (TextView) findViewById(R.id.cheweibi);
			property_fee = (TextView) findViewById(R.id.property_fee);
			property_company = (TextView) findViewById(R.id.property_company);
			water_supply = (TextView) findViewById(R.id.water_supply);
			heating = (TextView) findViewById(R.id.heating);
			elevator_charges = (TextView) findViewById(R.id.elevator_charges);
			surrounding_facilities = (TextView) findViewById(R.id.surrounding_facilities);
			traffic_conditions = (TextView) findViewById(R.id.traffic_conditions);

			// The extra must be present, since every field below is read from it with no null
			// check.
			HouseDetailInfolist = (HouseDetailInfoItem) getIntent()
					.getSerializableExtra("HouseDetailInfolist");
			developers.setText(HouseDetailInfolist.getDeveloper());
			
			// Example: types A, B and C with fees 2.5, empty and 3 give buildingtypes A,B,C and
			// propertyfee 2.5,3; an empty fee after the first adds nothing, while a non-empty one
			// adds a comma and itself.
			for (int i = 0; i < HouseDetailInfolist.getBuildingtype().size(); i++) {
				if (i==0) {
					buildingtypes += HouseDetailInfolist.getBuildingtype().get(i)
							.getProperty_name();
					propertyfee += HouseDetailInfolist.getBuildingtype().get(i).getProperty_management_price();
				}else{
					// equals is called on the fee, so every later entry's fee must be non-null.
					if (HouseDetailInfolist.getBuildingtype().get(i).getProperty_management_price().equals("")) {
						propertyfee += HouseDetailInfolist.getBuildingtype().get(i).getProperty_management_price();
					}else{
						propertyfee +=","+HouseDetailInfolist.getBuildingtype().get(i).getProperty_management_price();
					}
					
					buildingtypes += ","+HouseDetailInfolist.getBuildingtype().get(i)
							.getProperty_name();
				}
				
			}
			building_types.setText(buildingtypes);
			opening_time.setText(HouseDetailInfolist.getOpen_time());
			check_in_time.setText(HouseDetailInfolist.getIn_time());
			property_rights.setText(HouseDetailInfolist.getProperty_right());
			rongjilv.setText(HouseDetailInfolist.getPlot_ratio());
			lvhualv.setText(HouseDetailInfolist.getGreen_ratio());
			cheweibi.setText(HouseDetailInfolist.getParking_spaces());
			property_fee.setText(propertyfee);
			property_company.setText(HouseDetailInfolist.getProperty_management_company());
			water_supply.setText(HouseDetailInfolist.getDrinking_water());
			heating.setText(HouseDetailInfolist.getHeating());
			// Elevator charges are always shown blank; no value for them is read from the item.
			elevator_charges.setText("");
			surrounding_facilities.setText(HouseDetailInfolist.getPeriphery_mating());
			traffic_conditions.setText(HouseDetailInfolist.getBus());
			
			// The title reads HouseDetailInfolist, so it is set up only after the item has been
			// loaded.
			initTitile();
		}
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
		mTitle.setText(HouseDetailInfolist.getName());
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
	}

}
