/*
 * Plain record of one text item saved for offline reading: its content id, title, image, a JSON
 * string, and the times it was saved and expires. The class holds only getters and setters.
 */
package com.callaria.eBuyHouse.download;

/**
 * A text item saved for reading offline, kept in the local database.
 */
public class TextDownloadInfo {
	private String id;
	private String contentId;
	private String title;
	private String image;
	private String json;
	/**
	 * Both times are longs that stay 0 until set, so a zero expiry means the value was never
	 * filled in.
	 */
	private long downloadTime;
	private long expiredTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public long getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}

	public long getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(long expiredTime) {
		this.expiredTime = expiredTime;
	}
}
