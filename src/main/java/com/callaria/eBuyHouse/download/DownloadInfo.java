/*
 * Plain record of one queued download: its URL, file name, save path, a JSON string supplied by
 * the caller, and an expiry time. DownloadManager fills every field except id, then saves the
 * record to the local database.
 */
package com.callaria.eBuyHouse.download;

/**
 * A video in the download queue, kept in the local database.
 */
public class DownloadInfo {
	/**
	 * Never set by DownloadManager before saving; it is left to the database save.
	 */
	private long id;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	private String json;
	private long expiredTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}
}
