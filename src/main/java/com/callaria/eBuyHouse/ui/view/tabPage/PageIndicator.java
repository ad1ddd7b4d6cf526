/*
 * Contract for a tab indicator bound to a ViewPager: it is also a page change listener, can
 * forward page events to an extra listener, selects items, and refreshes when the pager's data
 * changes.
 */
package com.callaria.eBuyHouse.ui.view.tabPage;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
    void setViewPager(ViewPager view);
    
    void setViewPager(ViewPager view, int initialPosition);
    
    void setCurrentItem(int item);
    
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    
    void notifyDataSetChanged();

    
    public abstract void onPageScrollStateChanged(int state);


    public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);


    public abstract void onPageSelected(int position);

}
