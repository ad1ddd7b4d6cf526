/*
 * Response entity filled from the JSON keys id, name, price and home_image_url, all kept as
 * Strings. It sits in the request package but extends BaseResponseEntity and names itself as its
 * response type, so it describes a reply, not a request.
 */
package com.callaria.eBuyHouse.entity.request;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The building of an order detail.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BulidingInfo.class)
public class BulidingInfo extends BaseResponseEntity {
	@JSONField(key = "id")
	private String id;

	@JSONField(key = "name")
	private String name;

	@JSONField(key = "price")
	private String price;

	/**
	 * Image address as the server gives it; nothing here checks or builds it.
	 */
	@JSONField(key = "home_image_url")
	private String home_image_url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getHome_image_url() {
		return home_image_url;
	}

	public void setHome_image_url(String home_image_url) {
		this.home_image_url = home_image_url;
	}
}
