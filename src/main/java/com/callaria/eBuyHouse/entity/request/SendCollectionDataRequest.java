/*
 * Request entity for the "user/getbuilding" action. It sends a city id, a building id and a user
 * id under "cityid", "building_id" and "uid", and names SentDataResponse as its reply type.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

@Action(action = "user/getbuilding")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendCollectionDataRequest extends BaseRequestEntity {

	@RequestParam(key = "cityid")
	private String cityid;
	
	@RequestParam(key = "building_id")
	private String building_id;
	
	/**
	 * All three fields are strings with no default, so any field not set before the request is
	 * sent stays null.
	 */
	@RequestParam(key = "uid")
	private String uid;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getBuilding_id() {
		return building_id;
	}

	public void setBuilding_id(String building_id) {
		this.building_id = building_id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	
}
