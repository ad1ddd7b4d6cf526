/*
 * Request entity for the "building/image" action. It carries a city id and a building id as the
 * parameters "cityid" and "bid", and names GetBuildingImageResponse as the type its reply is read
 * into.
 */
package com.callaria.eBuyHouse.entity.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.GetBuildingImageResponse;

@Action(action = "building/image")
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingImageResponse.class)
public class GetBuildingImageRequest extends BaseRequestEntity {

	@RequestParam(key="cityid")
	private String cityid;
	/**
	 * Both fields are null until their setters are called.
	 */
	@RequestParam(key="bid")
	private String bid;
	
	
	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

}
