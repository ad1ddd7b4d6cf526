/*
 * Builds the discovery screen: a set of tool rows that each open SettingAboutWebActivity on a
 * fixed web page, two rows that open KnowledgeActivity and SearchBuildingActivity, and a
 * FlowLayout of tag buttons filled from the server. onCreateView wires the listeners, sets the
 * title and sends the tag request through MainActivity.makeJSONRequest. The reply comes back
 * through inithousesTag, which writes into flow, so it can only run after the view exists. Each
 * tag button opens KnowledgeActivity with its title as the search keyword.
 */
package com.callaria.eBuyHouse.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.foundpage.GetFoundTags;
import com.callaria.eBuyHouse.entity.response.foundpage.GetFoundTagsResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;
import com.callaria.eBuyHouse.ui.KnowledgeActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.SearchBuildingActivity;
import com.callaria.eBuyHouse.ui.SettingAboutWebActivity;
import com.callaria.eBuyHouse.ui.view.FlowLayout;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.Constants;

import java.util.ArrayList;

public class FoundFragment extends BaseFragment implements OnClickListener{
	private Title title;
	private LinearLayout nearby_house_layout,knowledge_layout;
	private RelativeLayout loan;
	private FlowLayout flow;
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d("fragment", "FoundFragmentonCreateView");
		// Inflated without a parent, so layout params from a container are not applied. The view
		// is kept in the field for the lookups that follow.
		view = inflater.inflate(R.layout.fragment_found, null);
		title = (Title) view.findViewById(R.id.title);
		flow = (FlowLayout) view.findViewById(R.id.flow);
		// The six tool rows share this fragment's onClick, which picks the page and title by view
		// id.
		view.findViewById(R.id.loan).setOnClickListener(this);
		view.findViewById(R.id.purchase_ability).setOnClickListener(this);
		view.findViewById(R.id.tax).setOnClickListener(this);
		view.findViewById(R.id.interest_rate).setOnClickListener(this);
		view.findViewById(R.id.repayment).setOnClickListener(this);
		view.findViewById(R.id.accumulation).setOnClickListener(this);
		view.findViewById(R.id.knowledge_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setClass(getActivity(),KnowledgeActivity.class);
				startActivity(intent);
			}
		});
		view.findViewById(R.id.nearby_house_layout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(),SearchBuildingActivity.class);
				startActivity(intent);
			}
		});
		initTitle();
		getFoundTags();
		return view;
	}

	private void getFoundTags() {
		GetFoundTags request = new GetFoundTags();
		// Sends the fixed city id "1" and passes 0 as the second argument of makeJSONRequest.
		request.setCityid("1");
		((MainActivity)getActivity()).makeJSONRequest(request,0);
	}

	private void initTitle() {
		title.setText("发现");
	}

	@Override
	public void onClick(View v) {
		// Both values stay null for an id that no case matches. Each case sets a page address and
		// the title that SettingAboutWebActivity shows.
		String sUri = null,bannerName = null;
		Intent intent = new Intent();
		
		switch (v.getId()) {
		case R.id.loan:{
			sUri="http://www.house-tools.example/weixin/dk.html";
			bannerName="贷款计算器";
			break;
		}
		case R.id.purchase_ability:{
			// Opens the same page as the loan row, under a different title.
			sUri="http://www.house-tools.example/weixin/dk.html";
			bannerName="购房能力评估";
			break;
		}
		case R.id.tax:{
			sUri="http://www.house-tools.example/weixin/sf.html";
			bannerName="税费计算器";
			break;
		}
		case R.id.interest_rate:{
			sUri="http://www.house-tools.example/weixin/lilv.html";
			bannerName="利率查询";
			break;
		}
		case R.id.repayment:{
			sUri="http://www.house-tools.example/weixin/hk.html";
			bannerName="提前还款计算器";
			break;
		}
		case R.id.accumulation:{
			sUri="http://www.house-tools.example/weixin/gjj.html";
			bannerName="公积金贷款";
			break;
		}
		default:
			break;
		}
		// Every tool row goes through the same web activity. Only BannerName and document_uri
		// differ between rows.
		Intent oIntent = new Intent().setClass(getActivity(), SettingAboutWebActivity.class);
		oIntent.putExtra("document_type", Constants.DOCUMENT_TYPE_AGREEMENT);
		oIntent.putExtra("BannerName", bannerName );
		oIntent.putExtra("document_uri", sUri);
		oIntent.putExtra("document_scope", "default");
		startActivity(oIntent);
	}

	/**
	 * Casts to GetFoundTagsResponse, so it must only receive the reply to the request from
	 * getFoundTags. Buttons are appended to flow in list order and never removed, so each call
	 * adds to what is already shown.
	 */
	public void inithousesTag(BaseResponseEntity responseEntity) {
		ArrayList<Tags> tags = ((GetFoundTagsResponse)responseEntity).getTags();
		for(int i = 0 ;i < tags.size();i++){
			Button btn = new Button(getActivity());
			btn.setText(tags.get(i).getTitle());
			btn.setTextColor(Color.parseColor("#666867"));
			// Copied into a final local so the listener below captures this tag's title rather
			// than the loop counter.
			final String keyword = tags.get(i).getTitle();
			btn.setBackgroundColor(Color.parseColor("#ece8e5"));
			flow.addView(btn);
			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),KnowledgeActivity.class);
					intent.putExtra("keyword",keyword);
					startActivity(intent);
					
				}
			});
		}
	}
}
