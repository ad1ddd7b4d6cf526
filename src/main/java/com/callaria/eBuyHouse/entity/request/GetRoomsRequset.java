/*
 * Request entity for the "main/room" action that sends a city id and a property id. Like
 * GetPriceRequset, it names GetStreetResponse as its reply type.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetResponse;

@Action(action = "main/room")
@CorrespondingResponseEntity(correspondingResponseClass = GetStreetResponse.class)
public class GetRoomsRequset extends BaseRequestEntity{

	@RequestParam(key = "cityid")
	private String cityid;
	/**
	 * Sent under "property_id"; both fields are plain strings and stay null until their setters
	 * run.
	 */
	@RequestParam(key = "property_id")
	private String property_id;
	
	
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getProperty_id() {
		return property_id;
	}
	public void setProperty_id(String property_id) {
		this.property_id = property_id;
	}
	
}
