/*
 * Runs the first-launch guide as a pager that loops through three welcome pictures. It pads the
 * pictures with one extra page at each end. listviews holds pics.length + 2 image views.
 * ViewPagerAdapter gives each position its picture, and onPageSelected jumps from a padding page
 * to the real page showing the same picture, so swiping appears endless. Either button opens the
 * main or login screen and closes the guide.
 */
package com.callaria.eBuyHouse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sollatec.net.response.BaseResponseEntity;
import com.callaria.eBuyHouse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class LaunchActivity extends BaseFragmentActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * 开始与登录按钮
     */
    private Button btn_get_started, btn_log_in;
    /**
     * 页卡内容
     */
    private ViewPager pager;
    /**
     * ViewPager中显示的ImageView
     */
    private List<ImageView> listviews;
    // 3张引导图片
    private int[] pics = {R.drawable.welcome1, R.drawable.welcome2,
            R.drawable.welcome3};
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restored instance the guide is not rebuilt; the splash screen is started instead
        // and the application exit runs.
        if (isFromRestore(savedInstanceState)) {
            Intent intent = new Intent().setClass(this,
                    AppSplashActivity.class);
            startActivity(intent);
            closeProgressDialog();
            finish();
            ManagerApplication.getInstance().exit(this);
        } else {
            setContentView(R.layout.launch_activity);
            btn_get_started = (Button) findViewById(R.id.btn_get_started);
            btn_log_in = (Button) findViewById(R.id.btn_log_in);
            btn_get_started.setOnClickListener(this);
            btn_log_in.setOnClickListener(this);
            pager = (ViewPager) findViewById(R.id.pager);
            listviews = new ArrayList<ImageView>();
            // With three pictures this makes five views: indexes 0 and 4 are the padding copies,
            // and 1 to 3 are the real pages.
            for (int i = 0, lenght = pics.length + 2; i < lenght; i++) {
                ImageView iv = new ImageView(this);
                ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(mParams);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                listviews.add(iv);
            }
            // 创建适配器
            pager.setAdapter(new ViewPagerAdapter());
            // 滑动的时候回调方法
            pager.setOnPageChangeListener(this);
            // 默认显示第一张图片,这里注意,因为多了头尾两张图片,所以切换到1
            pager.setCurrentItem(1);
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity responseEntity) {

    }

    /**
     * 自定义FragmentPagerAdapter
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Pages come straight from fragmentList by position, so the count and the valid
            // positions both follow its size.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

    /**
     * 此方法是在状态改变的时候调用，其中state这个参数有三种状态（0，1，2）。state ==1的时辰默示正在滑动，
     * state==2的时辰默示滑动完毕了，state==0的时辰默示什么都没做
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 此方法是当前页面滑动的过程中被调用，其中第一个参数position ；是当前页面，即你点击滑动的页面 第二个参数positionOffset:是当前页面偏移的百分比
     * 第三个参数positionOffsetPixels:是当前页面偏移的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 设置一个ViewPager的适配器 继承PagerAdapter并重写相应的方法
     */
    class ViewPagerAdapter extends PagerAdapter {

        /**
         * Removes the page and clears its bitmap so pages off screen drop their image;
         * instantiateItem sets the image again when the page returns.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView iv = listviews.get(position);
            container.removeView(iv);
            iv.setImageBitmap(null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0 shows the last picture and the final position the first; with three
            // pictures, positions 0 to 4 show pics[2], pics[0], pics[1], pics[2], pics[0].
            if (position == 0) {
                listviews.get(position).setImageResource(pics[2]);
            } else if (position == listviews.size() - 1) {
                listviews.get(position).setImageResource(pics[0]);
            } else {
                listviews.get(position).setImageResource(
                        pics[position - 1]);
            }
            container.addView(listviews.get(position));
            return listviews.get(position);
        }

        @Override
        public int getCount() {
            return listviews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so a view matches only itself.
            return view == object;
        }
    }

    /**
     * 页面跳转完后调用，position是当前选中的页面的Item序号
     */
    @Override
    public void onPageSelected(int position) {
        // Example with three pictures: landing on 0, which shows pics[2], jumps to 3; landing on
        // 4, which shows pics[0], jumps to 1. Any other position needs no jump.
        int pageIndex = position;
        if (position == 0) {
            pageIndex = pics.length;
        } else if (position == pics.length + 1) {
            pageIndex = 1;
        }
        // 首尾页切换到对应的真实页面
        if (position != pageIndex) {
            // Switching without animation hides the jump, since both pages show the same picture.
            pager.setCurrentItem(pageIndex, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Both choices finish the guide, so pressing back from the next screen does not return
        // here.
        switch (v.getId()) {
            case R.id.btn_get_started:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.btn_log_in:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

}
