/*
 * Shows a help list. On creation it requests the help entries for the last selected city. When the
 * "main/help" reply arrives, it inflates one row per entry into the code_list layout, filling in
 * the title and content. The title bar's right button places a phone call. The nested task's
 * onPostExecute shows an expand icon when content spans more than two lines. If the activity is
 * being recreated from saved state, it relaunches the splash screen and exits instead.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHelpListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHelpListResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.Helplistitem;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;

public class HelpActivity extends BaseFragmentActivity {
	private Title mTitle;
	/**
	 * These three view fields are reassigned for every inflated row, so after initData they point
	 * at the views of the last row.
	 */
	TextView title;
	TextView content;
	ImageView more_comment_text;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**
		 * 被系统回收后恢复时,重新从启动页进入
		 */
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else{		
			setContentView(R.layout.activity_help);
			
		
			initTitile();
			gethelplist();
		}

	}


	private void gethelplist() {
		GetHelpListRequest request=new GetHelpListRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		makeJSONRequest(request, 0);
	}

	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);

		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		mTitle.setRightButtonIcon(R.drawable.customer_service);
		mTitle.setRightBtnOnClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				// ACTION_CALL starts the call directly rather than opening the dialer, which
				// requires the CALL_PHONE permission.
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		
		mTitle.setText("帮助");
	}
	
	private void initData(BaseResponseEntity responseEntity) {
		ArrayList<Helplistitem> helplist=((GetHelpListResponse)responseEntity).getData();
		LinearLayout code_list=(LinearLayout)findViewById(R.id.code_list);
		// An empty list adds no rows. Each entry appends one view, so rows appear in the order the
		// server returned them.
		for( int i=0;i<helplist.size();i++){
			LayoutInflater li = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			// With a null parent, the row's root layout parameters from XML are not applied, so
			// addView gives it the LinearLayout's default parameters.
			View v = li.inflate( R.layout.help_list_item, null );
			title=(TextView)v.findViewById(R.id.title_text);
			content=(TextView)v.findViewById(R.id.content);
			more_comment_text=(ImageView)v.findViewById(R.id.more_comment_text);
			title.setText(helplist.get(i).getTitle());
			content.setText(helplist.get(i).getContent());
			new MyOpenTask();
			code_list.addView(v);
		
		}
					
	
	}
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("main/help")){
			initData(responseEntity);
		}
	
	}
	/**
	 * 内容超过两行时显示展开图标的task
	 */
	private class MyOpenTask extends AsyncTask<Integer, Integer, Integer>{
		private int location[] = new int[2];


		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		/**
		 * Runs the task with the argument 0. doInBackground ignores its argument and always
		 * returns 1, so the real work happens in onPostExecute on the UI thread.
		 */
		public void start() {
			execute(0);
		}

		@Override
		protected Integer doInBackground(Integer... params) {

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// Reads the line count of whichever content view was bound last. TextView reports 0
			// before its layout is built, so the result depends on the views having been laid out
			// first.
			int  linecount= content.getLineCount();
			Log.e("MvDetail","linecount1::"+linecount);
			
			// Three or more lines make the icon visible. Otherwise the icon keeps whatever
			// visibility the row layout gave it.
			if(linecount>2){
				more_comment_text.setVisibility(View.VISIBLE);
		    	
			}

			
					
		}

	};
}
