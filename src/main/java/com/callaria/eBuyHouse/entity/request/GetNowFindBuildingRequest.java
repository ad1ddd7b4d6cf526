/*
 * Request entity for the "building/nowfindbuildingname" action. It sends a city id, a building
 * name and offset and limit paging values under the keys shown, and names Tags as its reply type.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;

@Action(action = "building/nowfindbuildingname")
@CorrespondingResponseEntity(correspondingResponseClass = Tags.class)
public class GetNowFindBuildingRequest extends BaseRequestEntity{

	@RequestParam(key = "cityid")
	private String cityid;
	@RequestParam(key = "building_name")
	private String building_name;
	
	/**
	 * offset and limit are primitive ints, so until they are set they hold 0, not null; set limit
	 * before sending when paging is wanted.
	 */
	@RequestParam(key = "offset")
	private int offset;
	@RequestParam(key = "limit")
	private int limit;

	
public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getBuilding_name() {
		return building_name;
	}

	public void setBuilding_name(String building_name) {
		this.building_name = building_name;
	}
	
}
