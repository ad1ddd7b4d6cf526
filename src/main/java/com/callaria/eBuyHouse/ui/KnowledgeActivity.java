/*
 * Lists knowledge articles for the last selected city, fetching ten entries from offset zero per
 * request. A "keyword" extra starts a keyword search with the tag area hidden; otherwise the list
 * for consultation type 1 loads, and three toggle buttons reload it for types 1 to 3.
 * getknowledgelist, getknowledgelistFromKeyword and getknowledgelistFromTitle each open a progress
 * dialog and send a request through makeJSONRequest; handleSuccessResponse closes the dialog and
 * branches on the returned action string. Only the "atricle/list" reply also relabels the toggle
 * buttons and rebuilds the tag buttons, each of which runs a keyword search on its own title. The
 * title bar can switch to a search box that searches by title.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.KnowledgeListAdapter;
import com.callaria.eBuyHouse.entity.response.foundpage.GetknowledgelistFromKeywordRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetknowledgelistFromTitleRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.ConsultationTypeItem;
import com.callaria.eBuyHouse.entity.response.mainpage.GetknowledgelistRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetknowledgelistResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.entity.response.mainpage.knowledgeListItem;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class KnowledgeActivity extends BaseFragmentActivity implements OnClickListener {
	private LinearLayout all_textBtn_layout;
	private LinearLayout not_go_textBtn_layout;
	private LinearLayout haved_go_textBtn_layout;
	private Button all_textBtn;
	private Button not_go_textBtn;
	private Button haved_go_textBtn;
	ListView knowledge_list;
	FlowLayout flow;
	KnowledgeListAdapter knowledgelistadapter;
	LinearLayout flow_layout;
	String keyword;
	private Title mTitle;
	TextView search_text;
	EditText knowledge_name;
	LinearLayout search_layout;
	ImageView back_btn;
	ImageView search_btn;
	TextView title_text;
	/**
	 * Currently selected consultation type, 1 to 3, matching the three toggle buttons; sent as a
	 * string.
	 */
	int consultation = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromRestore reports a restored state, the screen is not rebuilt; it opens the
		// splash screen and closes itself.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_knowledge);
			flow = (FlowLayout) findViewById(R.id.flow);
			knowledge_list = (ListView) findViewById(R.id.knowledge_list);
			all_textBtn_layout = (LinearLayout) findViewById(R.id.all_textBtn_layout);
			not_go_textBtn_layout = (LinearLayout) findViewById(R.id.not_go_textBtn_layout);
			haved_go_textBtn_layout = (LinearLayout) findViewById(R.id.haved_go_textBtn_layout);
			all_textBtn = (Button) findViewById(R.id.all_textBtn);
			not_go_textBtn = (Button) findViewById(R.id.not_go_textBtn);
			haved_go_textBtn = (Button) findViewById(R.id.haved_go_textBtn);
			flow_layout = (LinearLayout) findViewById(R.id.flow_layout);
			// Null when the extra is absent, which picks the type-1 list below.
			keyword = getIntent().getStringExtra("keyword");

			all_textBtn.setOnClickListener(this);
			not_go_textBtn.setOnClickListener(this);
			haved_go_textBtn.setOnClickListener(this);
			if (keyword != null) {
				getknowledgelistFromKeyword(keyword);
				// A keyword search hides the tag area, as its buttons are only filled from an
				// "atricle/list" reply.
				flow_layout.setVisibility(View.GONE);
			} else {
				getknowledgelist(consultation);
			}
			// Looks up the title bar views, so it must run after setContentView.
			initTitile();
		}
	}
	
	private void initTitile() {
		back_btn = (ImageView) findViewById(R.id.back_btn);
		search_btn = (ImageView) findViewById(R.id.search_btn);
		title_text = (TextView) findViewById(R.id.title_text);
		search_layout = (LinearLayout)findViewById(R.id.search_layout);
		knowledge_name = (EditText)findViewById(R.id.knowledge_name);
		search_text = (TextView)findViewById(R.id.search_text);
		back_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Swaps the title text and search icon for the search field and its trigger text.
		search_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				title_text.setVisibility(View.GONE);
				search_layout.setVisibility(View.VISIBLE);
				search_btn.setVisibility(View.GONE);
				search_text.setVisibility(View.VISIBLE);
			}
		});
		search_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The field's text is sent as typed, including an empty string.
				getknowledgelistFromTitle(knowledge_name.getText().toString());
			}
		});
	}

	private void getknowledgelist(int consultation) {
		showProgressDialog(R.string.loading);
		GetknowledgelistRequest request = new GetknowledgelistRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		// Limit and offset are sent as strings; every request fetches the first ten results only.
		request.setLimit("10");
		request.setOffset("0");
		request.setConsultation(String.valueOf(consultation));
		// All three request types pass the same second argument, so replies are told apart only by
		// action in handleSuccessResponse.
		makeJSONRequest(request, 0);
	}
	
	private void getknowledgelistFromKeyword(String keyword) {
		showProgressDialog(R.string.loading);
		GetknowledgelistFromKeywordRequest request = new GetknowledgelistFromKeywordRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setLimit("10");
		request.setOffset("0");
		request.setKeywords(keyword);
		makeJSONRequest(request, 0);
	}
	
	private void getknowledgelistFromTitle(String title) {
		showProgressDialog(R.string.loading);
		GetknowledgelistFromTitleRequest request = new GetknowledgelistFromTitleRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setLimit("10");
		request.setOffset("0");
		request.setTitle(title);
		makeJSONRequest(request, 0);
	}

	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		// The dialog is closed before branching, so it also closes for replies whose action
		// matches no branch.
		closeProgressDialog();
		if (action.equals("atricle/list")) {
			ArrayList<knowledgeListItem> knowledgelist = new ArrayList<knowledgeListItem>();
			knowledgelist = ((GetknowledgelistResponse) responseEntity).getData();
			// A new adapter is built from each reply, replacing the whole list rather than
			// appending.
			KnowledgeListAdapter knowledgelistadapter = new KnowledgeListAdapter(KnowledgeActivity.this, knowledgelist);
			knowledge_list.setAdapter(knowledgelistadapter);
			// The toggle buttons take their labels from the reply, so their text follows the
			// server's type names.
			ConsultationTypeItem headtag = ((GetknowledgelistResponse) responseEntity).getConsultationType();
			all_textBtn.setText(headtag.getType1());
			not_go_textBtn.setText(headtag.getType2());
			haved_go_textBtn.setText(headtag.getType3());
			inithousesTag(((GetknowledgelistResponse) responseEntity).getTag());
		} else if (action.equals("atricle/searchtag")) {
			ArrayList<knowledgeListItem> knowledgelist = new ArrayList<knowledgeListItem>();
			knowledgelist = ((GetknowledgelistResponse) responseEntity).getData();
			KnowledgeListAdapter knowledgelistadapter = new KnowledgeListAdapter(KnowledgeActivity.this, knowledgelist);
			knowledge_list.setAdapter(knowledgelistadapter);
		} else if (action.equals("atricle/searchlist")) {
			ArrayList<knowledgeListItem> knowledgelist = new ArrayList<knowledgeListItem>();
			knowledgelist = ((GetknowledgelistResponse) responseEntity).getData();
			KnowledgeListAdapter knowledgelistadapter = new KnowledgeListAdapter(KnowledgeActivity.this, knowledgelist);
			knowledge_list.setAdapter(knowledgelistadapter);
		}
	}

	private void inithousesTag(ArrayList<Tags> tags) {
		// Clearing first keeps repeated list loads, such as switching type, from stacking
		// duplicate tag buttons.
		flow.removeAllViews();
		for (int i = 0; i < tags.size(); i++) {
			Button btn = new Button(this);
			btn.setText(tags.get(i).getTitle());
			btn.setTextColor(Color.parseColor("#666867"));
			// A final copy per iteration lets each button's listener search its own tag title.
			final String keyword = tags.get(i).getTitle();
			btn.setBackgroundColor(Color.parseColor("#ffffff"));
			flow.addView(btn);
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					getknowledgelistFromKeyword(keyword);
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// Each case marks its own layout with the pressed drawable and the other two with the
		// normal one, then reloads the list for that type.
		switch (v.getId()) {
		case R.id.all_textBtn:
			consultation = 1;
			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
			not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			getknowledgelist(consultation);
			break;
		case R.id.not_go_textBtn:
			consultation = 2;
			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
			haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			getknowledgelist(consultation);
			break;
		case R.id.haved_go_textBtn:
			consultation = 3;
			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			not_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			haved_go_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
			getknowledgelist(consultation);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only resultCode 1 is handled, whatever the requestCode, and the returned data must then
		// carry a "keyword" extra to search.
		if (resultCode == 1) {
			final String keyword = data.getStringExtra("keyword");
			getknowledgelistFromKeyword(keyword);
		}
		
	}
}
