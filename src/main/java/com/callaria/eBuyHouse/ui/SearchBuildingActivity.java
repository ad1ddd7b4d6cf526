/*
 * Shows up to six nearby buildings as slots arranged around a center, each with a logo, a title
 * and a distance, behind a repeating three-ring ripple. onCreate binds the slot views into lists
 * that share an index, sends a location search when a last location is known, and starts the
 * ripple. A successful search response pads the results to six, fills slot i from result i, then
 * moves each slot from the center out to its own fixed position. Tapping a slot opens the building
 * detail for that slot's building id, and a detail result of Constants.GOTO_PER also closes this
 * screen.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.entity.response.BaiduBulidingItem;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchBuildingListRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.SearchBuildingListResponse;
import com.callaria.eBuyHouse.ui.view.RoundImageView;
import com.callaria.eBuyHouse.ui.view.Title;
import com.callaria.eBuyHouse.util.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchBuildingActivity extends BaseFragmentActivity implements
View.OnClickListener {

	private static final int ANIMATIONEACHOFFSET = 1000;

	private RoundImageView mFirstLogo;
	private RoundImageView mSecondLogo;
	private RoundImageView mThirdLogo;
	private RoundImageView mForthLogo;
	private RoundImageView mFiveLogo;
	private RoundImageView mSixthLogo;
	/**
	 * Index i of logoList, nameList and distanceList is filled from contents item i of the
	 * response, so the order of the add calls decides which view shows which result.
	 */
	private List<RoundImageView> logoList = new ArrayList<RoundImageView>();
	
	private TextView mFirststore_name;
	private TextView mSecondstore_name;
	private TextView mThirdstore_name;
	private TextView mForthstore_name;
	private TextView mFivestore_name;
	private TextView mSixthstore_name;
	
	private List<TextView> nameList = new ArrayList<TextView>();
	
	private TextView mFirststore_distance;
	private TextView mSecondstore_distance;
	private TextView mThirdstore_distance;
	private TextView mForthstore_distance;
	private TextView mFivestore_distance;
	private TextView mSixthstore_distance;
	
	private List<TextView> distanceList = new ArrayList<TextView>();
	
	ImageView more_comment_text;
	/**
	 * Slot i holds R.id.store(i+1); onClick and storeIconAnimation use the same index to reach
	 * contents item i and its target position.
	 */
	private LinearLayout[] mStore;
	private ArrayList<LinearLayout> buttons = new ArrayList<LinearLayout>();
	private static final int STORE_NUM = 6;
	private ImageView wave1;
	private ImageView wave2;
	private ImageView wave3;
	private Title mTitle;
	
	/**
	 * Entries come in pairs per slot: entry 2i is the target left margin and 2i+1 the target top
	 * margin, so slot 1 goes to (dimen248dp, dimen180dp). The twelve entries match 2 * STORE_NUM.
	 */
	private int[] storeRes = {R.dimen.dimen23dp,
			R.dimen.dimen180dp, 
			R.dimen.dimen137dp,
			R.dimen.dimen114dp,
			R.dimen.dimen248dp,
			R.dimen.dimen180dp,
			R.dimen.dimen23dp,
			R.dimen.dimen330dp,
			R.dimen.dimen137dp,
			R.dimen.dimen394dp,
			R.dimen.dimen248dp,
			R.dimen.dimen330dp
	};
	
	/**
	 * storePosF holds storeRes resolved to pixels; storeCurrentF holds each slot's current
	 * left/top in the same pair layout and is the start point for the next translation.
	 */
	private float[] storePosF;
	private float[] storeCurrentF;
	/**
	 * Length in milliseconds of each slot's move.
	 */
	private int duration = 500;
	private float centerStoreX;
	private float centerStoreY;
	private float topX;
	private float topY;
	
	
	TextView content;
	TextView title;
	ScrollView scroll;
	RelativeLayout title_left_click;
	
	int animationDur;
	double stepAngle;
	int absCenterX;
	int absCenterY;
	int relativeCenterX;
	int relativeCenterY;
	int smallRadius;
	int radius;
	private RoundImageView userHead;

	SearchBuildingListResponse data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restored instance is not rebuilt: it opens the splash activity, closes the dialog,
		// finishes and exits through the application object, so none of the fields below are set
		// in that case.
		if(isFromRestore(savedInstanceState)){
			Intent intent = new Intent().setClass(SearchBuildingActivity.this, AppSplashActivity.class);
			SearchBuildingActivity.this.startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		}else{
			setContentView(R.layout.activity_search_building);
			
			scroll = (ScrollView) findViewById(R.id.scroll);
			
			title_left_click=(RelativeLayout)findViewById(R.id.title_left_click);
			title_left_click.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SearchBuildingActivity.this.onBackPressed();
				}
			});
			
			initDip();
			
			//初始化控件
			mThirdLogo = (RoundImageView) findViewById(R.id.third_logo);
			mFirstLogo = (RoundImageView) findViewById(R.id.first_logo);
			mFiveLogo = (RoundImageView) findViewById(R.id.fivth_logo);
			mSecondLogo = (RoundImageView) findViewById(R.id.second_logo);
			mForthLogo = (RoundImageView) findViewById(R.id.forth_logo);
			mSixthLogo = (RoundImageView) findViewById(R.id.sixth_logo);
			
			// The lookup order above differs from this add order; only the add order sets the
			// index mapping.
			logoList.add(mFirstLogo);
			logoList.add(mSecondLogo);
			logoList.add(mThirdLogo);
			logoList.add(mForthLogo);
			logoList.add(mFiveLogo);
			logoList.add(mSixthLogo);
			
			
			
			
			
			mThirdstore_name = (TextView) findViewById(R.id.thirdstore_name);
			mFirststore_name = (TextView) findViewById(R.id.firststore_name);
			mFivestore_name = (TextView) findViewById(R.id.fivthstore_name);
			mSecondstore_name = (TextView) findViewById(R.id.secondstore_name);
			mForthstore_name = (TextView) findViewById(R.id.forthstores_name);
			mSixthstore_name = (TextView) findViewById(R.id.sixthstore_name);
			
			nameList.add(mFirststore_name);
			nameList.add(mSecondstore_name);
			nameList.add(mThirdstore_name);
			nameList.add(mForthstore_name);
			nameList.add(mFivestore_name);
			nameList.add(mSixthstore_name);
			

			mThirdstore_distance = (TextView) findViewById(R.id.thirdstore_distance);
			mFirststore_distance = (TextView) findViewById(R.id.firststore_distance);
			mFivestore_distance = (TextView) findViewById(R.id.fivthstore_distance);
			mSecondstore_distance = (TextView) findViewById(R.id.secondstore_distance);
			mForthstore_distance = (TextView) findViewById(R.id.forthstore_distance);
			mSixthstore_distance = (TextView) findViewById(R.id.sixthstore_distance);
			
			distanceList.add(mFirststore_distance);
			distanceList.add(mSecondstore_distance);
			distanceList.add(mThirdstore_distance);
			distanceList.add(mForthstore_distance);
			distanceList.add(mFivestore_distance);
			distanceList.add(mSixthstore_distance);
			
			
			wave1 = (ImageView) findViewById(R.id.wave1);
			wave2 = (ImageView) findViewById(R.id.wave2);
			wave3 = (ImageView) findViewById(R.id.wave3);
			
			mStore = new LinearLayout[STORE_NUM];
			mStore[0] = (LinearLayout) findViewById(R.id.store1);
			mStore[1] = (LinearLayout) findViewById(R.id.store2);
			mStore[2] = (LinearLayout) findViewById(R.id.store3);
			mStore[3] = (LinearLayout) findViewById(R.id.store4);
			mStore[4] = (LinearLayout) findViewById(R.id.store5);
			mStore[5] = (LinearLayout) findViewById(R.id.store6);
			
			userHead = (RoundImageView) findViewById(R.id.user_head);
			
			// Every slot shares this activity as its listener, and onClick tells them apart by
			// view id.
			for (int i = 0; i < mStore.length; i++) {
				mStore[i].setOnClickListener(this);
			}
			// The response can only be handled after initDip has filled storePosF and
			// storeCurrentF, which the call above has already done.
			getBuildinglist();
			initTitile();
			initDip();
			scaleLargeBigRoundImage();
		}
	}

	/**
	 * Builds the search for buildings within radius "10000" of the last location, given as
	 * "longitude,latitude" and sorted by distance. With no last location nothing is sent, so the
	 * slots keep their layout content and data stays unset.
	 */
	private void getBuildinglist() {
		SearchBuildingListRequest request = new SearchBuildingListRequest();
		request.setAk("YOUR_BAIDU_AK");
		request.setGeotable_id("YOUR_GEOTABLE_ID");
		if(ManagerApplication.getInstance().getLastLocation() != null){
			request.setLocation(ManagerApplication.getInstance().getLastLocation().getLongitude() + "," +ManagerApplication.getInstance().getLastLocation().getLatitude());
			request.setRadius("10000");
			request.setQq_pf_to("pcqq.c2c");
			request.setSortby("distance:1");
			this.makeJSONRequest(request,0);
		}
		
	}
	
	private void initTitile() {
		findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void handleSuccessResponse(final String action,final BaseResponseEntity responseEntity) {
		// The user head is loaded for any response type, at 110dp square, with the launcher icon
		// as placeholder and error image.
		closeProgressDialog();
		
		VolleyWrapper.getImage(ManagerApplication.getInstance().getHeaderImage(),
				new JSONObject(), userHead, R.drawable.ic_launcher, R.drawable.ic_launcher,
				getResources().getDimensionPixelSize(R.dimen.dimen110dp),
				getResources().getDimensionPixelSize(R.dimen.dimen110dp));

		// resetData guarantees at least STORE_NUM items, so get(i) below is in range for i from 0
		// to 5; items past the sixth are not shown.
		if(responseEntity instanceof SearchBuildingListResponse){
			data = (SearchBuildingListResponse) responseEntity;
			resetData();
			for (int i = 0; i < STORE_NUM; i++) {
				nameList.get(i).setText(data.getContents().get(i).getTitle());
			}
			for (int i = 0; i < STORE_NUM; i++) {
				DecimalFormat df = new DecimalFormat();  
				// The pattern gives at least one integer digit and exactly two decimals, so a
				// distance of 1234 becomes 1.234 and is shown as "距离1.23km", and 500 is shown as
				// "0.50".
				df.applyPattern( "###0.00;-###0.00");  //设置格式样式，##.##表示最多能精确到小数点后2位   
				String distance = "距离"+df.format(data.getContents().get(i).getDistance()/1000.0F)+"km";
				distanceList.get(i).setText(distance);
			}
			for (int i = 0; i < STORE_NUM; i++) {
				String logourl = data.getContents().get(i).getHome_image_url();
				VolleyWrapper.getImage(logourl,
						new JSONObject(), logoList.get(i), R.drawable.ic_launcher, R.drawable.ic_launcher,
						getResources().getDimensionPixelSize(R.dimen.dimen50dp),
						getResources().getDimensionPixelSize(R.dimen.dimen50dp));
			}
			// The slots move out only after their text is set and their image loads are requested.
			zhanKaiMethod();
		}
	}
	
	/**
	 * Pads the response to STORE_NUM items with placeholder entries titled "敬请期待" with an empty
	 * building id. A null or empty list is replaced by six placeholders; four results get two
	 * placeholders appended; six or more are left as they are. The empty id makes gotoHousesDetail
	 * ignore taps on a placeholder.
	 */
	private void resetData(){
		if(data.getContents() == null || data.getContents().size() == 0){
			ArrayList<BaiduBulidingItem> contents = new ArrayList<BaiduBulidingItem>();
			for (int i = 0; i < STORE_NUM; i++) {
				BaiduBulidingItem item = new BaiduBulidingItem();
				item.setTitle("敬请期待");
				item.setBuilding_id("");
				contents.add(item);
			}
			data.setContents(contents);
		}else if(data.getContents().size() < STORE_NUM){
			int left = STORE_NUM - data.getContents().size();
			for (int i = 0; i< left ;i ++){
				BaiduBulidingItem item = new BaiduBulidingItem();
				item.setTitle("敬请期待");
				item.setBuilding_id("");
				data.getContents().add(item);
			}
		}
	}

	/**
	 * Resolves the layout dimensions to pixels and places every slot's current position at the
	 * center (dimen137dp, dimen255dp), which is where each move starts from.
	 */
	private void initDip() {
		absCenterX = getResources().getDimensionPixelOffset(
				R.dimen.dimen180dp);
		absCenterY = getResources().getDimensionPixelOffset(
				R.dimen.dimen296dp);
		radius = getResources().getDimensionPixelOffset(R.dimen.dimen137dp);
		stepAngle = 45;
		relativeCenterX = 0;	
		relativeCenterY = getResources().getDimensionPixelOffset(
				R.dimen.dimen137dp);
		animationDur = getResources().getDimensionPixelOffset(R.dimen.dimen250dp);
		smallRadius = getResources().getDimensionPixelOffset(R.dimen.dimen42dp);
		storePosF = new float[storeRes.length];
		for(int i =0;i<storeRes.length;i++){
			storePosF[i] = getResources().getDimension(storeRes[i]);
		}
		centerStoreX = getResources().getDimensionPixelOffset(R.dimen.dimen137dp);
		centerStoreY = getResources().getDimensionPixelOffset(R.dimen.dimen255dp);
		
		storeCurrentF = new float[2*STORE_NUM];
		for(int i=0;i<STORE_NUM;i++){
			storeCurrentF[i*2] = centerStoreX;
			storeCurrentF[i*2+1] = centerStoreY;
		}
		
		topX = getResources().getDimensionPixelOffset(R.dimen.dimen137dp);
		topY= getResources().getDimensionPixelOffset(R.dimen.dimen21dp);
	}

	/**
	 * Each slot becomes visible and moves to its storePosF pair, started i*100 ms late, so slot 0
	 * starts at once and slot 5 after 500 ms.
	 */
	public void zhanKaiMethod() {
			for (int i = 0; i < mStore.length; i++) {
				mStore[i].setVisibility(View.VISIBLE);
				storeIconAnimation(storePosF[i*2],storePosF[i*2+1],i,0,false,i*100);
			}
	}
	
	public int[] mCoordsRound;

	/**
	 * Moves a slot by the difference between its target and its stored current position, then on
	 * end makes the move real by setting layout margins. For slot 0 from the center, the move is
	 * (dimen23dp - dimen137dp, dimen180dp - dimen255dp) in pixels.
	 */
	private void storeIconAnimation(final float toX, final float toY,
			final int storeIndex, int tag, boolean isClick,int offset) {
		
		// A negative index leaves every slot untouched.
		if(storeIndex>=0){
			float reX = toX-storeCurrentF[storeIndex*2];
			float reY = toY-storeCurrentF[storeIndex*2+1];
			TranslateAnimation mAnimation = new TranslateAnimation(0, reX, 0, reY);
			mAnimation.setDuration(duration);
			if(offset!=0){
				mAnimation.setStartOffset(offset);
			}
			mAnimation.setInterpolator(new MyInterpolator(2));
			mAnimation.setRepeatCount(0);
			mAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}
				@Override
				public void onAnimationRepeat(Animation animation) {

				}
				@Override
				public void onAnimationEnd(Animation animation) {
					RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) mStore[storeIndex]
							.getLayoutParams();
					// The cast requires each slot's parent to be a RelativeLayout; margins are
					// truncated to whole pixels, while storeCurrentF keeps the float target.
					lParams.leftMargin = (int) toX;
					lParams.topMargin = (int) toY;
					// Storing the target here makes a later move start from where the slot now
					// sits, not from the center.
					storeCurrentF[storeIndex*2] = toX;
					storeCurrentF[storeIndex*2+1] = toY;
					mStore[storeIndex].setLayoutParams(lParams);
				}
			});
			mAnimation.setFillEnabled(true);
			// Without fill-after the translation is dropped at its end, and the new margins set
			// above keep the slot in place.
			mAnimation.setFillAfter(false);
			mAnimation.setFillBefore(false);
			mStore[storeIndex].startAnimation(mAnimation);
			
		}
	}
	/**
	 * The two message codes start wave2 and wave3 so that the three rings are offset in time.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 546) {
				wave2.startAnimation(getNewAnimationSet(wave2));
			}else if(msg.what == 819){
				wave3.startAnimation(getNewAnimationSet(wave3));
			}
			super.handleMessage(msg);
		}
	};

	private void scaleLargeBigRoundImage() {
		showWaveAnimation(0);
	}
	
	/**
	 * wave1 starts after time ms, wave2 1000 ms after that and wave3 2000 ms after it. With time
	 * 0, wave1 runs from 0 to 3000 ms; its end calls this again with 2000, so the next round
	 * starts wave1 at 5000, wave2 at 6000 and wave3 at 7000, and the cycle keeps repeating.
	 */
	private void showWaveAnimation(long time){
		AnimationSet aniSet = getNewAnimationSet(wave1);
		aniSet.setStartOffset(time);
		wave1.startAnimation(aniSet);
		handler.sendEmptyMessageDelayed(546, 1000+time);
		handler.sendEmptyMessageDelayed(819, 2000+time);
	}
	
	/**
	 * Each ring grows from 1 to 3.5 times its size about its own center while fading from 1 to 0.1
	 * alpha over 3000 ms.
	 */
	private AnimationSet getNewAnimationSet(final View wave){
		AnimationSet as = new AnimationSet(true);
		//这一行表示缩放动画的旋转点的位置，设置为以自身中心为旋转点
		ScaleAnimation sa = new ScaleAnimation(1, 3.5f, 1, 3.5f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		sa.setDuration(3000);
		sa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) { 
			}
			@Override
			public void onAnimationRepeat(Animation animation) {  }
			@Override
			public void onAnimationEnd(Animation animation) {
				// Only wave1's end restarts the cycle, checked by reference, so wave2 and wave3
				// never schedule a round themselves.
				if (wave==wave1) {
					//开始下一个波浪
					showWaveAnimation(2000);
				}
			}
		});
		sa.setRepeatCount(0);
		AlphaAnimation aniAlp = new AlphaAnimation(1, 0.1f);
		aniAlp.setRepeatCount(0);

		as.setDuration(3000);
		as.addAnimation(sa);
		as.addAnimation(aniAlp);
		return as;
		
	}

	/**
	 * Expects data to be set by handleSuccessResponse and padded to six items; store1 to store6
	 * map to contents items 0 to 5.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.store1:
			gotoHousesDetail(data.getContents().get(0).getBuilding_id());
			break;
		case R.id.store2:
			gotoHousesDetail(data.getContents().get(1).getBuilding_id());
			break;
		case R.id.store3:
			gotoHousesDetail(data.getContents().get(2).getBuilding_id());
			break;
		case R.id.store4:
			gotoHousesDetail(data.getContents().get(3).getBuilding_id());
			break;
		case R.id.store5:
			gotoHousesDetail(data.getContents().get(4).getBuilding_id());
			break;
		case R.id.store6:
			gotoHousesDetail(data.getContents().get(5).getBuilding_id());
			break;
		default:
			break;
		}
	}

	/**
	 * A null or empty id, as on a placeholder, does nothing; any other id opens the detail screen
	 * under request code 1 with the id in the "house_id" extra.
	 */
	private void gotoHousesDetail(String house_id) {
		if(house_id == null || house_id.length() == 0){
			return;
		}
		Intent intent = new Intent(this, HousesDetailActivity.class);
		intent.putExtra("house_id",house_id);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so any returning screen that reports GOTO_PER makes
		// this screen go back as well.
		if(resultCode == Constants.GOTO_PER){
			onBackPressed();
		}
	}

	
}
