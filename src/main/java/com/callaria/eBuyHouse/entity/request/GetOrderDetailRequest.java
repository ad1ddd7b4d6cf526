/*
 * Request entity for "user/getorder" that sends the city, user id and order id as parameters and
 * is parsed into GetOrderDetailResponse. It uses the same three keys and the same response type as
 * GetOrderConfirmInfoRequest; only the action differs.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "user/getorder"; the reply is parsed as GetOrderDetailResponse.
 */
@Action(action = "user/getorder")
@CorrespondingResponseEntity(correspondingResponseClass = GetOrderDetailResponse.class)
public class GetOrderDetailRequest extends BaseRequestEntity {
	@RequestParam(key = "cityid")
	private String cityid;

	@RequestParam(key = "uid")
	private String uid;

	@RequestParam(key = "order_id")
	private String order_id;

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

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
}
