/*
 * Shows the signed-in user's profile summary and shortcut rows, or an embedded login view when no
 * login id is stored. Each onResume reads the login id from ManagerApplication. With an id, it
 * asks the host MainActivity to send a GetUserInfoRequest and shows the profile area, and
 * initUserInfo later fills the views from the response. The nickname and image url cached by
 * initUserInfo are passed to the profile editor when its row is tapped. The fragment must be
 * hosted by a MainActivity, because getUserData casts its activity to that type.
 */
package com.callaria.eBuyHouse.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.request.user.GetUserInfoRequest;
import com.callaria.eBuyHouse.entity.response.user.GetUserInfoResponse;
import com.callaria.eBuyHouse.entity.response.user.UserItem;
import com.callaria.eBuyHouse.ui.CouponActivity;
import com.callaria.eBuyHouse.ui.MainActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.ModifyUserActivity;
import com.callaria.eBuyHouse.ui.MyBrowserActivity;
import com.callaria.eBuyHouse.ui.MyCollectionActivity;
import com.callaria.eBuyHouse.ui.OrderListActivity;
import com.callaria.eBuyHouse.ui.SettingActivity;
import com.callaria.eBuyHouse.ui.view.LoginView;
import com.callaria.eBuyHouse.ui.view.RoundImageView;

import org.json.JSONObject;

public class PersonalFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	RoundImageView head_image;
	TextView username;
	TextView address;
	TextView order_num;
	TextView comment_num;
	TextView collection_num;
	TextView history_num;
	ImageView comment_image;
	RelativeLayout modify_user_layout;
	RelativeLayout order_layout;
	RelativeLayout comment_layout;
	RelativeLayout collection_layout;
	RelativeLayout history_layout;
	RelativeLayout customer_service_layout;
	RelativeLayout setting_layout;
	RelativeLayout coupon_layout;
	private String userId;
	private LoginView loginView;
	private LinearLayout userinfoview;
	/**
	 * Both are set by initUserInfo and sent as extras by onClick, and they stay null until a
	 * response carrying data arrives.
	 */
	private String nikenname;
	private String imageurl;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		Log.d("fragment", "PersonalFragmentonCreateView");
		// With a null root, the XML layout attributes on the layout's root element are not applied
		// to the returned view.
		view = inflater.inflate(R.layout.activity_person_center1,null);

		head_image =(RoundImageView)view.findViewById(R.id.photo_img);
		username = (TextView)view.findViewById(R.id.textView1);
		address = (TextView)view.findViewById(R.id.textView2);
		order_num = (TextView)view.findViewById(R.id.order_num);
		comment_num = (TextView)view.findViewById(R.id.comment_num);
		collection_num = (TextView)view.findViewById(R.id.collection_num);
		history_num = (TextView)view.findViewById(R.id.history_num);
	    comment_image = (ImageView)view.findViewById(R.id.comment_image);
		modify_user_layout =(RelativeLayout)view.findViewById(R.id.modify_user_layout);
		order_layout = (RelativeLayout)view.findViewById(R.id.order_layout);
		comment_layout =(RelativeLayout)view.findViewById(R.id.comment_layout);
        collection_layout = (RelativeLayout)view.findViewById(R.id.collection_layout);
        history_layout = (RelativeLayout)view.findViewById(R.id.history_layout);
        customer_service_layout = (RelativeLayout)view.findViewById(R.id.customer_service_layout);
        setting_layout = (RelativeLayout)view.findViewById(R.id.setting_layout);
        coupon_layout=(RelativeLayout)view.findViewById(R.id.coupon_layout);
	   
		loginView = (LoginView) view.findViewById(R.id.loginview);
		userinfoview = (LinearLayout) view.findViewById(R.id.userinfoview);
		
        // Each row registered here has a matching case in onClick, which dispatches on the clicked
        // view's id.
        setting_layout.setOnClickListener(this);
        customer_service_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        modify_user_layout.setOnClickListener(this);
        coupon_layout.setOnClickListener(this);
        collection_layout.setOnClickListener(this);
        history_layout.setOnClickListener(this);
		return view;
	}
	@Override
	public void onClick(View v) {
		// The in-app screens all reuse this one explicit intent, while the phone row builds its
		// own.
		Intent intent = new Intent();
		switch(v.getId()){
		
		case R.id.modify_user_layout:
			intent.setClass(getActivity(), ModifyUserActivity.class);
			// The extra keys must match the ones ModifyUserActivity reads, and the values are null
			// if no user data has arrived yet.
			intent.putExtra("nikenname", nikenname);
		    intent.putExtra("imageurl", imageurl);
			startActivity(intent);
			break;
		case R.id.order_layout:
			intent.setClass(getActivity(), OrderListActivity.class);
			startActivity(intent);
			break;
		case R.id.collection_layout:
			intent.setClass(getActivity(), MyCollectionActivity.class);
			startActivity(intent);
			break;
		case R.id.history_layout:
			intent.setClass(getActivity(), MyBrowserActivity.class);
			startActivity(intent);
			break;
		case R.id.customer_service_layout:
			Intent callIntent = new Intent();
			// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
			// CALL_PHONE permission, without which startActivity throws a SecurityException.
			callIntent.setAction(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:4001234567"));
			getActivity().startActivity(callIntent);
			break;
		case R.id.setting_layout:
			intent.setClass(getActivity(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.coupon_layout:
			intent.setClass(getActivity(), CouponActivity.class);
			startActivity(intent);
			break;
		default: break;
		}
		
	}
	/**
	 * The cast means any BaseResponseEntity that is not a GetUserInfoResponse throws
	 * ClassCastException here.
	 */
	public void initUserInfo(BaseResponseEntity responseEntity) {
		UserItem info = new UserItem();
		info = ((GetUserInfoResponse)responseEntity).getData();
		if(info!=null){
		   // The avatar url is read from the users object's getBuilding_name and loaded into
		   // head_image at 80dp on each side, with image_loading passed for both drawable
		   // arguments.
		   imageurl = info.getUsers().getBuilding_name();
		   VolleyWrapper.getImage(imageurl,new JSONObject(), head_image, R.drawable.image_loading,
					R.drawable.image_loading,getResources().getDimensionPixelSize(R.dimen.dimen80dp),
					getResources().getDimensionPixelSize(R.dimen.dimen80dp));
		   nikenname =info.getUsers().getNikename();
		   username.setText(nikenname);
		   address.setText(info.getUsers().getCity_name());
		   order_num.setText(info.getOrder());
		   comment_num.setText(info.getEvaluation());
		   collection_num.setText(info.getCollection());
		}

		 // This runs even when data is null, so the browsing count is refreshed on every response;
		 // for example, a size of 3 becomes the text "3".
		 history_num.setText(""+ManagerApplication.getInstance().getBrowserSize());
		
	}
	
	public void getUserData() {
		userId = ManagerApplication.getInstance().getLoginId();
		// A null login id and an empty one both count as signed out.
		if(userId != null && !userId.equals("")){
			GetUserInfoRequest request=new GetUserInfoRequest();
			request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
			request.setUid(userId);
			((MainActivity) getActivity()).makeJSONRequest(request,0);
			// The profile area is shown right away, before the response arrives, so its views keep
			// their earlier text until initUserInfo runs.
			showLoginView(false);
		}else{
			showLoginView(true);
		}
	}
	
	/**
	 * The login view and the profile area are never visible together, and showing the login view
	 * also hides its title back button through showBackBtn(false).
	 */
	public void showLoginView(boolean isShow) {
		if(!isShow){
			loginView.setVisibility(View.GONE);
			userinfoview.setVisibility(View.VISIBLE);
		}else{
			loginView.setVisibility(View.VISIBLE);
			userinfoview.setVisibility(View.GONE);
			loginView.showBackBtn(false);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshing here means that returning from any screen this fragment started queries the
		// user data again.
		getUserData();
	}

}
