package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderDetailResponse.class)
public class GetOrderDetailResponse extends BaseResponseEntity {

	/**
	 * Starts as an empty OrderDetail, so getData() on a new instance is never null.
	 */
	@JSONField(key = "data")
	private OrderDetail data = new OrderDetail();

	public OrderDetail getData() {
		return data;
	}

	public void setData(OrderDetail data) {
		this.data = data;
	}

}
