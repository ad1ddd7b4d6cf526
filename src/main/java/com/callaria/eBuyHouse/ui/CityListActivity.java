/*
 * Lets the user pick a city, stores the choice as the application's last selected city, and
 * returns a result code to the caller. The list comes from the application when it already holds
 * cities; otherwise it comes from a main/city request, whose success handler stores the list,
 * caches its JSON and rebuilds the adapter. A header row at list position 0 stands for the located
 * city. A one-second timer polls the application for a location, writes it into the header,
 * toggles the header's marker, and cancels itself once a location exists. Back navigation is
 * refused until some city has been selected.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.citylist.adapter.CityAdapter;
import com.callaria.eBuyHouse.citylist.widget.ContactItemComparator;
import com.callaria.eBuyHouse.citylist.widget.ContactListViewImpl;
import com.callaria.eBuyHouse.entity.mainpage.GetCityListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.entity.response.mainpage.GetCityResponse;
import com.callaria.eBuyHouse.ui.fragment.MainFragment;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CityListActivity extends BaseFragmentActivity {
	
	private static final String TAG = "CityListActivity";
	
	Title title;
	CityAdapter adapter;
	TextView current_city;
	private Context context_ = this;
	boolean inSearchMode = false;
	/**
	 * Backing list handed to the adapter; resetCityList appends to and sorts this same object.
	 */
	List<CityItem> contactList = new ArrayList<CityItem>();
	private ContactListViewImpl listview;
	/**
	 * Started in onCreate; cancelled by its own task once a location is known, and again in
	 * onDestroy.
	 */
	Timer timer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_citylist);
		title  =(Title) findViewById(R.id.title);
		title.setText("选择城市");
		// Fetch only when the application holds no cities; otherwise contactList is filled
		// synchronously, before the adapter is built below.
		if (ManagerApplication.getInstance().getCityList() ==null || 
				ManagerApplication.getInstance().getCityList().size() == 0) {
			getCity();
		} else 
		resetCityList();
		// The close button goes through onBackPressed, so the same no-selection guard applies.
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();				
			}
		});
		
        adapter = new CityAdapter(this, R.layout.city_item, contactList);
        
        listview = (ContactListViewImpl) findViewById(R.id.listview);
        listview.setFastScrollEnabled(true);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header=inflater.inflate(R.layout.city_list_header, null);
        // The header takes adapter position 0, which is why city rows are read at position minus
        // one in the click handler.
        listview.addHeaderView(header);
        listview.setAdapter(adapter);
        current_city = (TextView) header.findViewById(R.id.current_city);
        final View head_selector = header.findViewById(R.id.selector);
        
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG,"position = "+position);
                // Position 0 is the located-city header; city rows start at 1.
                if (position ==0) {
                    // A location whose city name the application cannot map to a CityItem is
                    // handled the same as having no location.
                    if (ManagerApplication.getInstance().getLastLocation()==null || ManagerApplication.getInstance().getCityItem(ManagerApplication.getInstance().getLastLocation().getCity()) ==null) {
                        Toast.makeText(CityListActivity.this, "未定位", Toast.LENGTH_LONG).show();
                    } else {
                        CityItem lastItem =   ManagerApplication.getInstance().getLastSelectCity();
                        CityItem current = ManagerApplication.getInstance().getCityItem(ManagerApplication.getInstance().getLastLocation().getCity());
                        // The result code is set only when the selection changes, on a first pick
                        // or a different name; picking the already selected city just closes
                        // without setting a result.
                        if (null==lastItem) {
                            ManagerApplication.getInstance().setLastSelectCity(current);
                            setResult(MainFragment.START_CITY_RESPONSE);
                            finish();     
                        } else {
                            if (!current.getName().equals(lastItem.getName())) {
                                ManagerApplication.getInstance().setLastSelectCity(current);  
                                setResult(MainFragment.START_CITY_RESPONSE);
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }
                } else {
                    CityItem lastItem =   ManagerApplication.getInstance().getLastSelectCity();
                    // Subtract one for the header, so position 3 reads contactList index 2.
                    CityItem current = contactList.get(position-1);
                    if (null==lastItem) {
                        ManagerApplication.getInstance().setLastSelectCity(current);
                        setResult(MainFragment.START_CITY_RESPONSE);
                        finish();       
                    } else {
                        if (!current.getName().equals(lastItem.getName())) {
    	                    ManagerApplication.getInstance().setLastSelectCity(current); 
                            setResult(MainFragment.START_CITY_RESPONSE);
                            finish(); 
    	                }  else {
                            finish();
                        }
                    }
                    
                    finish();
                }
            }   
             
        });
        
        // Runs on the timer's background thread, so every view update is posted through
        // runOnUiThread.
        TimerTask task = new TimerTask() {  
            public void run() {  
                if (ManagerApplication.getInstance().getLastLocation()==null) {
                    runOnUiThread(new Runnable() {  
                        public void run() { 
                            current_city.setText("定位中"+".");
                        }  
                    });   
                } else {
                    runOnUiThread(new Runnable() {  
                        public void run() {  
                            current_city.setText(ManagerApplication.getInstance().getLastLocation().getCity());
                            if (ManagerApplication.getInstance().getLastLocation()!=null && ManagerApplication.getInstance().getLastSelectCity() !=null) {
        						// The marker shows when the located city name starts with the
        						// selected city's name, so a located name that extends the
        						// selected name still counts as a match.
        						if (ManagerApplication.getInstance().getLastLocation().getCity()!= null && ManagerApplication.getInstance().getLastLocation().getCity().startsWith(ManagerApplication.getInstance().getLastSelectCity().getName())){
        							head_selector.setVisibility(View.VISIBLE);
        						} else {
        							head_selector.setVisibility(View.INVISIBLE);
        						}
        					} else {
    							head_selector.setVisibility(View.INVISIBLE);
    						}
                            adapter.notifyDataSetChanged();
                        }  
                    });  
                    // Cancelling from the timer thread stops further ticks after the first one
                    // that sees a location; the runnable posted just before still runs.
                    timer.cancel();
                }
            }  
        };
        // The true argument makes the timer thread a daemon, so it does not keep the process
        // alive; it polls at once and then every 1000 ms.
        timer = new Timer(true);
        timer.schedule(task, 0, 1000);       //立即执行，之后每1000ms执行一次
	}

	@Override
	public void onBackPressed() {
		// Leaving is allowed only once some city is selected; otherwise a toast is shown and the
		// screen stays open.
		if(ManagerApplication.getInstance().getLastSelectCity() !=null){
			super.onBackPressed();
		}else{
			Toast.makeText(this, "请选择城市！", Toast.LENGTH_LONG).show();
		}
	}
	
	private void getCity(){
		// The dialog is closed in handleSuccessResponse.
		showProgressDialog(R.string.loading);
		GetCityListRequest request = new GetCityListRequest();
		makeJSONRequest(request, 0);
	}
	
	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		this.closeProgressDialog();
		if (action.equals("main/city")) {
			ManagerApplication.getInstance().setCityList(
					((GetCityResponse) responseEntity).getData());
			// The cache id joins the current time in milliseconds with the action name.
			String id = System.currentTimeMillis() + "main/city";
			ManagerApplication.getInstance().saveCache(id,
					System.currentTimeMillis(), responseEntity.getJson(),
					"main/city");
			resetCityList();
			// After the list is refilled, a new adapter is built over contactList and reattached.
			adapter = new CityAdapter(this, R.layout.city_item, contactList);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onDestroy() {
		// The location poll stops with the screen.
		timer.cancel();
		super.onDestroy();
	}

	private void resetCityList(){
		// Appends to whatever contactList already holds, then sorts it in place with
		// ContactItemComparator.
		contactList.addAll(ManagerApplication.getInstance().getCityList());
		Collections.sort(contactList,new ContactItemComparator());
	}
}
