/*
 * Serves three roles with one shape: a filter option parsed from JSON, the reply to the name
 * suggestion request with its options in data, and a row of the local tag table keyed by key and
 * foreign_key. Parsing fills only the JSONField-mapped fields; the two local keys come from
 * whoever stores the tag. Implementing Serializable lets a tag be passed wherever a Serializable
 * is accepted, such as an Intent extra.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tag or filter option (street, room, price, house or knowledge tag). It is also the reply to
 * building/nowfindbuildingname, whose "data" holds the suggested names. Tags of a browsed house are
 * kept in the local database under key (building id + tag id) and foreign_key (building id).
 */
@CorrespondingResponseEntity(correspondingResponseClass = Tags.class)
public class Tags extends BaseResponseEntity implements Serializable {

	/**
	 * Local database only: key and foreign_key are set by the caller, not read from JSON.
	 */
	private String key;

	private String foreign_key;

	@JSONField(key = "id")
	private String id;

	@JSONField(key = "name")
	private String name;

	@JSONField(key = "title")
	private String title;

	/**
	 * The price bounds stay as text, so any range check has to parse them first.
	 */
	@JSONField(key = "min_price")
	private String min_price;

	@JSONField(key = "max_price")
	private String max_price;

	/**
	 * The list nests the same type, so one Tags can hold a whole list of options; it starts empty
	 * rather than null.
	 */
	@JSONField(key = "data")
	private ArrayList<Tags> data = new ArrayList<Tags>();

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public String getMax_price() {
		return max_price;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price;
	}

	public ArrayList<Tags> getData() {
		return data;
	}

	public void setData(ArrayList<Tags> data) {
		this.data = data;
	}
}
