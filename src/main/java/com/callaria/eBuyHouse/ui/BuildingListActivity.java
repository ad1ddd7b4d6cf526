/*
 * Shows a paged list of buildings for the last selected city, fetched ten at a time with optional
 * filters and one of five sort modes. onCreate reads the first filters from the launching Intent
 * and sends the first request. The three sort buttons, the name box, pull-to-refresh, load-more
 * and, when the Intent asks for them, three dropdown filter tabs each change shared fields and
 * call getAllHouseList again. Successful replies come back through handleSuccessResponse, which
 * dispatches on the action string: list pages go into housesList, which the adapter reads
 * directly, and street, room and price replies build the dropdowns. index, firstPage, sortMode,
 * savedSortMode, loadmore and refresh must be set before getAllHouseList runs, since it and the
 * reply handler both read them.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.HouseListAdapter;
import com.callaria.eBuyHouse.entity.request.GetPriceRequset;
import com.callaria.eBuyHouse.entity.request.GetRoomsRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetResponse;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingNameListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingNameListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingTagListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingTagListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchKeyWordItem;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.view.DropdownView;
import com.callaria.eBuyHouse.ui.view.ExpandTabView;
import com.callaria.eBuyHouse.ui.view.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Also acts as the click listener for the back button, name box and sort buttons, and as the
 * refresh and load-more listener of the list.
 */
public class BuildingListActivity extends BaseFragmentActivity implements View.OnClickListener, XListView.IXListViewListener {

    private XListView listView;

    /**
     * Shared by reference with the adapter built on a first page, so rows appended here appear
     * after notifyDataSetChanged, and clearing it before a new first page empties what that
     * adapter shows.
     */
    private ArrayList<HouseListItem> housesList;

    private ImageView back, search, map_view;


    private TextView housesname;

    /**
     * Sort used by the next getAllHouseList call: 0 recommended descending, 1 price ascending, 2
     * price descending, 3 api_price_status ascending, 4 api_price_status descending. After each
     * request it holds the reverse of what was sent, so a second tap on the same button flips the
     * direction.
     */
    int sortMode = 0 ;

    private ImageView sortprice_img, sortpricestatus_img;

    Button sortBtn, sortpriceBtn, sortpricestatusBtn;

    /**
     * Created anew for each first page or refresh; null until a reply with at least one building
     * has been handled.
     */
    HouseListAdapter adapter;

    /**
     * Sort mode actually sent by the last request, without the flip. Load-more and refresh restore
     * sortMode from this so later pages keep the same order.
     */
    int savedSortMode ;

    /**
     * Set to 10 by refresh and load-more. getAllHouseList then restores sortMode from
     * savedSortMode and resets this to 0.
     */
    int loadmore ;

    ExpandTabView expandTabView;

    LinearLayout sort_layout, sortprice_layout, sortpricestatus_layout, headtab;
    
    private DropdownView viewLeft;
	private DropdownView viewMiddle;
	private DropdownView viewRight;
	
	/**
	 * Set to 99 by onRefresh. Only the refresh path of the findbuilding reply resets it to 0, so
	 * until then any reply that is not a first page takes that path.
	 */
	int refresh ;

    /**
     * Price ranges from the last price reply, kept so the price dropdown can map a chosen id back
     * to its min and max.
     */
    ArrayList<Tags> priceList = new ArrayList<Tags>();

    /**
     * Collects the dropdowns in the order their replies arrive, until initDropdownView has all
     * three and reorders them.
     */
    private ArrayList<View> mViewArray = new ArrayList<View>();

    /**
     * Current filter values read by getAllHouseList; a null value is sent as an empty string.
     */
    String houses_name, room_id, publicity, min_area, max_area, minprice, maxprice, street, tagid, tag_id;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isFromRestore returns true for the saved state, the screen is not built:
        // AppSplashActivity is started, this activity finishes and ManagerApplication.exit is
        // called with it.
        if (isFromRestore(savedInstanceState)) {

            Intent intent = new Intent().setClass(this, AppSplashActivity.class);
            startActivity(intent);
            closeProgressDialog();
            finish();
            ManagerApplication.getInstance().exit(this);
        } else {

            setContentView(R.layout.activity_building_list);

            listView = (XListView) this.findViewById(R.id.buildinglist);

            back = (ImageView) findViewById(R.id.back_btn);

            search = (ImageView) findViewById(R.id.search);

            housesname = (TextView) findViewById(R.id.houses_name);

            sortprice_img = (ImageView) findViewById(R.id.sortprice_img);

            sortpricestatus_img = (ImageView) findViewById(R.id.sortpricestatus_img);


            sort_layout = (LinearLayout) findViewById(R.id.sort_layout);
            sortprice_layout = (LinearLayout) findViewById(R.id.sortprice_layout);
            sortpricestatus_layout = (LinearLayout) findViewById(R.id.sortpricestatus_layout);


            sortBtn = (Button) findViewById(R.id.textBtn1);
            sortpriceBtn = (Button) findViewById(R.id.textBtn2);
            sortpricestatusBtn = (Button) findViewById(R.id.textBtn3);


            headtab = (LinearLayout) findViewById(R.id.headtab);

            expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

            map_view = (ImageView) findViewById(R.id.map_view);

            sortBtn.setOnClickListener(this);
            sortpriceBtn.setOnClickListener(this);
            sortpricestatusBtn.setOnClickListener(this);


            sort_layout.setOnClickListener(this);
            sortprice_layout.setOnClickListener(this);
            sortpricestatus_layout.setOnClickListener(this);


            housesname.setOnClickListener(this);

            back.setOnClickListener(this);

            search.setOnClickListener(this);
            //进入地图页面
            map_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens ChoiceHouseActivity with an empty Intent, so none of the current
                    // filters are passed on.
                    Intent intent = new Intent();
                    intent.setClass(BuildingListActivity.this, ChoiceHouseActivity.class);
                    BuildingListActivity.this.startActivity(intent);
                }
            });

            // Load-more starts enabled; each first page turns it off when fewer than ten buildings
            // come back.
            listView.setXListViewListener(this);
            listView.setPullLoadEnable(true);

            // Filters from the launching Intent; any extra that is absent stays null and is sent
            // as an empty string.
            houses_name = getIntent().getStringExtra("searchhouses_name");

            publicity = getIntent().getStringExtra("publicity");

            min_area = getIntent().getStringExtra("min_area");
            max_area = getIntent().getStringExtra("max_area");
            minprice = getIntent().getStringExtra("minprice");
            maxprice = getIntent().getStringExtra("maxprice");

            street = getIntent().getStringExtra("street");

            tagid = getIntent().getStringExtra("tagid");
            room_id = getIntent().getStringExtra("room_id");

            housesList = new ArrayList<HouseListItem>();

            // Both branches send the first request with index 0; the name is only put in the box
            // when the Intent supplied one.
            if (houses_name != null) {
                housesname.setText(houses_name);
                getAllHouseList();
            } else {
                getAllHouseList();
            }


            // Read after the first list request has gone out; a value of 1 swaps the head tab for
            // the dropdown tabs and starts their three data requests.
            filterTabs = getIntent().getIntExtra("FilterFragment",0);
            if(filterTabs == 1){
            	headtab.setVisibility(View.GONE);
            	expandTabView.setVisibility(View.VISIBLE);
            	
                initData();
            }

            // Runs for any editor action. Only IME_ACTION_SEARCH hides the keyboard, but every
            // action restarts the list at offset 0 with the box text as the building name.
            housesname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        InputMethodManager imm = (InputMethodManager) housesname.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),

                                InputMethodManager.HIDE_NOT_ALWAYS);

                    }
                    houses_name = housesname.getText().toString();
                    // sortMode stays as the last request flipped it, so a search right after a
                    // price-ascending request is sent as price descending.
                    index = 0;
                    housesList.clear();
                    firstPage = 1;
                    getAllHouseList();
                    return true;
                }
            });

            housesname.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied box clears the name without sending a request, so later requests
                    // drop the name filter and stop saving it as a keyword.
                    if (housesname.getText().toString().equals("")) {
                        houses_name = "";
                    }
                }
            });
        }
    }

    /**
     * Sends three separate requests whose replies may arrive in any order; initDropdownView waits
     * until it has all three.
     */
    private void initData() {

        GetStreetData();
        GetRoomsData();
        GetPriceData();

    }
    

    private void GetPriceData() {
        // Each of the three requests opens the loading dialog, and handleSuccessResponse closes it
        // at the start of every reply.
        showProgressDialog(R.string.loading);
        GetPriceRequset request = new GetPriceRequset();
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        makeJSONRequest(request, 0);
    }
    


	private void GetRoomsData() {
        showProgressDialog(R.string.loading);
        GetRoomsRequset request = new GetRoomsRequset();
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        request.setProperty_id("41");
        makeJSONRequest(request, 0);
    }

    private void GetStreetData() {
        showProgressDialog(R.string.loading);
        GetStreetRequset request = new GetStreetRequset();
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        makeJSONRequest(request, 0);
    }

    /**
     * Builds one list request from the shared fields and sends it. The offset is the current
     * index, which then grows by ten, so calls without a reset ask for offsets 0, 10, 20 and so
     * on. A non-empty name is saved through saveSearchKeyWord on every call, load-more included.
     */
    private void getAllHouseList() {

        if (houses_name != null && !houses_name.equals("")) {
            SearchKeyWordItem item = new SearchKeyWordItem();
            item.setId(houses_name);
            item.setName(houses_name);
            ManagerApplication.getInstance().saveSearchKeyWord(item);
        }
        GetAllHouseListRequest request = new GetAllHouseListRequest();
        request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
        // Example: after the first page index is 10, so load-more sends offset 10 and leaves index
        // at 20.
        request.setOffset(String.valueOf(index));
        index = index + 10;
        request.setLimit("10");

        if (room_id != null) {   //户型
            request.setRoom_id(room_id);
        } else {
            request.setRoom_id("");
        }
        if (publicity != null) {        //状态
            request.setPublicity(publicity);
        } else {
            request.setPublicity("");
        }
        if (min_area != null) {      //面积
            request.setMin_area(min_area);
        } else {
            request.setMin_area("");
        }
        if (max_area != null) {
            request.setMax_area(max_area);
        } else {
            request.setMax_area("");
        }
        if (minprice != null) {
            request.setMin_price(minprice);
        } else {
            request.setMin_price("");
        }
        if (maxprice != null) {
            request.setMax_price(maxprice);
        } else {
            request.setMax_price("");
        }
        if (street != null) {  //商圈
            request.setArea_id(street);
        } else {
            request.setArea_id("");
        }
        if (tagid != null) {    //标签
            request.setTag_id(tagid);
        } else {
            request.setTag_id("");
        }

        if (houses_name != null && !houses_name.equals("")) {
            request.setBuilding_name(houses_name);
        } else {
            request.setBuilding_name("");
        }


       // On load-more or refresh, sortMode may already hold the flipped direction. Restoring
       // savedSortMode makes the request repeat the last order.
       if(loadmore == 10){//执行加载更多的操作

            sortMode = savedSortMode;

            loadmore = 0; //加载更多中设置，重新赋值
        }
       

        // The recommended check stands apart from the chains below, and sortMode 0 matches none of
        // them.
        if (sortMode == 0) {
            // Recommended DESC with both price fields blank; since sortMode stays 0, repeated
            // calls keep this order.
            request.setRecommended("DESC");
            request.setPrice("");
            request.setApi_price_status("");

            sortMode = 0;

            savedSortMode = 0; //保存上一次选择的排序方法

        }

        // savedSortMode keeps the mode that was sent, and sortMode takes the reverse. For example,
        // sending price ascending leaves sortMode 2 and savedSortMode 1.
        if (sortMode == 1) {
            request.setRecommended("");
            request.setPrice("ASC");
            request.setApi_price_status("");

            sortMode = 2;   //点击时交互栏改变

            savedSortMode = 1;
        } else if (sortMode == 2) {
            request.setRecommended("");
            request.setPrice("DESC");
            request.setApi_price_status("");

            savedSortMode = 2;

            sortMode = 1;
        }
        // A separate chain from the price one; the price branches only leave 1 or 2, so they never
        // fall into it in the same call. Example: sortMode 3 sends api_price_status ASC and leaves
        // sortMode 4 and savedSortMode 3.
        if (sortMode == 3) {
            request.setRecommended("");
            request.setPrice("");
            request.setApi_price_status("ASC");
            savedSortMode = 3;
            sortMode = 4;
        } else if (sortMode == 4) {
            request.setRecommended("");
            request.setPrice("");
            request.setApi_price_status("DESC");

            savedSortMode = 4;

            sortMode = 3;

        }

        makeJSONRequest(request, 0);
    }

    /**
     * 1 when the Intent asked for the dropdown filter tabs, otherwise 0.
     */
    int filterTabs = 0;
    /**
     * Offset of the next list request; reset to 0 for each new first page and on refresh.
     */
    private int index = 0;
    /**
     * 1 while the next list reply is the first page of a new sort, search or filter; the reply
     * handler sets it back to 0 after building a new adapter.
     */
    int firstPage ;

    /**
     * Asks for the first fifteen buildings of one tag with city id "1" fixed, unlike
     * getAllHouseList, which uses the last selected city; there is no paging.
     */
    private void getHouseDatafromtag(String tagid) {

        showProgressDialog(R.string.loading);

        GetBuildingTagListRequest request = new GetBuildingTagListRequest();
        request.setCityid("1");
        request.setLimit("15");
        request.setOffset("0");
        request.setTag_id(tagid);
        makeJSONRequest(request, 0);
    }

    /**
     * Same for a building name, first twenty results.
     */
    private void getHouseDatafromname(String houses_name) {
        GetBuildingNameListRequest request = new GetBuildingNameListRequest();
        request.setCityid("1");
        request.setLimit("20");
        request.setOffset("0");
        request.setBuilding_name(houses_name);
        makeJSONRequest(request, 0);
    }

    @Override
    public void onClick(View v) {
        // Only the back button, name box and three sort buttons have cases here; any other
        // registered view matches no case and nothing happens.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.houses_name:

                // Tapping the name box opens SearchHousesActivity and finishes this activity.
                Intent intent = new Intent(this, SearchHousesActivity.class);

                startActivity(intent);

                finish();
                break;
            case R.id.textBtn1:

                // Choosing a sort starts over: offset 0, an empty list, and firstPage 1 so the
                // response builds a new adapter.
                index = 0;

                sortMode = 0;

                // Exactly one of the three layouts gets the pressed background, marking the active
                // sort.
                sort_layout.setBackgroundResource(R.drawable.toggle_button_p);

                sortprice_layout.setBackgroundResource(R.drawable.toggle_button_n);

                sortpricestatus_layout.setBackgroundResource(R.drawable.toggle_button_n);

                housesList.clear();
                
                firstPage = 1;
                
                getAllHouseList();

                break;
            case R.id.textBtn2:


                // sortMode 2 means the last price request was ascending. Leaving it at 2 makes
                // getAllHouseList send descending, after which it flips back to 1.
                if (sortMode == 2) {


                    sort_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortprice_layout.setBackgroundResource(R.drawable.toggle_button_p);

                    sortpricestatus_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    // The cycle: a first tap sets sortMode 1 and sends ascending with the
                    // sort_down image. The reply leaves 2, so a second tap lands here, sends
                    // descending with sort_up and leaves 1, and a third tap sends ascending again.
                    sortprice_img.setBackgroundResource(R.drawable.sort_up);

                    sortpriceBtn.setText("最贵的");

                    index = 0;
                    housesList.clear();
                    firstPage = 1;

                } else {
                    index = 0;

                    // From any mode except 2, including recommended and either status mode, the
                    // price sort starts ascending.
                    sortMode = 1;

                    sort_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortprice_layout.setBackgroundResource(R.drawable.toggle_button_p);

                    sortpricestatus_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortprice_img.setBackgroundResource(R.drawable.sort_down);

                    sortpriceBtn.setText("最便宜");

                    housesList.clear();
                    
                    firstPage = 1;
                }
                
                getAllHouseList();


                break;
            case R.id.textBtn3:
                // sortMode 4 means the last status request was ascending. Leaving it at 4 sends
                // descending.
                if (sortMode == 4) {
                    sort_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortprice_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortpricestatus_layout.setBackgroundResource(R.drawable.toggle_button_p);

                    sortpricestatus_img.setBackgroundResource(R.drawable.sort_up);

                    sortpricestatusBtn.setText("降幅");

                    index = 0;

                    housesList.clear();

                    firstPage = 1;

                } else {
                    // Same cycle as price: from any mode except 4 the status sort starts ascending
                    // and leaves 4 for the next tap.
                    sortMode = 3;
                    sort_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortprice_layout.setBackgroundResource(R.drawable.toggle_button_n);

                    sortpricestatus_layout.setBackgroundResource(R.drawable.toggle_button_p);

                    sortpricestatus_img.setBackgroundResource(R.drawable.sort_down);

                    sortpricestatusBtn.setText("涨幅");

                    index = 0;

                    housesList.clear();
                    firstPage = 1;
                }
                
                getAllHouseList();
                break;
        }

    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
        closeProgressDialog();

        // Dispatch is by action string. Each list branch enables load-more only when the reply
        // holds at least ten buildings, the page size getAllHouseList asks for.
        if (action.equals("building/index")) {
            // This branch and the next fill a local list that hides the field, so the shared
            // housesList and its paging are untouched and the new adapter shows only this reply.
            ArrayList<HouseListItem> housesList = new ArrayList<HouseListItem>();

            housesList = ((GetBuildingTagListResponse) responseEntity).getData();

            if (housesList == null || housesList.size() == 0) {
                Toast.makeText(this, "没有找到楼盘", Toast.LENGTH_LONG).show();
            } else {

                if ((housesList.size()) < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

                adapter = new HouseListAdapter(this, housesList, false);         //拿到的列表一样的改为一样的listview
                listView.setAdapter(adapter);
            }
        } else if (action.equals("building/findbuildingname")) {
            ArrayList<HouseListItem> housesList = new ArrayList<HouseListItem>();
            housesList = ((GetBuildingNameListResponse) responseEntity).getData();

            if (housesList == null || housesList.size() == 0) {
                Toast.makeText(this, "没有找到楼盘", Toast.LENGTH_LONG).show();
            } else {
                if ((housesList.size()) < 10) {
                    listView.setPullLoadEnable(false);
                } else {
                    listView.setPullLoadEnable(true);
                }

                adapter = new HouseListAdapter(this, housesList, false);         //拿到的列表一样的改为一样的listview
                listView.setAdapter(adapter);
            }
        } else if (action.equals("building/findbuilding")) {



            // The page is appended to the shared list first, so on a first page the cleared list
            // now holds just this page.
            housesList.addAll(((GetAllHouseListResponse) responseEntity).getData());

            // Reached when the shared list is still empty after the append; the adapter, if one
            // exists, is notified so the screen empties too.
            if (housesList == null || housesList.size() == 0) {
                housesList.clear();
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                Toast.makeText(this, "没有找到楼盘", Toast.LENGTH_LONG).show();
            } else {


                // firstPage 1 marks the first page after a sort or filter change, and it gets a new
                // adapter over the shared list.
                if(firstPage==1){
                    adapter = new HouseListAdapter(this, housesList, false);         //拿到的列表一样的改为一样的listview
                    if ((housesList.size()) < 10) {
                        listView.setPullLoadEnable(false);
                    } else {
                        listView.setPullLoadEnable(true);
                    }

                    listView.setAdapter(adapter);
                    firstPage = 0;
                } else if(refresh==99){
                    
                     housesList = new ArrayList<HouseListItem>();
                    
                    
                    housesList = ((GetAllHouseListResponse) responseEntity).getData();

                     adapter = new HouseListAdapter(this, housesList, false);         //拿到的列表一样的改为一样的listview
                     if ((housesList.size()) < 10) {
                         listView.setPullLoadEnable(false);
                     } else {
                         listView.setPullLoadEnable(true);
                     }

                     listView.setAdapter(adapter);
                     
                     refresh = 0;
                    
                    
                } else {
                    if(adapter==null){
                        adapter = new HouseListAdapter(this, housesList, false);         //拿到的列表一样的改为一样的listview
                        if ((housesList.size()) < 10) {
                            listView.setPullLoadEnable(false);
                        } else {
                            listView.setPullLoadEnable(true);
                        }

                        listView.setAdapter(adapter);
                    } 
                }
                
                
                // Runs in all three cases so the appended or replaced rows are drawn.
                adapter.notifyDataSetChanged();
              
            }


        } else if (action.equals("main/street")) { //位置选房

        	// The three filter replies share one builder; the number picks the dropdown slot and,
        	// for 2, the price label format.
        	initDropdownView(responseEntity,0);  
        	
        	
        } else if (action.equals("main/room")) { //户型

        	initDropdownView(responseEntity,1);  	
        	
        	
        } else if (action.equals("main/price")) {  //价格
        	
        	
        	initDropdownView(responseEntity,2);  	
        }

    }

    
    /**
     * Turns one filter reply into a DropdownView of labels and ids, with an extra last entry whose
     * id is empty so that choosing it clears the filter. Every reply is read as a
     * GetStreetResponse holding Tags.
     */
    private void initDropdownView(BaseResponseEntity responseEntity,int i){
    	
    	ArrayList<Tags> strList = ((GetStreetResponse) responseEntity).getData();
        
        // One extra slot for the catch-all entry. Example: two price Tags give labels of length 3,
        // with labels[2] the catch-all text and ids[2] empty.
        String labels[] = new String[strList.size() + 1];
        
        String ids[] = new String[strList.size() + 1];
        
        
        if(i == 2){
        	// Price labels show each range as min~max; the list is kept for the lookup in the
        	// price listener.
        	priceList =  strList;
        	for (int j = 0; j < strList.size(); j++) {
                labels[j] = strList.get(j).getMin_price()+"~"+strList.get(j).getMax_price();
                ids[j] = strList.get(j).getId();
            }
        }else{
        	  for (int j = 0; j < strList.size(); j++) {
                  labels[j] = strList.get(j).getName();
                  ids[j] = strList.get(j).getId();
              }
        }
        
        switch (i){
    	
        case 0:

            labels[strList.size()] = "全部";
            ids[strList.size()] = "";
            viewLeft = new DropdownView(this, i, labels, ids);
           
            mViewArray.add(viewLeft);
            
            break;
            
        case 1:
        	
        	labels[strList.size()] = "不限";
            ids[strList.size()] = "";
            viewMiddle = new DropdownView(this, i, labels, ids);
           
            mViewArray.add(viewMiddle);
                    	
        	break;
        	
        case 2:
        	labels[strList.size()] = "不限";
            ids[strList.size()] = "";
            viewRight = new DropdownView(this, i, labels, ids);
            

            mViewArray.add(viewRight);
            
        	break;
        	
        default:
        	break;
        }
        

        
        // Once all three dropdowns exist, they are re-added in a fixed left, middle, right order
        // whatever order the replies came in: replies for price, then street, then room still give
        // street, room, price.
        if(mViewArray.size() == 3){
        	
            mViewArray.clear();
            
            mViewArray.add(viewLeft);
            
            mViewArray.add(viewMiddle);
            
            mViewArray.add(viewRight);
            

            expandTabView.setValue(mViewArray);
            
            
            expandTabView.setTitle("位置选房", 0);
            expandTabView.setTitle("户型选房", 1);
            expandTabView.setTitle("价格选房", 2);


            // Each listener calls onPressBack on the tab view, shows the choice as its tab title,
            // stores the id as a filter and restarts the list from offset 0.
            viewLeft.setOnSelectListener(new DropdownView.OnSelectListener() {

                @Override
                public void getValue(String id, String showText) {

                    expandTabView.onPressBack();

                    expandTabView.setTitle(showText, 0);

                    // The catch-all entry gives an empty id, which getAllHouseList sends as an
                    // empty area_id.
                    street = id;

                    index = 0;

                    housesList.clear();
                    firstPage = 1;
                    getAllHouseList();
                }

            });
            
            viewMiddle.setOnSelectListener(new DropdownView.OnSelectListener() {

                @Override
                public void getValue(String id, String showText) {

                    expandTabView.onPressBack();

                    expandTabView.setTitle(showText, 1);

                    room_id = id;
                    index = 0;

                    housesList.clear();
                    firstPage = 1;

                    getAllHouseList();
                }

            });
            
            viewRight.setOnSelectListener(new DropdownView.OnSelectListener() {

                @Override
                public void getValue(String id, String showText) {

                    expandTabView.onPressBack();
                    expandTabView.setTitle(showText, 2);
                    
                    // The catch-all is matched by its label, other choices by id; an id with no
                    // match in priceList leaves the previous bounds in place.
                    if(showText.equals("不限")){
                    	
                    	 minprice = "";
                    	 maxprice = "";
                    	
                    }else {
                    	
                        for (int i = 0; i < priceList.size(); i++) {
                        	
        					if(priceList.get(i).getId().equals(id)){
        						
        						 minprice = priceList.get(i).getMin_price();
        						 maxprice = priceList.get(i).getMax_price();
        					}
        					
        				}
                    	
                    }
                    
                    
                    
                    
                    index = 0;

                    housesList.clear();
                    firstPage = 1;
                    
                    getAllHouseList();
                }

            });
            
       }
        
    }

    @Override
    public void onRefresh() {///刷新
        // Refresh restarts at offset 0 but keeps the last sort order, using the same savedSortMode
        // restore as load-more.
        loadmore = 10;
        index = 0;
        // Marks the next findbuilding reply for the refresh path. housesList is not cleared, so
        // that reply is first appended and then replaced.
        refresh=99;
        getAllHouseList();

        // onLoad runs as soon as getAllHouseList returns, not from the reply handler.
        onLoad();
    }

    /*
     * 加载更多
     */
    @Override
    public void onLoadMore() {

        // Only loadmore is set; index already points past the last requested page, so this asks
        // for the next ten.
        loadmore = 10;

        getAllHouseList();
        
        // No adapter yet while no page has listed a building.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        onLoad();
    }

    /**
     * Stops both the refresh and the load-more indicator and passes the current time, formatted as
     * yyyy-MM-dd HH:mm:ss, to setRefreshTime.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        listView.setRefreshTime(df.format(new Date()));
    }
}
