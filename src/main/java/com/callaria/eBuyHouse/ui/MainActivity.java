/*
 * Hosts the app's four-tab home screen: a ViewPager fed from a fixed fragment list, with a
 * TabPageIndicator that draws titles and icons from the parallel CONTENT and ICONS arrays. On a
 * normal start, onCreate stores a default city, loads the city list from a cache less than a day
 * old or from the network, and then builds the fragments and tabs. Every network reply arrives in
 * handleSuccessResponse, which picks the fragment to update from the action string. Fragments
 * therefore send requests through this activity and get their results back through it. Login state
 * lives in MyPreferences and is checked again whenever the fourth tab is selected.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.data.MyPreferences;
import com.callaria.eBuyHouse.entity.LocalCache;
import com.callaria.eBuyHouse.entity.mainpage.GetCityListRequest;
import com.callaria.eBuyHouse.entity.request.GetNowFindBuildingRequest;
import com.callaria.eBuyHouse.entity.request.homepage.LoginRequest;
import com.callaria.eBuyHouse.entity.response.homepage.LoginResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.CityItem;
import com.callaria.eBuyHouse.entity.response.mainpage.GetCityResponse;
import com.callaria.eBuyHouse.ui.fragment.FilterFragment;
import com.callaria.eBuyHouse.ui.fragment.FoundFragment;
import com.callaria.eBuyHouse.ui.fragment.MainFragment;
import com.callaria.eBuyHouse.ui.fragment.PersonalFragment;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.ui.view.tabPage.IconPagerAdapter;
import com.callaria.eBuyHouse.ui.view.tabPage.TabPageIndicator;
import com.callaria.eBuyHouse.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity{

	private Title mTitle;

	/**
	 * Tab title string resources. Its length sets the page count, so entry i must line up with
	 * ICONS[i] and with position i of fragmentList.
	 */
	private static final int[] CONTENT = new int[]{R.string.main_fragment_title, R.string.filter_fragment, R.string.found_fragment,R.string.main_personal };

	private CityItem cityItem;
	/**
	 * Assigned only at the end of a normal onCreate, so it stays null on the restore path, where
	 * the activity finishes at once.
	 */
	public static MainActivity instance;
	private MainFragment mainFragment;
	private FilterFragment filterFragment;
	private FoundFragment foundFragment;
	private PersonalFragment personalFragment;
	/**
	 * Filled once by initFragment in tab order. TabAdapter.getItem serves pages straight from this
	 * list.
	 */
	private List<Fragment> fragmentList=new ArrayList<Fragment>();

	private static final int[] ICONS = new int[]{R.drawable.tab_main,
		R.drawable.tab_filter, R.drawable.tab_found, R.drawable.tab_personal };
	private TabPageIndicator indicator;
	private ViewPager pager;
	private Context mContext;
	private String phone;
	private String pwd;
	private String keyWord;
	private String userId;
	String userEmail=null;
	String passwd=null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A restored instance is not rebuilt. The splash screen is started again and this activity
		// is closed.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_main);

			// The default city with id "1" is stored before the fragments are built, because
			// login, checkLogin and several requests read getLastSelectCity().
			cityItem = new CityItem();
			cityItem.setId("1");
			cityItem.setName("沈阳");
			ManagerApplication.getInstance().setLastSelectCity(cityItem);

			//加载城市列表
			getCity(true);

			mContext=this;
			// initFragment must run before initTab, because the adapter reads fragmentList
			// whenever the pager asks for a page.
			initFragment();
			initTab();

			instance = this;

		}
	}

	private void initFragment(){
		mainFragment=new MainFragment();
		filterFragment=new FilterFragment();
		foundFragment=new FoundFragment();
		personalFragment=new PersonalFragment();
		fragmentList.add(mainFragment);
		fragmentList.add(filterFragment);
		fragmentList.add(foundFragment);
		fragmentList.add(personalFragment);
	}

	/**
	 * init the tab
	 */
	private void initTab(){
		FragmentPagerAdapter adapter = new TabAdapter(getSupportFragmentManager());

		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(adapter);
		// A limit of 4 covers all three other pages, so no fragment is torn down on a tab switch
		// and the data it has loaded survives.
		pager.setOffscreenPageLimit(4);
		indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);

		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Position 3 is the personal tab. Selecting it re-checks login, so the tab shows
				// either the login form or the user info.
				if(position==3){
					checkLogin();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if(position==0&&MyPreferences.getLoginPhone()!=null&&!MyPreferences.getLoginPhone().equals("")&&
						MyPreferences.getLoginPassword()!=null&&!MyPreferences.getLoginPassword().equals("")&&
						ManagerApplication.getInstance().getLastSelectCity()!=null){
					
				}
				
			}
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Pages come from fragmentList, while titles, icons and the count come from CONTENT and ICONS.
	 * Adding a tab means extending all three together, or getItem and getIconResId go out of
	 * bounds.
	 */
	class TabAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return getResources().getString(CONTENT[position]);
		}

		@Override
		public int getIconResId(int index) {
			return ICONS[index];
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

	/**
	 * Static flag shared by all instances. It is true only during the 2000 ms window after a first
	 * back press.
	 */
	private static boolean isExit=false;
	@Override
	public void onBackPressed() {
		// The first press sets the flag and shows a hint, and a timer clears the flag 2000 ms
		// later. Presses at 0 s and 1.5 s exit the app, while presses at 0 s and 2.5 s only show
		// the hint again.
		if(!isExit)
		{
			isExit=true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			Timer tExit=new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit=false;
					tExit.cancel();
				}
			}, 2000); 

		}
		else
		{
			ManagerApplication.getInstance().exit(this);
			System.exit(0);
		}
	}

	@Override
	public void handleSuccessResponse(String action , BaseResponseEntity responseEntity){
		closeProgressDialog();
		if(action.equals("main/index")){
			if(mainFragment!=null){
				mainFragment.refresh(responseEntity);
			}

		}else if(action.equals("main/city")){
			ManagerApplication.getInstance().setCityList(((GetCityResponse)responseEntity).getData());
			// The cache id is the current time plus the action, so each save adds a new entry.
			// getCity later reads the newest one back through getLastLocalCache("main/city").
			String id=System.currentTimeMillis()+"main/city";
			ManagerApplication.getInstance().saveCache(id,System.currentTimeMillis(), responseEntity.getJson(), "main/city");

		}else if(action.equals("main/activity")){
			if(mainFragment!=null){
				mainFragment.refreshBanner(responseEntity);
			}
		}
		else if(action.equals("atricle/index")){
			if(foundFragment!=null){
				foundFragment.inithousesTag(responseEntity);
			}
		}
		else if(action.equals("main/street")){
			if(filterFragment!=null){
				filterFragment.inithousesStreet(responseEntity);
			}
		}
		else if(action.equals("main/area")){
			if(filterFragment!=null){
				filterFragment.inithousesArea(responseEntity);
			}
		}
		else if(action.equals("main/tag")){
			if(filterFragment!=null){
				filterFragment.inithousesTag(responseEntity);
			}
		}
		else if(action.equals("user/index")){
			if(personalFragment!=null){
				personalFragment.initUserInfo(responseEntity);
			}
		}
		else if(action.equals("login/login")){
			// Only status "200" counts as success. The phone and password saved then are the ones
			// doLogin kept in fields when it sent the request.
			if(((LoginResponse) responseEntity).getStatus().equals("200")){
				MyPreferences.setLoginPhone(phone);
				MyPreferences.setLoginPassword(pwd);
				MyPreferences.setLoginId(((LoginResponse) responseEntity).getData().getId());
				MyPreferences.setHeaderImage(((LoginResponse) responseEntity).getData().getHead_image());
				if(personalFragment!=null){
					personalFragment.getUserData();
				}
			}
			else{
				Toast.makeText(this, ""+((LoginResponse) responseEntity).getErrorInfo(), Toast.LENGTH_LONG).show();
			}
		}
		else if(action.equals("main/price")){
			if(filterFragment!=null){
				filterFragment.initPrice(responseEntity);
			}
		}
		else if(action.equals("building/findbuilding")){
			if(filterFragment!=null){
				filterFragment.showBuildingNum(responseEntity);
			}
		}
		else if(action.equals("building/nowfindbuildingname")){
			if(filterFragment!=null){
				filterFragment.showSearchTip(responseEntity);
			}
		}
	}

	//加载城市列表
	public void getCity(boolean fromCache) {
		if (fromCache) {
			LocalCache lastLocalCache = ManagerApplication.getInstance()
					.getLastLocalCache("main/city");
			if (lastLocalCache != null) {
				// 判断缓存离现在时间
				if (System.currentTimeMillis() - lastLocalCache.getTime() <= 24 * 60 * 60 * 1000) {
					GetCityResponse cityResponse = new GetCityResponse();
					// If parsing fails, the exception is only printed. The list is still set from
					// the response object and the method returns without a network request.
					try {
						cityResponse.fromJSONObject(new JSONObject(lastLocalCache.getJson()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only the list is set: resaving would renew the cache's time at each start.
					ManagerApplication.getInstance().setCityList(cityResponse.getData());
					return;
				} else {
					ManagerApplication.getInstance().deleteCache(lastLocalCache);
				}
			}
		}

		// Reached when fromCache is false, when there is no cache, or when the cache had expired.
		GetCityListRequest request = new GetCityListRequest();
		makeJSONRequest(request, 0);
	}

	/**
	 * 返回当前tab指示器
	 *
	 * @return
	 */
	public TabPageIndicator getIndicator(){
		return indicator;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The branches here test resultCode only, never requestCode. A cancelled login moves the
		// pager to tab 2.
		if(resultCode==Constants.LOGIN_CANCEL){
			indicator.setCurrentItem(2);
		}
		else if(resultCode==Constants.LOGIN_SUCC){
			personalFragment.getUserData();
		}

		Intent intent=new Intent();
		// Result code 2 carries a "keyword" extra, which goes into the filter tab's search box.
		switch (resultCode) {
		case 2:
			filterFragment.setSearchViewText(data.getStringExtra("keyword"));
			break;
		case Constants.LOGIN_SUCC:
			personalFragment.getUserData();
			break;
		case Constants.GOTO_LOGIN:
			personalFragment.showLoginView(true);
			break;
		case Constants.GOTO_REG:
			intent.setClass(this, RegisterActivity.class);
			// Register is started for a result with request code 4001, so its result code comes
			// back through this same method.
			startActivityForResult(intent, 4001);
			break;
		case Constants.GOTO_PER:
			pager.setCurrentItem(3);
			personalFragment.getUserData();
			break;
		default:
			break;
		}


	}

	/**
	 * 更加我的页面状态来显示登录页或者登录信息页
	 */
	public void checkLogin(){
		// The user counts as logged in with a non-empty saved phone, a non-empty login id and a
		// selected city. Otherwise the personal tab shows its login form.
		if(MyPreferences.getLoginPhone()!=null&&!MyPreferences.getLoginPhone().equals("")&&
				MyPreferences.getLoginId()!=null&&!MyPreferences.getLoginId().equals("")&&
				ManagerApplication.getInstance().getLastSelectCity()!=null){
			personalFragment.showLoginView(false);
			personalFragment.getUserData();
		}
		else{
			personalFragment.showLoginView(true);
		}
	}

	/**
	 * 进行登录操作
	 *
	 * @param phone
	 * @param pwd
	 */
	public void doLogin(String phone,String pwd){
		// Needs a selected city, since getLastSelectCity().getId() is called directly. The
		// credentials are kept in fields only so that a later "login/login" success can save them.
		LoginRequest loginRequest = new LoginRequest();
		loginRequest.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		loginRequest.setTelephone(phone);
		loginRequest.setPassword(pwd);
		makeJSONRequest(loginRequest, 0);
		this.phone=phone;
		this.pwd=pwd;
	}

	/**
	 * 切换tab
	 *
	 * @param index
	 */
	public void setCurrentTab(int index){
		pager.setCurrentItem(index);
	}

	/**
	 * 获取搜索框联想内容
	 *
	 * @param str
	 */
	public void getAutoComplete(String city,String str){
		// Always asks for the first 8 matches of the typed building name in the given city (offset
		// 0, limit 8).
		GetNowFindBuildingRequest request = new GetNowFindBuildingRequest();
		request.setCityid(city);
		request.setOffset(0);
		request.setLimit(8);
		request.setBuilding_name(str);
		makeJSONRequest(request,0);
	}
}
