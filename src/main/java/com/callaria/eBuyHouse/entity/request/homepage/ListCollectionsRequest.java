/*
 * Request for the collections action that sends two keyed string parameters, cityid and uid, each
 * filled through its own setter; neither has a default value.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.homepage.ListCollectionsResponse;

/**
 * The favourite buildings of user uid in city cityid; the reply maps to ListCollectionsResponse.
 */
@Action(action = "collections")
@CorrespondingResponseEntity(correspondingResponseClass = ListCollectionsResponse.class)
public class ListCollectionsRequest extends BaseRequestEntity {

	/**
	 * Stays null until setCityid is called; the class never checks it.
	 */
	@RequestParam(key = "cityid")
	private String cityid;

	/**
	 * Sent alongside cityid from the same instance, so both should be set before the request is
	 * sent; an unset uid stays null.
	 */
	@RequestParam(key = "uid")
	private String uid;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
