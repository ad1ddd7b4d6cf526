/*
 * Request entity for the "order/carok" action. It sends a city id and an order id, and names
 * GetOrderInfoResponse as its reply type.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.GetOrderInfoResponse;

@Action(action = "order/carok")
@CorrespondingResponseEntity(correspondingResponseClass = GetOrderInfoResponse.class)
public class GetOrderInfoRequest extends BaseRequestEntity {

	@RequestParam(key = "cityid")
	private String cityid;
	
	/**
	 * Sent under the key "order_id"; like cityid, it stays null until its setter is called.
	 */
	@RequestParam(key = "order_id")
	private String order_id;

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	
}
