/*
 * Describes one promotion or service parsed from a house reply and also serves as the row type for
 * the local store. service_id, service_type and title come from the JSON. key and foreign_key
 * carry no JSON annotation, so they stay null until the caller fills them before saving.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;

/**
 * A promotion or service of a house; service_type is "ticket", "group" or "gift". Services of a
 * browsed house are kept in the local database under key (building id + service id) and
 * foreign_key (building id).
 */
@CorrespondingResponseEntity(correspondingResponseClass = ApiService.class)
public class ApiService extends BaseResponseEntity implements Serializable {

	/**
	 * Local database only: key and foreign_key are set by the caller, not read from JSON.
	 */
	private String key;

	/**
	 * Shared by every service of one building, so all of that building's rows can be found by it;
	 * nothing sets it during parsing.
	 */
	private String foreign_key;

	@JSONField(key = "service_id")
	private String service_id;

	/**
	 * Compare with the three values listed on the class; any other value is still kept, as plain
	 * text.
	 */
	@JSONField(key = "service_type")
	private String service_type;

	@JSONField(key = "title")
	private String title;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getForeign_key() {
		return foreign_key;
	}

	public void setForeign_key(String foreign_key) {
		this.foreign_key = foreign_key;
	}

	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_type() {
		return service_type;
	}

	public void setService_type(String service_type) {
		this.service_type = service_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
