/*
 * Sends a free-text feedback message. The title bar's send button reads the text box and rejects
 * an empty entry with a toast. Otherwise it posts the text with the user id and city id. A reply
 * for the "main/feedback" action shows the server's message and clears the box, and the screen
 * stays open for another message. If the activity is being recreated from saved state, it
 * relaunches the splash screen and exits instead.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.homepage.SentFeedbackRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;
import com.callaria.eBuyHouse.ui.view.Title;

public class FeedbackActivity extends BaseFragmentActivity{
	private Title mTitle;
	EditText feedback_text;
	/**
	 * Holds the text of the last send tap and is overwritten on each tap.
	 */
	String feedback_context;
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
		} else {
		
		setContentView(R.layout.activity_feedback);
		feedback_text=(EditText)findViewById(R.id.feedback_text);
		initTitile();
		
		
	}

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
		mTitle.setRightButtonText("发送");
		mTitle.setRightBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				feedback_context=feedback_text.getText().toString();
				// Only the exact empty string is refused, so text made only of spaces is still
				// sent.
				if(feedback_context.equals("")){
					Toast.makeText(FeedbackActivity.this, "反馈内容不能为空", Toast.LENGTH_LONG).show();
				}else{
					sentData(feedback_context);

				}
			}
		});
		mTitle.setText(R.string.feedback);
	}
	
	private void sentData(String feedback_context) {
		SentFeedbackRequest request=new SentFeedbackRequest();
		// City id falls back to "1" when no city has been selected, as on the nickname screen.
		if (ManagerApplication.getInstance().getLastSelectCity() == null) {
			request.setCityid("1");
		} else {
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		}
		request.setUid(ManagerApplication.getInstance().getLoginId());
		request.setQuestion(feedback_context);
		makePostFormJSONRequest(request, 1);
		
		
	}
	
	@Override
	public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {
		closeProgressDialog();
		if(action.equals("main/feedback")){
			Toast.makeText(this, ((SentDataResponse)responseEntity).getData(), Toast.LENGTH_LONG).show();
			// Because the box is cleared, a second tap on send without new text is stopped by the
			// empty check instead of resending.
			feedback_text.setText("");
		}
	
	}
	
		
}
