/*
 * Shows a paged list of reviews for one building, whose id arrives in the INTENT_BID extra,
 * filtered by a type string that is either empty or "1". Each page is a building/review request
 * for ten items at offset index. The success handler advances index by ten, then either appends to
 * commentList or, after a pull-to-refresh, swaps in the returned page. The toggles and a
 * successful return from MyCommentActivity reset index, clear the list and set firstPage, so the
 * next response attaches a new adapter. When restored from saved state, it starts the splash
 * screen, finishes and calls the application's exit instead of building views.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.CommentlistAdapter;
import com.callaria.eBuyHouse.entity.response.foundpage.CommentList;
import com.callaria.eBuyHouse.entity.response.foundpage.GetCommentListRequest;
import com.callaria.eBuyHouse.entity.response.foundpage.GetCommentListResponse;
import com.callaria.eBuyHouse.ui.view.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentListActivity extends BaseFragmentActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	LinearLayout back;
	String bid;
	private Button all_textBtn;
	private LinearLayout all_textBtn_layout;
	private Button not_go_textBtn;
	private LinearLayout not_go_textBtn_layout;
	/**
	 * Shared with the adapter; clear and addAll act on the object the adapter holds, until the
	 * refresh path reassigns it.
	 */
	ArrayList<CommentList> commentList;
	String type = "";
	/**
	 * Set to 1 before a reset request so the next response builds and attaches a new adapter; then
	 * set back to 0.
	 */
	int firstPage;
	CommentlistAdapter commentlistadapter;
	private RelativeLayout my_comment;
	/**
	 * Request code for MyCommentActivity, checked in onActivityResult.
	 */
	public static final int ADDCOMMANT = 1000;
	ImageView more_comment_text;
	TextView comment_text;
	private XListView listView;
	/**
	 * Offset of the next page: 0, 10, 20 and so on.
	 */
	private int index = 0;
	/**
	 * 99 marks a pull-to-refresh in flight; the handler then replaces the list with the returned
	 * page and sets it back to 0.
	 */
	int refresh;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored instances do not rebuild this screen; they route through the splash activity
		// instead.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this,
					AppSplashActivity.class);
			startActivity(intent);
			this.closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.activity_comment_list);
			more_comment_text = (ImageView) findViewById(R.id.more_comment_text);
			comment_text = (TextView) findViewById(R.id.comment_text);
			my_comment = (RelativeLayout) findViewById(R.id.my_comment);
			back = (LinearLayout) findViewById(R.id.back);
			all_textBtn_layout = (LinearLayout) findViewById(R.id.all_textBtn_layout);
			not_go_textBtn_layout = (LinearLayout) findViewById(R.id.not_go_textBtn_layout);
			listView = (XListView) findViewById(R.id.commentlist);
			all_textBtn = (Button) findViewById(R.id.all_textBtn);
			not_go_textBtn = (Button) findViewById(R.id.not_go_textBtn);
			commentList = new ArrayList<>();
			back.setOnClickListener(this);
			my_comment.setOnClickListener(this);
			all_textBtn.setOnClickListener(this);
			not_go_textBtn.setOnClickListener(this);
			listView.setXListViewListener(this);
			listView.setPullLoadEnable(true);
			bid = getIntent().getStringExtra("INTENT_BID");

			getCommentList(type);
		}
	}

	public void getCommentList(String type) {
		showProgressDialog(R.string.loading);
		GetCommentListRequest request = new GetCommentListRequest();
		// With no selected city, the request falls back to city id "1".
		if (ManagerApplication.getInstance().getLastSelectCity() == null) {
			request.setCityid("1");
		} else {
			request.setCityid(ManagerApplication.getInstance()
					.getLastSelectCity().getId());
		}
		request.setBid(bid);
		// index moves forward when the page arrives, so a failed request asks for the same
		// offset again. Offsets run 0, 10, 20 and so on.
		request.setOffset(index + "");
		request.setLimit("10");
		request.setType(type);

		makeJSONRequest(request, 0);
	}

	@Override
	public void handleSuccessResponse(String action,
			BaseResponseEntity responseEntity) {
		this.closeProgressDialog();
		if (action.equals("building/review")) {
			// index moves forward before the content is checked, so an empty page still advances
			// the offset by ten.
			index += 10;
			commentList.addAll(((GetCommentListResponse) responseEntity)
					.getData());
			// A size of zero after the append means both the held list and the new page are empty.
			if (commentList.size() == 0) {
				commentList.clear();
				if (commentlistadapter != null) {
					commentlistadapter.notifyDataSetChanged();
				}

				Toast.makeText(this, "暂无评论", Toast.LENGTH_SHORT).show();
			} else {

				if (firstPage == 1) {
					commentlistadapter = new CommentlistAdapter(this,
							commentList);
					listView.setAdapter(commentlistadapter);
					firstPage = 0;
				} else if (refresh == 99) {
					// Refresh path: commentList becomes the returned list object itself, so later
					// appends go into it and the previous adapter is dropped.
					commentList = new ArrayList<CommentList>();
					commentList = ((GetCommentListResponse) responseEntity)
							.getData();
					commentlistadapter = new CommentlistAdapter(this,
							commentList);
					listView.setAdapter(commentlistadapter);
					refresh = 0;
				} else {
					// Plain load-more: the adapter already wraps commentList, so the append is
					// enough; an adapter is built here only if none exists yet.
					if (commentlistadapter == null) {
						commentlistadapter = new CommentlistAdapter(this,
								commentList);
						listView.setAdapter(commentlistadapter);

					}
				}
				commentlistadapter.notifyDataSetChanged();
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			onBackPressed();
			break;
		case R.id.my_comment:

			// The login id must be non-null and non-empty before MyCommentActivity opens.
			if (ManagerApplication.getInstance().getLoginId() != null
					&& !ManagerApplication.getInstance().getLoginId()
							.equals("")) {
				Intent intent = new Intent(this, MyCommentActivity.class);
				intent.putExtra("INTENT_BID", bid);
				startActivityForResult(intent, ADDCOMMANT);

			} else {
				Toast.makeText(this, "请先登录", Toast.LENGTH_LONG).show();
			}
			break;

		case R.id.all_textBtn:
			type = "";
			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_p);
			not_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_n);
			// Index and list are reset and firstPage is set before the request, so the response
			// lands in an empty list at offset 0.
			index = 0;
			commentList.clear();
			firstPage = 1;
			getCommentList(type);

			break;

		case R.id.not_go_textBtn:

			type = "1";
			all_textBtn_layout.setBackgroundResource(R.drawable.toggle_button_n);
			not_go_textBtn_layout
					.setBackgroundResource(R.drawable.toggle_button_p);
			index = 0;
			commentList.clear();
			firstPage = 1;
			getCommentList(type);

			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return from MyCommentActivity reloads, from offset 0 with the current
		// type.
		if (requestCode == ADDCOMMANT && resultCode == RESULT_OK) {
			index = 0;
			commentList.clear();
			firstPage = 1;
			getCommentList(type);
		}
	}

	@Override
	public void onRefresh() {
		// Restarts at offset 0 without clearing commentList; the refresh flag makes the handler
		// replace the list instead.
		index = 0;
		refresh = 99;
		getCommentList(type);
		// Runs right after the request is sent, not when the response arrives, so the header and
		// footer indicators stop at once.
		onLoad();
	}

	@Override
	public void onLoadMore() {

		// Requests the page at the current index with the current type.
		getCommentList(type);
		if (commentlistadapter != null) {
			commentlistadapter.notifyDataSetChanged();
		}
		onLoad();
	}

	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// The pattern yyyy-MM-dd HH:mm:ss is used for the stamp shown as the last refresh time.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		listView.setRefreshTime(df.format(new Date()));
	}

}
