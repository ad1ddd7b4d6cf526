/*
 * Debounces list refreshes for subclasses: notifyDataSetChanged(long) drops any pending refresh
 * and reposts this adapter as a Runnable on a Handler, so a burst of calls yields one
 * super.notifyDataSetChanged() after the last delay. The Handler binds to the constructing
 * thread's Looper, and distroy() detaches it so later requests are ignored.
 */
package com.callaria.eBuyHouse.adapter;

import android.os.Handler;
import android.util.Log;
import android.widget.BaseAdapter;

/**
 * 实现notifyDataSetChanged的延时刷新逻辑。
 * 
 */
public abstract class LuresBaseAdapter extends BaseAdapter implements Runnable {

	private Handler m_oHandler;

	/**
	 * Lower bound in milliseconds: a requested delay of 100 is raised to 500, while 800 stays 800.
	 */
	private static final int NOTIFY_DELAY = 500;

	private static final String TAG = "CarrefourBaseAdapter";

	private static final boolean LOG = true;

	public LuresBaseAdapter() {
		super();
		m_oHandler = new Handler();

		if (LOG) {
			Log.e(TAG, "create|this=" + this);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (LOG) {
			Log.e(TAG, "finalize|this=" + this);
		}
	}

	@Override
	public void run() {
		if (LOG) {
			Log.d(TAG, "run Enter|");
		}

		// 这里直接调用父类的notifyDataSetChanged方法，防止递归调用！
		super.notifyDataSetChanged();

		if (LOG) {
			Log.d(TAG, "run Leave|");
		}
	}

	public void notifyDataSetChanged(long lDelayMillis) {
		if (LOG) {
			Log.d(TAG, "notifyDataSetChanged Enter|lDelayMillis=" + lDelayMillis);
		}

		if (null != m_oHandler) {
			// Removing first keeps at most one refresh queued, so only the latest request's delay
			// counts.
			m_oHandler.removeCallbacks(this);
			m_oHandler
					.postDelayed(this, lDelayMillis < NOTIFY_DELAY ? NOTIFY_DELAY
							: lDelayMillis);
		}

		if (LOG) {
			Log.d(TAG, "notifyDataSetChanged Leave|");
		}
	}

	public void distroy() {
		if (LOG) {
			Log.d(TAG, "distroy Enter|");
		}

		m_oHandler.removeCallbacks(this);
		m_oHandler = null;

		if (LOG) {
			Log.d(TAG, "distroy Leave|");
		}
	}

}
