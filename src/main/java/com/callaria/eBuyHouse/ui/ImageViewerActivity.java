/*
 * Shows pictures, passed in as one space-separated string, as swipeable full-screen pages and lets
 * the user drop pages, then reports which of the original entries were dropped. onCreate decodes
 * each entry into a ScaleImageView tagged with its original index, and the inner adapter serves
 * pages straight from the shared pageViews list. The adapter's setPrimaryItem stores the page on
 * screen in _position, which the delete button reads to choose the page to remove. On back, or on
 * deleting the last page, transListToString joins the recorded tags into the "delete_list" extra
 * returned with RESULT_OK.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.ui.view.ScaleImageView;
import com.callaria.eBuyHouse.util.Mylog;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerActivity extends BaseActivity {
	private Context context = this;
	private ImageView imageView;
	private ViewPager viewPager;// android-support-v4中的滑动组件
	private ImageView[] imageViews;// 滑动的图片集合
	GuidePageAdapter adapter;
	private ViewGroup main, group;
	private ArrayList<View> pageViews;
	/**
	 * Index, within the current pageViews, of the page on screen; set only by the adapter's
	 * setPrimaryItem.
	 */
	public int _position = -1;
	public int selectIndex = 0;
	/**
	 * Original indices (view tags) of removed pages, in the order they were removed.
	 */
	List<Integer> deleteList = new ArrayList<Integer>();
	TextView tip = null;
	int total = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When isFromRestore reports a restored state, the viewer is not rebuilt; it opens the
		// splash screen and closes itself instead.
		if (isFromRestore(savedInstanceState)) {
			Intent intent = new Intent().setClass(this, AppSplashActivity.class);
			startActivity(intent);
			closeProgressDialog();
			finish();
			ManagerApplication.getInstance().exit(this);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			LayoutInflater inflater = getLayoutInflater();
			String picList = "";
			Intent intent = getIntent();
			if (intent != null) {
				if (intent.hasExtra("pictureList")) {
					picList = intent.getStringExtra("pictureList");
				}
			}
			selectIndex = intent.getIntExtra("select_index", 0);
			pageViews = new ArrayList<View>();
	        // Entries are split on single spaces; for example "a.jpg b.jpg" yields two pages
	        // tagged 0 and 1.
	        String[] idArray = picList.split(" ");  
	  		List<String> imgList = new ArrayList<String>();
			
	        Bitmap bitmap = null;
	        for (int i = 0; i < idArray.length; i++) {
	        	imgList.add(idArray[i]);
	        	bitmap = ImageUtil.decodeUriAsBitmap(idArray[i]);
	        	ScaleImageView view = new ScaleImageView(context);
				view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				view.setBackgroundColor(Color.BLACK);
				view.setScaleType(ScaleType.CENTER_INSIDE);
				view.setImageBitmap(bitmap);
	            // The tag keeps the entry's original index, so reported deletions stay valid after
	            // earlier removals shift the list; deleting page 0 twice in a row reports "0 1".
	            view.setTag(i);
	            pageViews.add(view);
	        }
			imageViews = new ImageView[pageViews.size()];

			// 加载主页面
			main = (ViewGroup) inflater.inflate(R.layout.activity_image_viewer,
					null);
			viewPager = (ViewPager) main.findViewById(R.id.guidePages);
			setContentView(main);
			Button back_button = (Button) findViewById(R.id.back_browser);
			back_button.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			Button delete_pic = (Button) findViewById(R.id.delete_pic);
			delete_pic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Deleting the only page left records it and returns the result at once
					// instead of leaving an empty pager.
					if (pageViews.size() == 1) {
						deleteList.add((Integer)pageViews.get(_position).getTag());
						String ret = transListToString();
						Intent intent = new Intent();
						intent.putExtra("delete_list", ret);
						Mylog.Log_v("delete path = " + ret);
						ImageViewerActivity.this.setResult(RESULT_OK, intent);
						ImageViewerActivity.this.finish();
					} else {
						deleteList.add((Integer)pageViews.get(_position).getTag());
						// The list is changed before notifyDataSetChanged so the pager rebuilds
						// its pages from the shortened list.
						pageViews.remove(_position);
						adapter.notifyDataSetChanged();
						// The counter is rebuilt from the pager's current item after the refresh,
						// against the new page count.
						tip.setText((viewPager.getCurrentItem() + 1) + "/" + pageViews.size());
					}
				}
			});
			tip = (TextView) findViewById(R.id.percent);
			total = pageViews.size();
			tip.setText((selectIndex + 1) + "/" + total);

			
        adapter = new GuidePageAdapter();
		viewPager.setAdapter(adapter);// 设置填充ViewPager页面的适配器
		// 设置一个监听器，当ViewPager中的页面改变时调用
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		viewPager.setCurrentItem(selectIndex);
		}
	}
	
    @Override
	public void onBackPressed() {
    	String ret = transListToString();
		Intent intent = new Intent();
		intent.putExtra("delete_list", ret);
		Mylog.Log_v("delete path = " + ret);
		ImageViewerActivity.this.setResult(RESULT_OK, intent);
		ImageViewerActivity.this.finish();
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Joins deleteList with single spaces and no trailing separator; [2, 0] gives "2 0", and an
	 * empty list gives an empty string.
	 */
	private String transListToString() {
		String ret = "";
		int size = deleteList.size();
		for (int i = 0; i < size; i++) {
			ret += String.valueOf(deleteList.get(i));
			if (i != size - 1) {
				ret += " ";
			}
		}
		return ret;
	}
	
	class GuidePageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override    
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes every notifyDataSetChanged drop and re-create all
			// pages, which is what lets a removed view disappear.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View)object);
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
			
		}
		
		@Override
		public void finishUpdate(View container) {
			
		}
		
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// The pager calls this for the page it treats as current, keeping _position in step
			// with swipes and rebuilds.
			_position = position;
			Mylog.Log_v("positon = " + _position);
		}
	}
	
	
	class GuidePageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int position) {
			// The counter is 1-based against the pages left.
			tip.setText((position + 1) + "/" + pageViews.size());
		}
	}
}
