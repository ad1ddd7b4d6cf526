/*
 * Search-and-filter screen that builds filter buttons from server responses and shows a running
 * count of matching buildings. onCreateView binds the views and takes cityId from the last
 * selected city, or "1" if none. It then sends street, area, tag, price and an unfiltered list
 * request through the host MainActivity. Each public init or show method takes one response: the
 * init methods fill a FlowLayout with toggle buttons, and each tap updates one filter field and
 * sends getAllHouseList, whose count showBuildingNum displays. The confirm button opens
 * BuildingListActivity with the current filters as extras, and the keyword search opens it with
 * just the typed text.
 */
package com.callaria.eBuyHouse.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.SearchResultAdapter;
import com.callaria.eBuyHouse.entity.request.GetPriceRequset;
import com.callaria.eBuyHouse.entity.request.homepage.AreaItem;
import com.callaria.eBuyHouse.entity.request.homepage.GetAreaRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetAreaResponse;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetRequset;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetResponse;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListRequest;
import com.callaria.eBuyHouse.entity.response.homepage.GetAllHouseListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHousesTagRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHousesTagResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HousesTagItem;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.BuildingListActivity;
import com.callaria.eBuyHouse.ui.ChoiceHouseActivity;
import com.callaria.eBuyHouse.ui.IAutoCompleteClick;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

/**
 * The host activity must be a MainActivity, because every request and autocomplete call casts
 * getActivity to it.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener,
        IAutoCompleteClick {

    private View view;
    private ListView searchResult;
    private EditText search_text;
    private LinearLayout houseLayout;
    private ImageView houseImageView;
    private LinearLayout shopsLayout;
    private ImageView shopsImageView;
    private ImageView villaImageView;
    private ImageView flatImageView;
    private ImageView[] imageViews;
    private LinearLayout villaLayout;
    private LinearLayout faltLayout;
    private Title title;
    private FlowLayout positionFlow;
    private FlowLayout area_flow;
    private FlowLayout feature_flow;
    private FlowLayout price_flow;
    private LinearLayout conmit_btn;
    private TextView search_btn;
    private TextView resultView;
    private String keyWord;
    private final int[] ICON = {R.drawable.house_p, R.drawable.flat_p,
            R.drawable.villa_p, R.drawable.shops_p};

    /**
     * Calls getSearchData after every edit, including the setText calls made by setSearchData and
     * setSearchViewText.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            getSearchData();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d("fragment", "FilterFragmentonCreateView");
        view = inflater.inflate(R.layout.fragment_filter, null);
        title = (Title) view.findViewById(R.id.title);
        houseLayout = (LinearLayout) view.findViewById(R.id.houses_layout);
        faltLayout = (LinearLayout) view.findViewById(R.id.flat_layout);
        villaLayout = (LinearLayout) view.findViewById(R.id.villa_layout);
        shopsLayout = (LinearLayout) view.findViewById(R.id.shops_layout);
        conmit_btn = (LinearLayout) view.findViewById(R.id.conmit_btn);
        search_text = (EditText) view.findViewById(R.id.search);
        houseImageView = (ImageView) view.findViewById(R.id.houses_image);
        flatImageView = (ImageView) view.findViewById(R.id.flat_image);
        villaImageView = (ImageView) view.findViewById(R.id.villa_image);
        shopsImageView = (ImageView) view.findViewById(R.id.shops_image);
        search_btn = (TextView) view.findViewById(R.id.search_btn);
        positionFlow = (FlowLayout) view.findViewById(R.id.position_flow);
        area_flow = (FlowLayout) view.findViewById(R.id.area_flow);
        price_flow = (FlowLayout) view.findViewById(R.id.price_flow);
        feature_flow = (FlowLayout) view.findViewById(R.id.feature_flow);
        resultView = (TextView) view.findViewById(R.id.result_view);
        // Shows a count of 0 until the first list response reaches showBuildingNum.
        resultView
                .setText(String.format(
                        getResources().getString(R.string.choice_btn), 0));
        imageViews = new ImageView[]{houseImageView, flatImageView,
                villaImageView, shopsImageView};

        search_text.addTextChangedListener(textWatcher);
        searchResult = (ListView) view.findViewById(R.id.search_result);
        // The suggestion list stays hidden until showSearchTip fills it.
        searchResult.setVisibility(View.GONE);

        houseLayout.setOnClickListener(this);
        faltLayout.setOnClickListener(this);
        villaLayout.setOnClickListener(this);
        shopsLayout.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        conmit_btn.setOnClickListener(this);

        // cityId must be set before the request methods below, since each one copies it into its
        // request. A missing last city, or one with an empty id, falls back to "1".
        if (ManagerApplication.getInstance().getLastSelectCity() != null && !ManagerApplication.getInstance().getLastSelectCity().getId().equals("")) {
            cityId = ManagerApplication.getInstance().getLastSelectCity().getId();
        } else {
            cityId = "1";
        }
        initTitle();
        // Sends one request per filter group, then a count request with no filters. All go through
        // makeJSONRequest with the same second argument, 0.
        getStreet();
        getArea();
        gethousesTag();
        GetPriceData();
        getAllHouseList();
        return view;
    }

    private void getSearchData() {
        // Empty text hides the suggestions instead of querying; any other text asks the host for
        // completions in the current city.
        if (search_text.getText().toString() == null
                || search_text.getText().toString().length() == 0) {
            searchResult.setVisibility(View.GONE);
        } else {
            ((MainActivity) getActivity()).getAutoComplete(cityId, search_text
                    .getText().toString());
        }

    }

    /**
     * Runs when a suggestion is picked: it puts the cursor at the end, then searches with the
     * exact text now in the field. setText also fires textWatcher, so an autocomplete request goes
     * out before the search activity starts.
     */
    @Override
    public void setSearchData(String s) {
        search_text.setText(s);
        search_text.setSelection(s.length());
        doSearch(search_text.getText().toString());
    }

    /**
     * A keyword search ignores every filter field; only the text is passed, under the extra key
     * searchhouses_name.
     */
    private void doSearch(String keyword) {
        Intent intent = new Intent(getActivity(), BuildingListActivity.class);
        intent.putExtra("searchhouses_name", keyword);
        startActivity(intent);
    }

    /**
     * The four tag request senders differ only in request type; each request carries just cityId.
     */
    private void getStreet() {
        GetStreetRequset requset = new GetStreetRequset();
        requset.setCityid(cityId);
        ((MainActivity) getActivity()).makeJSONRequest(requset, 0);
    }

    private void getArea() {
        GetAreaRequset requset = new GetAreaRequset();
        requset.setCityid(cityId);
        ((MainActivity) getActivity()).makeJSONRequest(requset, 0);
    }

    private void gethousesTag() {
        GetHousesTagRequest requset = new GetHousesTagRequest();
        requset.setCityid(cityId);
        ((MainActivity) getActivity()).makeJSONRequest(requset, 0);
    }

    private void GetPriceData() {
        GetPriceRequset requset = new GetPriceRequset();
        requset.setCityid(cityId);
        ((MainActivity) getActivity()).makeJSONRequest(requset, 0);
    }


    private void initTitle() {
        title.setText("找房");
        title.setRightButtonIcon(R.drawable.filter_map);
        // The right title button opens ChoiceHouseActivity with no extras.
        title.setRightBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), ChoiceHouseActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The type layouts map to indexes 0 house, 1 flat, 2 villa and 3 shops, the order that
        // changeBtnBg checks.
        switch (v.getId()) {
            case R.id.search_btn:
                doSearch(search_text.getText().toString());
                break;
            case R.id.houses_layout:

                changeBtnBg(0);

                break;
            case R.id.flat_layout:

                changeBtnBg(1);

                break;
            case R.id.villa_layout:

                changeBtnBg(2);

                break;
            case R.id.shops_layout:

                changeBtnBg(3);

                break;
            case R.id.conmit_btn:
                // Passes the filter fields as they stand. Filters never touched are still null
                // here, and deselected ones are empty strings, whereas getAllHouseList turns null
                // into an empty string.
                Intent intent = new Intent(getActivity(),
                        BuildingListActivity.class);
                intent.putExtra("publicity", publicity);
                intent.putExtra("min_area", min_area);
                intent.putExtra("max_area", max_area);
                intent.putExtra("minprice", minprice);
                intent.putExtra("maxprice", maxprice);
                intent.putExtra("street", street);
                intent.putExtra("tagid", tagid);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Index of the highlighted feature tag, or Integer.MAX_VALUE when none is. The sentinel can
     * never equal a list index, so the first tap on any tag selects it.
     */
    int selectedTag = Integer.MAX_VALUE;
    String tagid;

    /**
     * Casts to GetStreetResponse. Each button captures its index and street id for changestreet,
     * and streetlist position i holds button i so changestreet can restyle it by index.
     */
    public void inithousesStreet(BaseResponseEntity reponseEntity) {
        final ArrayList<Tags> streettags = ((GetStreetResponse) reponseEntity)
                .getData();
        for (int i = 0; i <= streettags.size() - 1; i++) {
            final Button btn = new Button(getActivity());
            btn.setText(streettags.get(i).getName());
            btn.setTextColor(Color.parseColor("#757576"));
            final String street_id = streettags.get(i).getId();
            btn.setBackgroundColor(Color.parseColor("#ECE9E4"));
            streetlist.add(i, btn);
            final int num = i;
            positionFlow.addView(btn);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changestreet(num, street_id);
                }

            });
        }
    }

    /**
     * street holds the selected street id, which getAllHouseList sends as area_id.
     */
    int selectedStreet = Integer.MAX_VALUE;
    String street;

    /**
     * The label depends on which bound is present. An empty min gives the max with the below
     * suffix, an empty max gives the min with the above suffix, and otherwise a range shows, e.g.
     * min "60" and max "90" give 60㎡~90㎡. changearea receives the raw bound strings, not the
     * label.
     */
    public void inithousesArea(BaseResponseEntity reponseEntity) {
        final ArrayList<AreaItem> areatags = ((GetAreaResponse) reponseEntity)
                .getData();
        for (int i = 0; i <= areatags.size() - 1; i++) {
            final Button btn = new Button(getActivity());
            final String minarea = areatags.get(i).getMin_area();
            final String maxarea = areatags.get(i).getMax_area();
            if (minarea == null || minarea.equals("")) {
                btn.setText(maxarea + "㎡以下");
            } else if (maxarea == null || maxarea.equals("")) {
                btn.setText(minarea + "㎡以上");
            } else {
                btn.setText(minarea + "㎡~" + maxarea + "㎡");
            }
            btn.setTextColor(Color.parseColor("#757576"));
            areatags.get(i).getId();
            btn.setBackgroundColor(Color.parseColor("#ECE9E4"));
            arealist.add(i, btn);
            area_flow.addView(btn);
            final int num = i;
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changearea(num, minarea, maxarea);
                }

            });
        }
    }

    int selectedArea = Integer.MAX_VALUE;
    String max_area;
    String min_area;

    /**
     * Same pattern as inithousesStreet, but it reads getHousestagItems, fills feature_flow and
     * housetaglist, and routes taps to changetag.
     */
    public void inithousesTag(BaseResponseEntity reponseEntity) {

        final ArrayList<HousesTagItem> housetags = ((GetHousesTagResponse) reponseEntity)
                .getHousestagItems();
        for (int i = 0; i <= housetags.size() - 1; i++) {
            final Button btn = new Button(getActivity());
            btn.setText(housetags.get(i).getName());
            btn.setTextColor(Color.parseColor("#757576"));
            final String tag_id = housetags.get(i).getId();
            btn.setBackgroundColor(Color.parseColor("#ECE9E4"));
            housetaglist.add(i, btn);
            final int num = i;
            feature_flow.addView(btn);
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    changetag(num, tag_id);
                }

            });
        }
    }

    /**
     * Every change method compares clear with 1. At 1, a tap only restores the default style of
     * its group; it leaves the selection and filter fields unchanged and sends no request.
     */
    int clear;

    /**
     * Resets every tag to the default style, then toggles. Tapping the selected index clears tagid
     * to "" and the selection; tapping another index highlights it and stores its id. Both
     * branches send a new count request. For example, with selectedTag 2: tapping 2 gives tagid ""
     * and selectedTag MAX_VALUE; tapping 4 highlights tag 4 and sets tagid to its id.
     */
    private void changetag(int num, String tag_id) {
        if (clear == 1) {

            for (int j = 0; j < housetaglist.size(); j++) {
                housetaglist.get(j).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                housetaglist.get(j).setTextColor(Color.parseColor("#757576"));

            }
        } else {

            for (int j = 0; j < housetaglist.size(); j++) {
                housetaglist.get(j).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                housetaglist.get(j).setTextColor(Color.parseColor("#757576"));

            }
            if (selectedTag == num) {
                housetaglist.get(num).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                housetaglist.get(num).setTextColor(Color.parseColor("#757576"));
                tagid = "";
                selectedTag = Integer.MAX_VALUE;
                getAllHouseList();
            } else {
                housetaglist.get(num).setBackgroundColor(
                        Color.parseColor("#7CA557"));
                housetaglist.get(num).setTextColor(Color.parseColor("#ffffff"));
                selectedTag = num;
                tagid = tag_id;
                getAllHouseList();
            }
        }
    }

    /**
     * Street buttons in response order; each index equals the num captured by that button's
     * listener.
     */
    ArrayList<Button> streetlist = new ArrayList<Button>();

    /**
     * Same toggle as changetag, writing street and selectedStreet instead.
     */
    private void changestreet(int num, String street_id) {
        if (clear == 1) {
            for (int j = 0; j < streetlist.size(); j++) {
                streetlist.get(j).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                streetlist.get(j).setTextColor(Color.parseColor("#757576"));
            }
        } else {
            for (int j = 0; j < streetlist.size(); j++) {
                streetlist.get(j).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                streetlist.get(j).setTextColor(Color.parseColor("#757576"));
            }
            if (selectedStreet == num) {
                streetlist.get(num).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                streetlist.get(num).setTextColor(Color.parseColor("#757576"));
                street = "";
                selectedStreet = Integer.MAX_VALUE;
                getAllHouseList();
            } else {
                streetlist.get(num).setBackgroundColor(
                        Color.parseColor("#7CA557"));
                streetlist.get(num).setTextColor(Color.parseColor("#ffffff"));
                selectedStreet = num;
                street = street_id;
                getAllHouseList();
            }
        }
    }

    ArrayList<Button> arealist = new ArrayList<Button>();
    ArrayList<Button> housetaglist = new ArrayList<Button>();

    /**
     * Same toggle again. Deselecting sets both bounds to "", and selecting copies the button's raw
     * bounds, which may themselves be empty or null.
     */
    private void changearea(int num, String minarea, String maxarea) {
        if (clear == 1) {
            for (int j = 0; j < arealist.size(); j++) {
                arealist.get(j).setBackgroundColor(Color.parseColor("#ECE9E4"));
                arealist.get(j).setTextColor(Color.parseColor("#757576"));
            }
        } else {
            for (int j = 0; j < arealist.size(); j++) {
                arealist.get(j).setBackgroundColor(Color.parseColor("#ECE9E4"));
                arealist.get(j).setTextColor(Color.parseColor("#757576"));
            }
            if (selectedArea == num) {
                arealist.get(num).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                arealist.get(num).setTextColor(Color.parseColor("#757576"));
                min_area = "";
                max_area = "";
                selectedArea = Integer.MAX_VALUE;
                getAllHouseList();
            } else {
                arealist.get(num).setBackgroundColor(
                        Color.parseColor("#7CA557"));
                arealist.get(num).setTextColor(Color.parseColor("#ffffff"));
                selectedArea = num;
                min_area = minarea;
                max_area = maxarea;
                getAllHouseList();
            }
        }
    }

    /**
     * Same toggle for prices, writing minprice, maxprice and selectedPrice.
     */
    private void changeprice(int num, String minp, String maxp) {
        if (clear == 1) {
            for (int j = 0; j < pricelist.size(); j++) {
                pricelist
                        .get(j)
                        .setBackgroundColor(Color.parseColor("#ECE9E4"));
                pricelist.get(j).setTextColor(Color.parseColor("#757576"));
            }
        } else {
            for (int j = 0; j < pricelist.size(); j++) {
                pricelist
                        .get(j)
                        .setBackgroundColor(Color.parseColor("#ECE9E4"));
                pricelist.get(j).setTextColor(Color.parseColor("#757576"));
            }
            if (selectedPrice == num) {
                pricelist.get(num).setBackgroundColor(
                        Color.parseColor("#ECE9E4"));
                pricelist.get(num).setTextColor(Color.parseColor("#757576"));
                minprice = "";
                maxprice = "";
                selectedPrice = Integer.MAX_VALUE;
                getAllHouseList();
            } else {
                pricelist.get(num).setBackgroundColor(
                        Color.parseColor("#7CA557"));
                pricelist.get(num).setTextColor(Color.parseColor("#ffffff"));
                selectedPrice = num;
                minprice = minp;
                maxprice = maxp;
                getAllHouseList();
            }
        }
    }

    /**
     * Type code sent as publicity: null before any type tap, and "" after a type is deselected.
     */
    String publicity;
    int selectedType = Integer.MAX_VALUE;

    /**
     * Toggle for the four property-type icons. selectedType holds the selected index and
     * publicity holds the code sent with the request. Tapping the selected type again sets
     * publicity to "" and selects nothing. An index outside 0..3 only resets the icons.
     */
    private void changeBtnBg(int i) {
        if (clear == 1) {
            houseImageView.setBackgroundResource(R.drawable.house_n);
            flatImageView.setBackgroundResource(R.drawable.flat_n);
            villaImageView.setBackgroundResource(R.drawable.villa_n);
            shopsImageView.setBackgroundResource(R.drawable.shops_n);

        } else {
            houseImageView.setBackgroundResource(R.drawable.house_n);
            flatImageView.setBackgroundResource(R.drawable.flat_n);
            villaImageView.setBackgroundResource(R.drawable.villa_n);
            shopsImageView.setBackgroundResource(R.drawable.shops_n);
            // Example: with selectedType MAX_VALUE, tapping flat (1) resets all icons, shows
            // flat_p, and sets selectedType to 1 and publicity to "45". Tapping flat again leaves
            // it at flat_n and sets publicity to "".
            if (i == 0) {
                if (selectedType == i) {
                    houseImageView.setBackgroundResource(R.drawable.house_n);
                    publicity = "";
                    selectedType = Integer.MAX_VALUE;
                    getAllHouseList();
                } else {
                    houseImageView.setBackgroundResource(R.drawable.house_p);
                    selectedType = i;
                    publicity = "41";
                    getAllHouseList();
                }

            } else if (i == 1) {
                if (selectedType == i) {
                    flatImageView.setBackgroundResource(R.drawable.flat_n);
                    publicity = "";
                    selectedType = Integer.MAX_VALUE;
                    getAllHouseList();
                } else {
                    flatImageView.setBackgroundResource(R.drawable.flat_p);
                    selectedType = i;
                    publicity = "45";
                    getAllHouseList();
                }
            } else if (i == 2) {
                if (selectedType == i) {
                    villaImageView.setBackgroundResource(R.drawable.villa_n);
                    publicity = "";
                    selectedType = Integer.MAX_VALUE;
                    getAllHouseList();
                } else {
                    villaImageView.setBackgroundResource(R.drawable.villa_p);
                    selectedType = i;
                    publicity = "44";
                    getAllHouseList();
                }
            } else if (i == 3) {
                if (selectedType == i) {
                    shopsImageView.setBackgroundResource(R.drawable.shops_n);
                    publicity = "";
                    selectedType = Integer.MAX_VALUE;
                    getAllHouseList();
                } else {
                    shopsImageView.setBackgroundResource(R.drawable.shops_p);
                    selectedType = i;
                    publicity = "43";
                    getAllHouseList();
                }
            }
        }
    }

    /**
     * selectedPrice uses the same MAX_VALUE sentinel; minprice and maxprice hold the raw bounds of
     * the chosen price button.
     */
    int selectedPrice = Integer.MAX_VALUE;
    String minprice, maxprice;

    /**
     * Casts the response to GetStreetResponse and reads the min and max price of each Tags entry.
     * Labels follow the same missing-bound rules as inithousesArea, with the currency suffixes.
     */
    public void initPrice(BaseResponseEntity reponseEntity) {

        final ArrayList<Tags> pricetags = ((GetStreetResponse) reponseEntity)
                .getData();
        for (int i = 0; i <= pricetags.size() - 1; i++) {
            final Button btn = new Button(getActivity());
            final String minp = pricetags.get(i).getMin_price();
            final String maxp = pricetags.get(i).getMax_price();
            if (minp == null || minp.equals("")) {
                btn.setText(maxp + "元以下");
            } else if (maxp == null || maxp.equals("")) {
                btn.setText(minp + "元以上");
            } else {
                btn.setText(minp + "元~" + maxp + "元");
            }
            btn.setTextColor(Color.parseColor("#757576"));
            pricetags.get(i).getId();
            btn.setBackgroundColor(Color.parseColor("#ECE9E4"));
            pricelist.add(i, btn);
            price_flow.addView(btn);
            final int num = i;
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // changeprice already sends a count request when clear is not 1, and this
                    // listener sends another straight after, so a normal price tap issues two.
                    changeprice(num, minp, maxp);
                    getAllHouseList();
                }

            });
        }
    }

    ArrayList<Button> pricelist = new ArrayList<Button>();
    String cityId;

    /**
     * Casts the response to GetAllHouseListResponse and uses only its count. Zero makes the
     * confirm button unclickable and grey; any other count makes it clickable with the orange
     * background. The count then fills the choice_btn format, e.g. 12 replaces the placeholder.
     */
    public void showBuildingNum(BaseResponseEntity reponseEntity) {
        int num = ((GetAllHouseListResponse) reponseEntity).getCount();
        if(num==0){
        	conmit_btn.setClickable(false);
        	conmit_btn.setBackgroundResource(R.drawable.confirm_button_grey);
        }else{
        	conmit_btn.setClickable(true);
        	conmit_btn.setBackgroundResource(R.drawable.orange_btn);
        }
        resultView.setText(String.format(getResources().getString(
                R.string.choice_btn), num));
    }

    /**
     * Builds a request from every filter field, using "" for any value never set, so each field is
     * always present. street is sent as area_id and tagid as tag_id. Limit 5 with offset 0 asks
     * for only the first page; showBuildingNum reads just the count from the reply.
     */
    private void getAllHouseList() {
        GetAllHouseListRequest requset = new GetAllHouseListRequest();
        requset.setCityid(cityId);
        requset.setLimit("5");
        requset.setOffset("0");
        requset.setRoom_id("");
        requset.setBuilding_name("");
        if (publicity != null) {
            requset.setPublicity(publicity);
        } else {
            requset.setPublicity("");
        }
        if (min_area != null) {
            requset.setMin_area(min_area);
        } else {
            requset.setMin_area("");
        }
        if (max_area != null) {
            requset.setMax_area(max_area);
        } else {
            requset.setMax_area("");
        }
        if (minprice != null) {
            requset.setMin_price(minprice);
        } else {
            requset.setMin_price("");
        }
        if (maxprice != null) {
            requset.setMax_price(maxprice);
        } else {
            requset.setMax_price("");
        }
        if (street != null) {
            requset.setArea_id(street);
        } else {
            requset.setArea_id("");
        }
        if (tagid != null) {
            requset.setTag_id(tagid);
        } else {
            requset.setTag_id("");
        }
        requset.setRecommended("DESC");
        requset.setPrice("");
        requset.setApi_price_status("");
        ((MainActivity) getActivity()).makeJSONRequest(requset, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replacing the text fires textWatcher, so a non-empty keyword also sends an autocomplete
     * request, and an empty one hides the suggestions.
     */
    public void setSearchViewText(String keyword) {

        search_text.setText(keyword);

    }

    /**
     * Casts the response to Tags and lists its getData entries. The adapter receives search_text
     * and this fragment, whose setSearchData implements IAutoCompleteClick.
     */
    public void showSearchTip(BaseResponseEntity response) {
        Tags searchdata = ((Tags) response);
        ArrayList<Tags> data = searchdata.getData();
        SearchResultAdapter adapter = new SearchResultAdapter(getActivity(), data,
                search_text, this);
        searchResult.setAdapter(adapter);
        searchResult.setVisibility(View.VISIBLE);

    }
}
