/*
 * Lists the services passed in through the intent as checkbox rows, and keeps the selection in two
 * parallel lists of ids and names that start out holding every service. Ticking a row inserts its
 * id and name again through addservice, and unticking drops the first entry with that id through
 * remove. The commit button passes both lists, with the supportList and SER_KEY extras this screen
 * was started with, to ConfirmOrderActivity when login phone, password, login id and a selected
 * city are all present. If any of them is missing, it opens LoginActivity for a result with
 * request code 4001 instead. Tapping the empty area closes the screen.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.BulidingInfomation;
import com.callaria.eBuyHouse.entity.response.mainpage.ApiSupport;

import java.util.ArrayList;

public class OrderListService extends BaseFragmentActivity{

	private TextView conmit_button;
	private LinearLayout empty_layoyt;
	String houseid;
	/**
	 * Names and ids of all offered services, replaced in initData by the intent's service and
	 * service_id lists, which must have the same length and order.
	 */
	ArrayList<String> service = new ArrayList<String>();
	ArrayList<String> service_id = new ArrayList<String>();
	/**
	 * Current selection; index i of the id list and index i of the name list describe the same
	 * service.
	 */
	ArrayList<String> select_serviceidlist = new ArrayList<String>();
	ArrayList<String> select_servicenamelist = new ArrayList<String>();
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
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_orderlist_service);
        
        conmit_button = (TextView) findViewById(R.id.conmit_button);
        empty_layoyt = (LinearLayout) findViewById(R.id.empty_layoyt);
        
        houseid = getIntent().getStringExtra("house_id");
        
        empty_layoyt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        
        conmit_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 
				// Login counts as present only when phone, password and login id are non-null and
				// non-empty and a city has been selected.
				if ((MyPreferences.getLoginPhone() != null
						&& !MyPreferences.getLoginPhone().equals(""))
						&& (MyPreferences.getLoginPassword() != null && !MyPreferences
								.getLoginPassword().equals(""))
						
						&& ManagerApplication.getInstance()
						.getLastSelectCity() != null
						&& (MyPreferences.getLoginId() != null && !MyPreferences
								.getLoginId().equals(""))
						) {
				Intent intent = new Intent(OrderListService.this
								,ConfirmOrderActivity.class);
				intent.putStringArrayListExtra("select_servicenamelist", select_servicenamelist);
				intent.putStringArrayListExtra("select_serviceidlist", select_serviceidlist);
				
				// The building info and support list this screen received are passed on unchanged
				// under the same keys.
				@SuppressWarnings("unchecked")
				ArrayList<ApiSupport> supportList = (ArrayList<ApiSupport>) getIntent().getSerializableExtra("supportList");
				BulidingInfomation buinfo = (BulidingInfomation) OrderListService.this.getIntent().getSerializableExtra("SER_KEY");//楼盘信息
				
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("SER_KEY", buinfo);
				mBundle.putSerializable("supportList", supportList);
				intent.putExtras(mBundle);
				
				startActivity(intent);
          		// Finishing here removes this picker from the back stack once the order screen is
          		// open.
          		finish();
				} else {

					Intent intent = new Intent(
							OrderListService.this,
							LoginActivity.class);
					startActivityForResult(intent, 4001);
				}
			}
		});
        
        initData();
		}
    }
    /**
     * This screen makes no requests, so there are no replies to handle.
     */
    @Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
    	
    	
    }
    private void initData() {
    	LinearLayout layout = (LinearLayout) findViewById(R.id.code_list_service);
    	service = getIntent().getStringArrayListExtra("service");
    	service_id = getIntent().getStringArrayListExtra("service_id");
    	// One row per service name; service_id must hold an entry at every index of service.
    	for (int i = 0; i < service.size(); i++) {
    		LayoutInflater inflater = (LayoutInflater) this
    				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		// Inflated with no parent and then added to code_list_service, so layout params on the
    		// row's root are not applied.
    		View v = inflater.inflate(R.layout.code_list_service_item, null);
    		TextView title = (TextView) v.findViewById(R.id.title);
    		CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
    		final  String serviceid = service_id.get(i);
    		final  String servicename = service.get(i).toString();
    		// Each service is pre-selected at its own index, though the code does not tick its
    		// checkbox; with three services a, b and c the lists start as [a, b, c].
    		select_serviceidlist.add(i, serviceid);
    		select_servicenamelist.add(i, servicename);
    		// num and the final copies keep the row's own values for the listener, since the loop
    		// variable i cannot be captured.
    		final int num =i;
    		title.setText(service.get(i).toString());
    		checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						
							addservice(num,serviceid,servicename);
					}else{
						remove(serviceid);
					}
					
				}
			});
    		layout.addView(v);
    	}
    }
    /**
     * The id and name lists are always changed together so the same index refers to the same
     * service in both. A service is added at its row index where that still fits, and removed by
     * its id, since the lists shrink as rows are unticked.
     */
    private void addservice(int num, String serviceid, String servicename) {
    	// Example: with selection [a] left after removals and row num 3, index = min(3, 1) = 1, so
    	// the id goes to the end; clamping keeps List.add from throwing IndexOutOfBoundsException.
    	int index = Math.min(num, select_serviceidlist.size());
    	select_serviceidlist.add(index, serviceid);
    	select_servicenamelist.add(index, servicename);
	}
    private void remove(String serviceid) {
		// indexOf finds the first matching id, so a service held twice loses one copy per untick.
		int index = select_serviceidlist.indexOf(serviceid);
		select_serviceidlist.remove(index);
		select_servicenamelist.remove(index);
	}
}
