/*
 * Response wrapper that reads its "data" key into a GetOrderConfirmInfo.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderConfirmInfoResponse.class)
public class GetOrderConfirmInfoResponse extends BaseResponseEntity {
	
	/**
	 * Starts as an empty GetOrderConfirmInfo, so getData returns a non-null object until setData
	 * replaces it.
	 */
	@JSONField(key = "data")
	private GetOrderConfirmInfo data = new GetOrderConfirmInfo();

	public GetOrderConfirmInfo getData() {
		return data;
	}

	public void setData(GetOrderConfirmInfo data) {
		this.data = data;
	}

}
