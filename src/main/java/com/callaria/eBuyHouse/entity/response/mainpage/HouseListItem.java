/*
 * Holds one entry of the house list, filled either by the JSON mapping from GetHouseListResponse's
 * "data" array or by copying from a HouseDetailInfoItem. Besides the mapped fields it carries
 * browserTime, which has no @JSONField key and is set in code through setBrowserTime.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = HouseListItem.class)
public class HouseListItem extends BaseResponseEntity {
	
	@JSONField(key = "id")
	private String id;
	
	@JSONField(key = "name")
	private String name;
	
	@JSONField(key = "home_image_url")
	private String home_image_url;
	
	@JSONField(key = "lng")
	private String lng;

	@JSONField(key = "lat")
	private String lat;

	@JSONField(key = "price")
	private String price;
	
	@JSONField(key = "publicity")
	private String publicity;
	
	@JSONField(key = "api_price_status")
	private String api_price_status;
	
	@JSONField(key = "api_tag")
	private ArrayList<Tags> api_tag;
	
	@JSONField(key = "api_service")
	private ArrayList<ApiService> api_service;



	/**
	 * A long that defaults to 0 until setBrowserTime is called.
	 */
	private long browserTime;


	public HouseListItem() {
		super();
	}

	/**
	 * Builds a list entry from a detail record. Id, name, image, coordinates, publicity, tags and
	 * services are copied as they are, while price and api_price_status come from the detail's
	 * first BuildingType with property_type "41". The detail's buildingtype must therefore be
	 * non-null. If no such type exists, price becomes the substitution string and api_price_status
	 * becomes "".
	 */
	public HouseListItem(HouseDetailInfoItem data){
		super();
		this.id = data.getId();
		this.name = data.getName();
		this.home_image_url = data.getHome_image_url();
		this.lng = data.getLng();
		this.lat = data.getLat();
		this.price  = data.getType41Price();
		this.publicity = data.getPublicity();
		this.api_price_status = data.getType41Api_price_status();
		// The tag and service lists are assigned by reference, so this item and the detail record
		// share the same list objects, and a change through one shows in the other.
		this.api_tag = data.getApi_tag();
		this.api_service = data.getApi_service();
	}

	public long getBrowserTime() {
		return browserTime;
	}

	public void setBrowserTime(long browserTime) {
		this.browserTime = browserTime;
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

	public String getHome_image_url() {
		return home_image_url;
	}

	public void setHome_image_url(String home_image_url) {
		this.home_image_url = home_image_url;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPublicity() {
		return publicity;
	}

	public void setPublicity(String publicity) {
		this.publicity = publicity;
	}

	public String getApi_price_status() {
		return api_price_status;
	}

	public void setApi_price_status(String api_price_status) {
		this.api_price_status = api_price_status;
	}

	public ArrayList<Tags> getApi_tag() {
		return api_tag;
	}

	public void setApi_tag(ArrayList<Tags> api_tag) {
		this.api_tag = api_tag;
	}

	public ArrayList<ApiService> getApi_service() {
		return api_service;
	}

	public void setApi_service(ArrayList<ApiService> api_service) {
		this.api_service = api_service;
	}
}
