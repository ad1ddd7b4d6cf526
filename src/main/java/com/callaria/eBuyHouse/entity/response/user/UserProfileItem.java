/*
 * Three profile strings read from the nested users object: nikename, city_name and building_name.
 */
package com.callaria.eBuyHouse.entity.response.user;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The user's profile on the user page. building_name is shown as the avatar image URL.
 */
@CorrespondingResponseEntity(correspondingResponseClass = UserProfileItem.class)
public class UserProfileItem extends BaseResponseEntity {
	/**
	 * The field and the JSON key are both spelled nikename, and the key must keep that spelling to
	 * match the reply.
	 */
	@JSONField(key = "nikename")
	private String nikename;

	@JSONField(key = "city_name")
	private String city_name;

	/**
	 * The annotation key, not the field name, decides which reply value lands here.
	 */
	@JSONField(key = "building_name")
	private String building_name;

	public String getNikename() {
		return nikename;
	}

	public void setNikename(String nikename) {
		this.nikename = nikename;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getBuilding_name() {
		return building_name;
	}

	public void setBuilding_name(String building_name) {
		this.building_name = building_name;
	}
}
