/*
 * Request entity for the "main/price" action that sends only a city id under "cityid". Its reply
 * type is GetStreetResponse, the same type that GetRoomsRequset names.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.request.homepage.GetStreetResponse;

@Action(action = "main/price")
@CorrespondingResponseEntity(correspondingResponseClass = GetStreetResponse.class)
public class GetPriceRequset extends BaseRequestEntity {

	
	/**
	 * Null until setCityid is called.
	 */
	@RequestParam(key = "cityid")
	private String cityid;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	
}
