/*
 * Response for order details: a status string, an error message from "errorInfo", and an
 * OrderDetail under "data".
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderDetailResponse.class)
public class GetOrderDetailResponse extends BaseResponseEntity {

	/**
	 * status and errorInfo are plain strings with no default, so both are null until set.
	 */
	@JSONField(key = "status")
	private String status;

	@JSONField(key = "errorInfo")
	private String errorInfo;

	/**
	 * Initialised to an empty OrderDetail, so getData returns a non-null object until setData
	 * replaces it.
	 */
	@JSONField(key = "data")
	private OrderDetail data = new OrderDetail();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public OrderDetail getData() {
		return data;
	}

	public void setData(OrderDetail data) {
		this.data = data;
	}

}
