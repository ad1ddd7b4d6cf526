/*
 * Holds only the id of the nested "data" object; other keys in that object are not read into this
 * class.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The signed-in user in the login/quicklogin reply.
 */
@CorrespondingResponseEntity(correspondingResponseClass = QuickLoginData.class)
public class QuickLoginData extends BaseResponseEntity {
	@JSONField(key = "id")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
