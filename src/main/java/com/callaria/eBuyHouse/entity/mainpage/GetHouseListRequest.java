/*
 * Request entity whose annotated fields become the cityid, offset and limit parameters of the
 * "main/index" action. A caller sets the city and a page window, and the reply is parsed into
 * GetHouseListResponse.
 */
package com.callaria.eBuyHouse.entity.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.GetHouseListResponse;

/**
 * Sent to "main/index" for one page of the home list; the reply is parsed as
 * GetHouseListResponse.
 */
@Action(action = "main/index")
@CorrespondingResponseEntity(correspondingResponseClass = GetHouseListResponse.class)
public class GetHouseListRequest extends BaseRequestEntity {
	@RequestParam(key = "cityid")
	private String cityid;

	/**
	 * offset and limit are Strings ("0", "10", ...), null until set.
	 */
	@RequestParam(key = "offset")
	private String offset;

	/**
	 * Page size. Used with offset it selects a window: offset "10" with limit "10" asks for items
	 * 10 through 19.
	 */
	@RequestParam(key = "limit")
	private String limit;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}
}
