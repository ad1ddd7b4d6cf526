/*
 * Drives the home screen: a pull-to-refresh XListView of houses paged ten at a time, with a header
 * holding shortcut buttons and two banners. House pages and banners are requested through
 * MainActivity, and their replies come back into refresh and refreshBanner. Those two fill the
 * list or header and write the one-day cache that getHouseData and getbanner read on the next
 * start. The index field is the paging cursor they all share: each network request sends it as the
 * offset and then adds ten, so a value of 10 marks the first page. Choosing a new city or pulling
 * to refresh resets it to zero and bypasses the cache.
 */
package com.callaria.eBuyHouse.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.HouseListAdapter;
import com.callaria.eBuyHouse.entity.LocalCache;
import com.callaria.eBuyHouse.entity.mainpage.GetHouseListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.BannerItem;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBannerRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBannerResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHouseListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;
import com.callaria.eBuyHouse.ui.BuildingListActivity;
import com.callaria.eBuyHouse.ui.ChoiceHouseActivity;
import com.callaria.eBuyHouse.ui.CityListActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.OrderCarActivity;
import com.callaria.eBuyHouse.ui.SearchBuildingActivity;
import com.callaria.eBuyHouse.ui.SearchHousesActivity;
import com.callaria.eBuyHouse.ui.SettingAboutWebActivity;
import com.callaria.eBuyHouse.ui.view.XListView.XListView;
import com.callaria.eBuyHouse.ui.view.XListView.XListView.IXListViewListener;
import com.callaria.eBuyHouse.util.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：
 */
public class MainFragment extends BaseFragment implements OnClickListener, IXListViewListener {
	private TextView city;
	private View header;
	private XListView listView;
	private HouseListAdapter adapter;
	private ArrayList<HouseListItem> housesList;
	private TextView search;
	private CityItem cityItem;
	private TextView banner_left_title,banner_left_description,banner_right_title,banner_right_description;
	private ImageView banner_left_image,banner_right_image;
	/**
	 * Request code for the city picker. onActivityResult reloads only when this code comes back
	 * with the result code START_CITY_RESPONSE.
	 */
	private static final int START_CITY_REQUEST = 10000;
	public static final int START_CITY_RESPONSE = 10001;
	/**
	 * Offset for the next house page. It already points one page ahead of the reply being handled:
	 * it is 10 while the first page (offset 0) is in flight.
	 */
	private int index = 0;
	private LinearLayout search_layout;
	private View view;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		Log.d("fragment", "MainFragmentonCreateView savedInstanceState =" + savedInstanceState);
		view = inflater.inflate(R.layout.fragment_main, null);
		search = (TextView) view.findViewById(R.id.search);
		view.findViewById(R.id.search_layout).setOnClickListener(this);
		view.findViewById(R.id.city_btn).setOnClickListener(this);
		view.findViewById(R.id.map_btn).setOnClickListener(this);
		listView = (XListView) view.findViewById(R.id.list_view);
		// The header is inflated on its own and added with addHeaderView, so its banner and
		// shortcut views are found through header, not view.
		header = LayoutInflater.from(getActivity()).inflate(R.layout.main_list_header, null);
		city = (TextView) view.findViewById(R.id.city);
		header.findViewById(R.id.foud_house_btn).setOnClickListener(this);
		header.findViewById(R.id.schedule_car_btn).setOnClickListener(this);
		// Until refreshBanner installs its own listener, a tap on banner2 reaches onClick, which
		// has no case for it and does nothing.
		header.findViewById(R.id.banner2).setOnClickListener(this);
		banner_left_title = (TextView) header.findViewById(R.id.banner_left_title);
		banner_left_description = (TextView) header.findViewById(R.id.banner_left_description);
		banner_left_image = (ImageView) header.findViewById(R.id.banner_left_image);
		banner_right_title = (TextView) header.findViewById(R.id.banner_right_title);
		banner_right_description = (TextView) header.findViewById(R.id.banner_right_description);
		banner_right_image = (ImageView) header.findViewById(R.id.banner_right_image);
		header.findViewById(R.id.near_house_btn).setOnClickListener(this);
		// The same list instance is handed to the adapter in refresh, so it must be changed in
		// place, never replaced.
		housesList = new ArrayList<HouseListItem>();
		listView.addHeaderView(header);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		// Both loads start from the cache when a fresh entry exists.
		initData(true);
		getbanner(true);
		return view;
	}

	public void initData(boolean fromCache) {
		((MainActivity) getActivity()).showProgressDialog(R.string.loading);
		// Stored in the field so refresh can build the cache key and onRefresh and onLoadMore can
		// reuse it. It may be null.
		cityItem = ManagerApplication.getInstance().getLastSelectCity();
		getHouseData(cityItem, fromCache);
	}

	/**
	 * With fromCache, the selected city's banner entry younger than one day is replayed through
	 * MainActivity instead of making a network call. An older entry is deleted and a request is
	 * sent. Without fromCache the cache is never read. Without a selected city, the request sends
	 * no city id, as in getHouseData.
	 */
	public void getbanner(boolean fromCache) {
		CityItem selected = ManagerApplication.getInstance().getLastSelectCity();
		String cityId = selected == null ? null : selected.getId();
		if (fromCache) {
			LocalCache cache = ManagerApplication.getInstance().getLastLocalCache("main/activity" + cityId);
			if (cache != null) {
				long millis = System.currentTimeMillis() - cache.getTime();
				// 24 * 60 * 60 * 1000 = 86,400,000 ms. An entry written 25 hours ago is deleted,
				// and control falls through to the network request below.
				if (millis > 24 * 60 * 60 * 1000) {
					ManagerApplication.getInstance().deleteCache(cache);
				} else {
					GetBannerResponse responseEntity = new GetBannerResponse();
					try {
						// On a JSONException the stack trace is printed and the response, however
						// far parsing got, is still passed on.
						responseEntity.fromJSONObject(new JSONObject(cache.getJson()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					((MainActivity) getActivity()).handleSuccessResponse("main/activity", responseEntity);
					// Returning here skips the network request entirely.
					return;
				}

			}

		}
		GetBannerRequest request = new GetBannerRequest();
		request.setCityid(cityId);
		((MainActivity) getActivity()).makeJSONRequest(request, 0);
	}

	/**
	 * Follows the same one-day cache rule as getbanner, under "main/index" plus the city id. The
	 * city label changes only on the network path; a cache hit counts as the first page.
	 */
	private void getHouseData(CityItem cityItem, boolean fromCache) {
		if (fromCache) {
			// String concatenation turns a null city into the text "null", so every entry saved
			// without a city shares one key.
			LocalCache cache = ManagerApplication.getInstance().getLastLocalCache("main/index" + (cityItem == null ? null : cityItem.getId()));
			if (cache != null) {
				long millis = System.currentTimeMillis() - cache.getTime();
				if (millis > 24 * 60 * 60 * 1000) {
					ManagerApplication.getInstance().deleteCache(cache);
				} else {
					GetHouseListResponse responseEntity = new GetHouseListResponse();
					try {
						responseEntity.fromJSONObject(new JSONObject(cache.getJson()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					((MainActivity) getActivity()).handleSuccessResponse("main/index", responseEntity);
					// Set after the replay so the next onLoadMore asks for offset 10, the page
					// after the cached one.
					index = 10;
					return;
				}
			}
		}
		GetHouseListRequest request = new GetHouseListRequest();
		if (cityItem != null) {
			city.setText(cityItem.getName());
			request.setCityid(cityItem.getId());
		}
		// Sends the offset, then advances it: from index 0 this sends offset 0 and leaves index at
		// 10; the next call sends 10 and leaves 20.
		request.setOffset(String.valueOf(index));
		index = index+10;
		// The page size must stay in step with the step of ten above and with the index == 10
		// checks in refresh.
		request.setLimit("10");
		((MainActivity) getActivity()).makeJSONRequest(request, 0);
	}

	@Override
	public void onClick(View v) {
		// Shared by the cases that only need a target class; the search case builds its own
		// Intent.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.search_layout:{
				Intent searchIntent = new Intent(getActivity(), SearchHousesActivity.class);
				startActivity(searchIntent);
				break;
			}
			case R.id.city_btn:{
				// Started for a result so onActivityResult can reload once a city is picked.
				startActivityForResult(new Intent(getActivity(), CityListActivity.class), START_CITY_REQUEST);
				break;
			}
			case R.id.map_btn:{
				intent.setClass(getActivity(),ChoiceHouseActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.foud_house_btn:{
				intent.setClass(getActivity(),BuildingListActivity.class);
				intent.putExtra("FilterFragment", 1);
				startActivity(intent);
				break;
			}
			case R.id.schedule_car_btn:{
				intent.setClass(getActivity(),OrderCarActivity.class);
				startActivity(intent);
				break;
			}
			case R.id.near_house_btn:{
				intent.setClass(getActivity(),SearchBuildingActivity.class);
				startActivity(intent);
				break;
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result from the city picker carrying START_CITY_RESPONSE triggers a reload. The
		// reload bypasses the cache, so the new city's houses and banners are fetched.
		if (requestCode == START_CITY_REQUEST && resultCode == START_CITY_RESPONSE) {
			// Paging restarts at offset 0 for the new city.
			index = 0;
			initData(false);
			getbanner(false);
		}
	}

	public void refresh(BaseResponseEntity responseEntity) {
		// the first page from the server replaces what was listed before
		if (index == 10) {
			housesList.clear();
		}
		// Pages are appended, so offsets 0, 10 and 20 grow the list to 10, 20 and 30 items when
		// each reply carries ten.
		housesList.addAll(((GetHouseListResponse) responseEntity).getHouseListItems());
		// The adapter is created on the first reply and holds housesList. Later replies only
		// notify it.
		if (adapter == null) {
			adapter = new HouseListAdapter(getActivity(), housesList, false);
			listView.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		// Called on every reply, whichever path triggered the load.
		listView.stopLoadMore();
		// Only the first page is cached under "main/index" plus the city id, so a cache hit
		// restores just that page.
		if(index == 10) {
			// The row id is the current time plus the tag, so each save gets a new id. The last
			// argument is the same string that getHouseData passes to getLastLocalCache.
			String id = System.currentTimeMillis() + "main/index";
			ManagerApplication.getInstance().saveCache(id, System.currentTimeMillis(), responseEntity.getJson(), "main/index" + (cityItem == null ? null : cityItem.getId()));
		}
	}

	public void refreshBanner(BaseResponseEntity responseEntity) {
		final ArrayList<BannerItem> bannerItems = ((GetBannerResponse) responseEntity).getData();
		// With fewer than two items the header keeps its layout defaults and nothing is cached, so
		// the next start asks the network again.
		if (bannerItems.size() < 2) {
			return;
		}
		banner_left_title.setText(bannerItems.get(0).getTitle());
		banner_left_description.setText(bannerItems.get(0).getDescription());
		banner_right_title.setText(bannerItems.get(1).getTitle());
		banner_right_description.setText(bannerItems.get(1).getDescription());
		// image_loading is passed for both drawable arguments, and the target size is 50dp in each
		// dimension.
		VolleyWrapper.getImage(bannerItems.get(0).getImage_url(), new JSONObject(), banner_left_image, R.drawable.image_loading,
				R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen50dp),
				getResources().getDimensionPixelSize(R.dimen.dimen50dp));
		VolleyWrapper.getImage(bannerItems.get(1).getImage_url(), new JSONObject(), banner_right_image, R.drawable.image_loading,
				R.drawable.image_loading, getResources().getDimensionPixelSize(R.dimen.dimen50dp),
				getResources().getDimensionPixelSize(R.dimen.dimen50dp));
		// The listeners read from the final bannerItems captured here. Each new reply installs new
		// listeners that use its own list.
		header.findViewById(R.id.banner1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent oIntent = new Intent().setClass(getActivity(), SettingAboutWebActivity.class);
				oIntent.putExtra("document_type", Constants.DOCUMENT_TYPE_AGREEMENT);
				oIntent.putExtra("BannerName", bannerItems.get(0).getTitle());
				oIntent.putExtra("document_uri", bannerItems.get(0).getUrl());
				oIntent.putExtra("document_content", bannerItems.get(0).getDescription());
				oIntent.putExtra("document_picture", bannerItems.get(0).getImage_url());
				// The banner taps also set content, picture and document_is_activity, which the
				// tool pages opened from the discovery screen do not.
				oIntent.putExtra("document_is_activity", true);
				oIntent.putExtra("document_scope", "default");
				startActivity(oIntent);
			}
		});
		header.findViewById(R.id.banner2).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent oIntent = new Intent().setClass(getActivity(), SettingAboutWebActivity.class);
				oIntent.putExtra("document_type", Constants.DOCUMENT_TYPE_AGREEMENT);
				oIntent.putExtra("BannerName", bannerItems.get(1).getTitle());
				oIntent.putExtra("document_uri", bannerItems.get(1).getUrl());
				oIntent.putExtra("document_content", bannerItems.get(1).getDescription());
				oIntent.putExtra("document_picture", bannerItems.get(1).getImage_url());
				oIntent.putExtra("document_is_activity", true);
				oIntent.putExtra("document_scope", "default");
				startActivity(oIntent);
			}
		});
		String id =System.currentTimeMillis() + "main/activity";
		CityItem selected = ManagerApplication.getInstance().getLastSelectCity();
		// The cache key is rebuilt from the currently selected city, the same way getbanner builds
		// the key it reads.
		ManagerApplication.getInstance().saveCache(id, System.currentTimeMillis(), responseEntity.getJson(), "main/activity" + (selected == null ? null : selected.getId()));
	}

	public TextView getCity() {
		return city;
	}

	public void setCity(TextView city) {
		this.city = city;
	}

	private void onLoad() {
		listView.stopRefresh();
		// Stamps the time shown by the list, in yyyy-MM-dd HH:mm:ss form.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		listView.setRefreshTime(df.format(new Date()));
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes the next reply count as the first page, so refresh clears the list
		// and rewrites the cache.
		index = 0;
		getHouseData(cityItem, false);
		getbanner(false);
		((MainActivity) getActivity()).getCity(false);
		// onLoad runs right after the requests are sent, not when their replies arrive.
		onLoad();
	}

	@Override
	public void onLoadMore() {
		// Uses the current index, so each call fetches the page after the last one requested. The
		// cache is never read here.
		getHouseData(cityItem, false);
		// Notifies before the new page arrives; refresh notifies again once it is added.
		adapter.notifyDataSetChanged();
	}

}
