/*
 * Paging contract: load more in the background into a cache, then append the cached items to an
 * adapter.
 */
package com.callaria.eBuyHouse.ui.interfaze;

import android.widget.BaseAdapter;

public interface ILoadMore {

	/**
	 * 将缓存队列中的数据增加到adapter中。
	 */
	public void appendCachedData(BaseAdapter adapter);

	/**
	 * @return 如果队列中还有数据，则返回true, 否则返回false。
	 */
	public boolean loadMoreBackground();

}
