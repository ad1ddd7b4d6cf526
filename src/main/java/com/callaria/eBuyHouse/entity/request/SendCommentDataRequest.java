/*
 * Request entity for the "building/reviewadd" action that posts one review: the city, the user,
 * the building id, any pictures and the text. Each field uses one key for both the query and the
 * post body, and the reply is a SentDataResponse like the other posts here. All five fields are
 * set by the caller before sending.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "building/reviewadd" with a new review; the reply is parsed as SentDataResponse.
 */
@Action(action = "building/reviewadd")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendCommentDataRequest extends BaseRequestEntity {
	@RequestParam(key = "cityid")
	@PostEntityParam(key = "cityid")
	private String cityid;

	@RequestParam(key = "uid")
	@PostEntityParam(key = "uid")
	private String uid;

	/**
	 * The building being reviewed. Its key is bid here, while the order and car posts call it
	 * building_id.
	 */
	@RequestParam(key = "bid")
	@PostEntityParam(key = "bid")
	private String bid;

	/**
	 * Comma-joined Base64 pictures, or "" when the review has none.
	 */
	@RequestParam(key = "image")
	@PostEntityParam(key = "image")
	private String image;

	@RequestParam(key = "content")
	@PostEntityParam(key = "content")
	private String content;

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

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getImage() {
		return image;
	}

	/**
	 * Base64 text never contains a comma, so splitting the joined string on commas gives back each
	 * picture.
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		// Sent as given, with no check here for length or for empty text.
		this.content = content;
	}
}
