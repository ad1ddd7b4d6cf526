/*
 * Runs the house search screen: it loads house tags as buttons, shows stored search history and
 * looks up building names as the user types. When the activity is being restored from saved state,
 * it starts the splash screen and exits the application instead. Both network calls go through
 * makeJSONRequest and come back to handleSuccessResponse, which routes them by action string:
 * "main/tag" fills the tag buttons and "building/nowfindbuildingname" fills the suggestion list.
 * Tapping a tag, the search button or a suggestion opens BuildingListActivity, with either a tag
 * id or the typed keyword as an extra.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.SearchHistorylistAdapter;
import com.callaria.eBuyHouse.adapter.SearchResultAdapter;
import com.callaria.eBuyHouse.entity.request.GetNowFindBuildingRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHousesTagRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHousesTagResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.HousesTagItem;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchKeyWordItem;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchHousesActivity extends BaseFragmentActivity  implements View.OnClickListener, IAutoCompleteClick{
	FlowLayout flow;
	private EditText search_text;
	ImageView cancel;
	ImageView back;
	TextView search;
	LinearLayout back_btn_layout;
	private ListView searchResult;
	private ListView searchHistory;
	private String keyWord = "";
	SearchHistorylistAdapter adapter;
	/**
	 * City sent with each name lookup; it is set once in onCreate and is not changed while the
	 * screen is open.
	 */
	private String cityId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// On restore the screen is not rebuilt and the app restarts from the splash screen, so
		// none of the view fields below get assigned.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();

			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_search_houses);
			
			flow = (FlowLayout) findViewById(R.id.flow);
			search_text = (EditText) findViewById(R.id.search_text);
			cancel = (ImageView) findViewById(R.id.cancel);
			back = (ImageView) findViewById(R.id.back_btn);
			search = (TextView) findViewById(R.id.search);
			back_btn_layout = (LinearLayout) findViewById(R.id.back_btn_layout);
			back_btn_layout.setOnClickListener(this);
			cancel.setOnClickListener(this);
			back.setOnClickListener(this);
			search.setOnClickListener(this);
			searchHistory = (ListView) findViewById(R.id.search_history);
			search_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
				}
			});
			// Falls back to city "1" when the last selected city has a null or empty id, so an id
			// of "" gives cityId "1", while an id of "12" is used as is.
			if(ManagerApplication.getInstance().getLastSelectCity().getId() != null && !ManagerApplication.getInstance().getLastSelectCity().getId().equals("")){
				cityId = ManagerApplication.getInstance().getLastSelectCity().getId();
			}else{
				cityId = "1";
			}
			// The tag request goes out before the adapters and text watcher are set up, and its
			// result arrives later through handleSuccessResponse.
			gethousesTag();
			adapter = new SearchHistorylistAdapter(SearchHousesActivity.this);
			searchHistory.setAdapter(adapter);
			searchResult = (ListView) findViewById(R.id.search_result);
			// Registered last, after searchResult is found, because every edit calls
			// getSearchData, which uses searchResult.
			search_text.addTextChangedListener(textWatcher);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// History is reloaded on every resume, so keywords stored while another screen was open
		// show up on return.
		List<SearchKeyWordItem> searchkeywords = ManagerApplication.getInstance().getSearchKeyWordList();
		adapter.setList(searchkeywords);
		adapter.notifyDataSetChanged();
	}
	private void gethousesTag(){
		showProgressDialog(R.string.loading);
		GetHousesTagRequest request = new GetHousesTagRequest();
		// Uses the last selected city's id directly, not the cityId fallback worked out in
		// onCreate.
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		makeJSONRequest(request, 0);
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		// Any other action is ignored apart from closing the progress dialog above.
		if(action.equals("main/tag")){
			inithousesTag((GetHousesTagResponse)responseEntity);
		}else if(action.equals("building/nowfindbuildingname")){
			showSearchTip(responseEntity);
		}
	}
	private void inithousesTag(GetHousesTagResponse responseEntity){
		ArrayList<HousesTagItem> housestagItem = responseEntity.getHousestagItems();
		// Appends one white Button per tag to the FlowLayout, after any buttons already there.
		for (int i = 0; i < housestagItem.size(); i++) {
			Button btn = new Button(SearchHousesActivity.this);
			btn.setText(housestagItem.get(i).getName());
			// Copied to a final local so that each button's listener keeps its own tag id.
			final String tagid = housestagItem.get(i).getId();
			btn.setBackgroundColor(Color.parseColor("#ffffff"));
			flow.addView(btn);
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(SearchHousesActivity.this, BuildingListActivity.class);
					intent.putExtra("tagid", tagid);
					startActivity(intent);
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn_layout:
		case R.id.back_btn:
	        // Hides the soft keyboard tied to the search box before leaving, so it does not stay
	        // open over the previous screen.
	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.hideSoftInputFromWindow(search_text.getWindowToken(),0);
			onBackPressed();
			break;
		case R.id.search:
			doSearch(search_text.getText().toString());
			break;
		case R.id.cancel:
			// Clearing the text fires the text watcher, and with an empty box getSearchData hides
			// the suggestion list instead of sending a request.
			search_text.setText("");
			break;
		default:
			break;
		}
	}
	/**
	 * Passes the keyword unchanged, including an empty string, in the "searchhouses_name" extra.
	 */
	private void doSearch(String keyword){
		Intent intent = new Intent(SearchHousesActivity.this, BuildingListActivity.class);
		intent.putExtra("searchhouses_name", keyword);
		startActivity(intent);
	}
	
	private void showSearchTip(BaseResponseEntity responseEntity){
		Tags response = (Tags)responseEntity;
		ArrayList<Tags> data = response.getData();
		// A new adapter is built for each response, holding the search box and this activity as
		// its IAutoCompleteClick callback.
		SearchResultAdapter adapter = new SearchResultAdapter(SearchHousesActivity.this, data, search_text, SearchHousesActivity.this);
		searchResult.setAdapter(adapter);
		searchResult.setVisibility(View.VISIBLE);
	}
	TextWatcher textWatcher = new TextWatcher(){

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Fires after every edit, so typing "abc" sends three lookups, for "a", "ab" and
			// "abc".
			getSearchData();
		}};
		private void getSearchData(){
			if(search_text.getText().toString() == null || search_text.getText().toString().length() == 0){
				searchResult.setVisibility(View.GONE);
			}else{
				GetNowFindBuildingRequest request = new GetNowFindBuildingRequest();
				request.setCityid(cityId);
				request.setOffset(0);
				// Asks for at most 8 matches, starting from the first.
				request.setLimit(8);
				request.setBuilding_name(search_text.getText().toString());
				makeJSONRequest(request, 0);
			}
		}
		@Override
		public void setSearchData(String s) {
			search_text.setText(s);
			search_text.setSelection(s.length());
			doSearch(search_text.getText().toString());
		}
		@Override
		protected void onActivityResult(int requestCode, int resultCode,  
		        Intent data) {  
			super.onActivityResult(requestCode, resultCode, data);
		}

}
