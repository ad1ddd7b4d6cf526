/*
 * Wraps a single nested UserItem read from the reply's "data" key.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to user/index: the data of the user page.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetUserInfoResponse.class)
public class GetUserInfoResponse extends BaseResponseEntity {
	/**
	 * Starts as an empty UserItem, so getData() is not null before parsing unless setData is given
	 * null.
	 */
	@JSONField(key = "data")
	private UserItem data = new UserItem();

	public UserItem getData() {
		return data;
	}

	public void setData(UserItem data) {
		this.data = data;
	}
}
