/*
 * Lazily creates, then always returns, the one DownloadManager. It is built on the application
 * context, and the method is synchronized so that two threads cannot each create one.
 */
package com.callaria.eBuyHouse.download;

import android.content.Context;

/**
 * Gives the one DownloadManager of the app.
 */
public class DownloadService {

	private static DownloadManager downloadManager;

	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(context.getApplicationContext());
		}
		return downloadManager;
	}
}
