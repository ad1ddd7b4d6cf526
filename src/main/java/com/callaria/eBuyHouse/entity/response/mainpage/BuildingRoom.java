/*
 * Pairs a floor plan's title with the address of its image; it is Serializable like the other
 * house-detail types.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;

/**
 * A floor plan of a house.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BuildingRoom.class)
public class BuildingRoom extends BaseResponseEntity implements Serializable {
	@JSONField(key = "title")
	private String title;

	@JSONField(key = "image_url")
	private String image_url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}
