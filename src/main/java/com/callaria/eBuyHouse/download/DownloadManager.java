/*
 * Keeps the app's downloads both in memory and in a local database through xUtils DbUtils. The
 * constructor loads every stored DownloadInfo. addNewDownload hands the transfer to Android's
 * system DownloadManager, then saves a new record and appends it, so the list runs in load order
 * followed by add order.
 */
package com.callaria.eBuyHouse.download;

import android.content.Context;
import android.net.Uri;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's queue of video downloads. The list is kept in the local database; the transfer
 * itself is handed to the system download manager.
 */
public class DownloadManager {

	private List<DownloadInfo> downloadInfoList;
	private Context mContext;
	private DbUtils db;

	/**
	 * Package-private, so callers get the single instance through DownloadService.
	 */
	DownloadManager(Context context) {
		mContext = context;
		db = DbUtils.create(context);
		// If the read throws or returns null, the manager starts with an empty list instead of
		// failing.
		try {
			downloadInfoList = db.findAll(Selector.from(DownloadInfo.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (downloadInfoList == null) {
			downloadInfoList = new ArrayList<DownloadInfo>();
		}
	}

	public int getDownloadInfoListCount() {
		return downloadInfoList.size();
	}

	/**
	 * Valid indexes run from 0 to getDownloadInfoListCount() - 1; anything else throws
	 * IndexOutOfBoundsException.
	 */
	public DownloadInfo getDownloadInfo(int index) {
		return downloadInfoList.get(index);
	}

	/**
	 * Queues url to be saved at target. autoResume, autoRename and callback are left to the
	 * system download manager (it resumes by itself and reports in its notification).
	 */
	public void addNewDownload(String url, String fileName, String target, String json, boolean autoResume,
			boolean autoRename, Object callback, long expiredTime) throws DbException {
		android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
		request.setTitle(fileName);
		request.setDestinationUri(Uri.fromFile(new File(target)));
		((android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

		// The enqueue comes first, so if saving throws DbException the transfer is still queued
		// but missing from the list and the database.
		DownloadInfo info = new DownloadInfo();
		info.setDownloadUrl(url);
		info.setFileName(fileName);
		info.setFileSavePath(target);
		info.setJson(json);
		info.setExpiredTime(expiredTime);
		db.saveBindingId(info);
		downloadInfoList.add(info);
	}
}
