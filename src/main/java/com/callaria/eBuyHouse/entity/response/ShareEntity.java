/*
 * Plain holder of the values the share dialog needs. It has no request or JSON annotations, so it
 * is never sent or parsed and lives only on the client.
 */
package com.callaria.eBuyHouse.entity.response;

/**
 * What the share dialog sends to WeChat or QQ.
 */
public class ShareEntity {
	/**
	 * 0 shares a web page with a picture, 1 plain text.
	 */
	private int type;
	private String houseName;
	private String houseDescription;
	private String housePicture;
	private String jumpUrl;

	public int getType() {
		return type;
	}

	/**
	 * type is an int that defaults to 0, so an entity whose type is never set shares as a web page
	 * with a picture.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getHouseDescription() {
		return houseDescription;
	}

	public void setHouseDescription(String houseDescription) {
		this.houseDescription = houseDescription;
	}

	public String getHousePicture() {
		return housePicture;
	}

	public void setHousePicture(String housePicture) {
		this.housePicture = housePicture;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl) {
		this.jumpUrl = jumpUrl;
	}
}
