/*
 * Maps the status and data keys of the password reset reply. Both are plain strings, so data
 * carries a readable message rather than a nested object.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to login/findpwd: status "200" when the password was reset, else data says why.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetFindPasswordResponse.class)
public class GetFindPasswordResponse extends BaseResponseEntity {
	/**
	 * Compare it with the string "200" using equals, not as a number.
	 */
	@JSONField(key = "status")
	private String status;

	@JSONField(key = "data")
	private String data;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
