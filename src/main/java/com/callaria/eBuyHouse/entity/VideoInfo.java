/*
 * Mutable holder of a video title and a mask flag that starts false and changes only through
 * setMask.
 */
package com.callaria.eBuyHouse.entity;

public class VideoInfo {
	String title;

	boolean isMask = false;

	public VideoInfo(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public boolean isMask() {
		return isMask;
	}

	public void setMask(boolean isMask) {
		this.isMask = isMask;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
