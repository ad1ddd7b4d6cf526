/*
 * Stand-in for the xUtils LogUtils API: only e(String, Throwable), written to android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void e(String msg, Throwable tr) {
		// Fixed tag, unlike xUtils, which builds the tag from the caller.
		Log.e("xUtils", msg, tr);
	}
}
