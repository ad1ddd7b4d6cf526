/*
 * Shows a building's photos full screen. The image groups are fetched once and flattened into one
 * list, which backs a swipeable pager. A horizontal strip shows one tab per group. Swiping calls
 * onPageSelected, which finds the page's group, updates the caption and the page counter, and
 * scrolls the strip; switchTab works the other way, from a group to that group's first page. The
 * groups (types), the flat list (datas) and the highlighted tab (currentTab) are shared by all of
 * these steps.
 */
package com.callaria.eBuyHouse.photowallfallsdemo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.volleywrapper.VolleyWrapper;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.adapter.HorizontalListViewAdapter;
import com.callaria.eBuyHouse.entity.mainpage.GetBuildingImageRequest;
import com.callaria.eBuyHouse.entity.response.mainpage.BuildingImageItem;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingImageResponse;
import com.callaria.eBuyHouse.entity.response.mainpage.ImageItem;
import com.callaria.eBuyHouse.ui.AppSplashActivity;
import com.callaria.eBuyHouse.ui.BaseFragmentActivity;
import com.callaria.eBuyHouse.ui.ManagerApplication;
import com.callaria.eBuyHouse.ui.view.Title;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 展示大图
 */
public class ImageDetailsActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private HorizontalListView horizon_listview;
	private TextView currentTxt;
	private Title mTitle;
	private int imagePosition;
	/**
	 * Index into types of the tab now highlighted; it starts at 0 to match initTab.
	 */
	int currentTab = 0;
	boolean fromHouseType = false;

	/**
	 * Images of every group in group order; a pager position is an index into this list.
	 */
	private ArrayList<ImageItem> datas = new ArrayList<ImageItem>();
	private ArrayList<BuildingImageItem> types = new ArrayList<BuildingImageItem>();
	HorizontalListViewAdapter hListViewAdapter;
	/**
	 * The Timer is created as a daemon, so its thread does not keep the process alive.
	 */
	private Timer timer = new Timer(true);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When the screen is rebuilt from saved state, it does not reload; it starts the splash
		// screen and exits the app.
		if (isFromRestore(savedInstanceState)) {
			Intent mIntent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(mIntent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			setContentView(R.layout.image_details);
			currentTxt = (TextView) findViewById(R.id.current);
			String bid = getIntent().getStringExtra("INTENT_BID");
			fromHouseType = getIntent().getBooleanExtra("INTENT_FROM_HOUSETYPE", false);
			getImages(bid);
			viewPager = (ViewPager) findViewById(R.id.view_pager);
			horizon_listview = (HorizontalListView) findViewById(R.id.horizon_listview);
			initTitile();
		}

	}

	private void initTitile() {
		mTitle = (Title) findViewById(R.id.title);
		mTitle.setLeftButtonIcon(R.drawable.back_button);
		mTitle.setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageDetailsActivity.this.onBackPressed();

			}
		});

	}

	/**
	 * Returns the index of the group that holds the page's image id, or types.size() if no group
	 * holds it. For example, with groups A (2 images) and B (3 images), page 3 is in B, so the
	 * result is 1.
	 */
	private int getCurrentTab(int currentPage) {
		String currentid = datas.get(currentPage).getImg_id();
		int i = 0;
		for (BuildingImageItem b : types) {
			if (b.getImage() != null) {
				for (ImageItem img : b.getImage()) {
					if (img.getImg_id().equals(currentid))
						return i;
				}
			}
			i++;
		}

		return i;
	}

	/**
	 * Returns the page's 1-based position inside its own group. With the groups above, page 3 is
	 * B's second image, so the result is 2. If no group matches, the result is one more than the
	 * image count of the last group that has images.
	 */
	private int getPosToType(int currentPage) {
		String currentid = datas.get(currentPage).getImg_id();
		int i = 0;
		for (BuildingImageItem b : types) {
			// position counts from the start of each group
			i = 0;
			if (b.getImage() != null)
				for (ImageItem img : b.getImage()) {
					if (img.getImg_id().equals(currentid)) {
						return i + 1;
					}
					i++;
				}
		}
		return i + 1;
	}

	/**
	 * The group must have a non-null, non-empty image list. Returns the pager index of the group's
	 * first image, or 0 if that image is not in datas.
	 */
	private int getImagePosByTab(int atab) {
		ImageItem firstimg = types.get(atab).getImage().get(0);
		int i = 0;
		for (ImageItem img : datas) {
			if (img.getImg_id().equals(firstimg.getImg_id()))
				return i;
			i++;
		}

		return 0;

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * The tab index is updated later, in onPageSelected, when the pager reports the new page.
	 */
	public void switchTab(final int gotoab) {
		if (currentTab != gotoab) {
			int pos = getImagePosByTab(gotoab);
			viewPager.setCurrentItem(pos);
		}
	}

	@Override
	public void onPageSelected(int position) {
		final int gotoab = getCurrentTab(position);
		currentTxt.setText(types.get(gotoab).getName() + " " + 
				getPosToType(position) + "/" + types.get(gotoab).getImage().size());
		mTitle.setText((position + 1) + "/" + datas.size());
		Log.d("gototab", "getCurrentTab = " + gotoab);
		if (gotoab != currentTab) {
			// The strip is scrolled on the assumption that every tab is w pixels wide, so tab 3 is
			// reached at 3 * w.
			final int w = getResources().getDimensionPixelOffset(R.dimen.dimen72dp);
			hListViewAdapter.setSelectIndex(gotoab);
			currentTab = gotoab;
			hListViewAdapter.notifyDataSetChanged();
			// The scroll runs 200 ms later on the screen's daemon Timer thread, so it is posted back to the
			// UI thread before touching the view.
			TimerTask task = new TimerTask() {

				@Override
				public void run() {
					ImageDetailsActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {

							horizon_listview.scrollTo((gotoab) * w);
						}
					});
				}
			};

			timer.schedule(task, 200);

		}
	}

	@Override
	public void handleSuccessResponse(String actionUrl, BaseResponseEntity responseEntity) {
		// Only the image list response is handled here, but the progress dialog is closed for any
		// action.
		if (actionUrl.equals("building/image")) {
			types = ((GetBuildingImageResponse) responseEntity).getData();
			// datas must be filled before the adapter is set, because getCount reads its size.
			resetImageData(((GetBuildingImageResponse) responseEntity).getData());
			ViewPagerAdapter adapter = new ViewPagerAdapter();
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(this);
			viewPager.setEnabled(false);
			initTab(((GetBuildingImageResponse) responseEntity).getData());
			// onPageSelected is not called for page 0, so its text is filled in here, also when the
			// floor plans are the first group or there is no floor-plan group.
			int housetypeIndex = findPosByName("户型");
			if (!fromHouseType || housetypeIndex == 0 || housetypeIndex == types.size()) {
				int gotoab = getCurrentTab(0);
				currentTxt.setText(types.get(gotoab).getName() + " " + 
						getPosToType(0) + "/" + types.get(gotoab).getImage().size());
				mTitle.setText("1/" + datas.size());
			} else {
				// Moving the pager fires onPageSelected, which fills in the caption and selects
				// the tab.
				switchTab(housetypeIndex);
			}

		}
		closeProgressDialog();

	}

	/**
	 * Returns the index of the first group whose name starts with prefix, or types.size() when
	 * none does.
	 */
	private int findPosByName(String prefix) {
		int index = 0;
		for (BuildingImageItem b : types) {
			if (b.getName().startsWith(prefix))
				break;
			index++;
		}
		return index;
	}

	private void initTab(ArrayList<BuildingImageItem> data) {
		hListViewAdapter = new HorizontalListViewAdapter(ImageDetailsActivity.this, data);
		horizon_listview.setAdapter(hListViewAdapter);
		hListViewAdapter.setSelectIndex(0);

	}

	/**
	 * Groups with a null image list add no pages, so page order follows group order.
	 */
	private void resetImageData(ArrayList<BuildingImageItem> data) {
		for (BuildingImageItem b : data) {
			if (b.getImage() != null)
				datas.addAll(b.getImage());
		}

	}

	/**
	 * The dialog shown here is closed in handleSuccessResponse. The request carries the last
	 * selected city's id and the building id.
	 */
	private void getImages(String bid) {
		showProgressDialog(R.string.loading);
		GetBuildingImageRequest request = new GetBuildingImageRequest();
		request.setCityid(ManagerApplication.getInstance().getLastSelectCity().getId());
		request.setBid(bid);

		makeJSONRequest(request, 0);

	}

	/**
	 * Each page is its own inflated view. instantiateItem returns that view, so isViewFromObject
	 * can compare by identity. The image at the page's URL is loaded at 640x360, with the same
	 * placeholder used while loading and on error.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.zoom_image_layout, null);
			ImageView image = (ImageView) view.findViewById(R.id.image);
			VolleyWrapper.getImage(datas.get(position).getImage_url(), new JSONObject(), image, R.drawable.image_loading,
					R.drawable.image_loading, 640, 360);

			container.addView(view);
			return view;
		}

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page's view from the pager when the pager drops that page.
			View view = (View) object;
			container.removeView(view);
		}

	}

}
