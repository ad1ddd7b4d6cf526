/*
 * Request entity for "order/confirm" that places an order with the city, the user, the chosen
 * services, the building, a car flag and the address. Every field uses one key for both the query
 * and the post body. The reply is parsed as SentDataResponse, the same type used by the nickname,
 * password and review posts.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "order/confirm"; the reply is parsed as SentDataResponse, whose data is the new
 * order id.
 */
@Action(action = "order/confirm")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SentOrderConfirmDataRequest extends BaseRequestEntity {
	@RequestParam(key = "cityid")
	@PostEntityParam(key = "cityid")
	private String cityid;

	@RequestParam(key = "uid")
	@PostEntityParam(key = "uid")
	private String uid;

	/**
	 * Comma-joined service ids.
	 */
	@RequestParam(key = "service")
	@PostEntityParam(key = "service")
	private String service;

	/**
	 * The building being ordered, under the key building_id, unlike bid in the review post.
	 */
	@RequestParam(key = "building_id")
	@PostEntityParam(key = "building_id")
	private String building_id;

	/**
	 * "1" when a car is booked too, else "".
	 */
	@RequestParam(key = "checked")
	@PostEntityParam(key = "checked")
	private String checked;

	/**
	 * Id of the chosen address record, sent as text.
	 */
	@RequestParam(key = "address_id")
	@PostEntityParam(key = "address_id")
	private String address_id;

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

	public String getService() {
		return service;
	}

	public void setService(String service) {
		// Example: services with ids 3 and 7 are sent as "3,7".
		this.service = service;
	}

	public String getBuilding_id() {
		return building_id;
	}

	public void setBuilding_id(String building_id) {
		this.building_id = building_id;
	}

	public String getChecked() {
		return checked;
	}

	/**
	 * A String flag rather than a boolean, so callers pass "1" or "".
	 */
	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}
}
