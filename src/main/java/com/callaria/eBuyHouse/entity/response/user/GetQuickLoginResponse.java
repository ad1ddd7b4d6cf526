/*
 * Parses the quick login reply into a status, an error text and a nested QuickLoginData. The
 * nested object is filled from the "data" key by the same JSONField mapping.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to login/quicklogin (SMS-code login, also used to register): status "200" on success, else
 * errorInfo says why; data.id becomes the uid.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetQuickLoginResponse.class)
public class GetQuickLoginResponse extends BaseResponseEntity {
	@JSONField(key = "status")
	private String status;

	@JSONField(key = "errorInfo")
	private String errorInfo;

	/**
	 * Starts as an empty QuickLoginData, so getData() is not null before parsing, although its id
	 * is still null then.
	 */
	@JSONField(key = "data")
	private QuickLoginData data = new QuickLoginData();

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

	public QuickLoginData getData() {
		return data;
	}

	public void setData(QuickLoginData data) {
		this.data = data;
	}
}
