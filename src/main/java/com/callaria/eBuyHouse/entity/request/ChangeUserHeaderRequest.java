/*
 * Request entity for the "user/header" action, carrying the city, the user and the new avatar.
 * Every field has the same key for both RequestParam and PostEntityParam, so each name is declared
 * for the query and for the post body alike.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "user/header" to change the avatar; the reply is parsed as SentDataResponse.
 */
@Action(action = "user/header")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class ChangeUserHeaderRequest extends BaseRequestEntity {
	@RequestParam(key = "cityid")
	@PostEntityParam(key = "cityid")
	private String cityid;

	@RequestParam(key = "uid")
	@PostEntityParam(key = "uid")
	private String uid;

	/**
	 * The new avatar picture as a Base64 string.
	 */
	@RequestParam(key = "head")
	@PostEntityParam(key = "head")
	private String head;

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

	public String getHead() {
		return head;
	}

	/**
	 * Takes the Base64 text as is. Encoding the picture is up to the caller, and a large picture
	 * makes a long string in both the query and the body.
	 */
	public void setHead(String head) {
		this.head = head;
	}
}
