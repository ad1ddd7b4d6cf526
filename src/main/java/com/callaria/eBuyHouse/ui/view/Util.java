/*
 * Static helpers: encode a bitmap as PNG bytes, and show a toast from any thread while logging the
 * same text.
 */
package com.callaria.eBuyHouse.ui.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Helpers of the share dialog.
 */
public class Util {

	private static final String TAG = "Util";

	/**
	 * PNG bytes of the bitmap (WeChat thumbnail); needRecycle frees the bitmap afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 does not change the output.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycled only after compress has written the pixels to the stream; the caller must
			// not use bmp afterwards.
			bmp.recycle();
		}
		return output.toByteArray();
	}

	public static void toastMessage(Activity activity, String message) {
		toastMessage(activity, message, null);
	}

	/**
	 * Shows the toast on the UI thread (the share callbacks may come from another thread) and logs
	 * the message; type "e" logs it as an error.
	 */
	public static void toastMessage(final Activity activity, final String message, String type) {
		// The constant comes first so that a null type logs at debug level instead of throwing.
		if ("e".equals(type)) {
			Log.e(TAG, message);
		} else {
			Log.d(TAG, message);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
