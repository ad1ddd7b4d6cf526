/*
 * Holds one building's detail reply. The library copies each JSON key named in a @JSONField
 * annotation into the matching field: most fields are plain strings, while services, supports,
 * reviews, types, rooms and tags are typed lists. The class implements Serializable, so an
 * instance can be written with Java serialization as a whole object. Two helper methods find the
 * BuildingType entry whose property_type is "41" and read its price and price status.
 * HouseListItem's copy constructor calls these helpers to build a list entry from a detail record.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.R;
import com.callaria.eBuyHouse.ui.ManagerApplication;

import java.io.Serializable;
import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = HouseDetailInfoItem.class)
public class HouseDetailInfoItem extends BaseResponseEntity implements Serializable{
	
	@JSONField(key = "address")
	private String address;

	@JSONField(key = "id")
	private String id;

	@JSONField(key = "api_img_count")
	private String api_img_count;

	@JSONField(key = "name")
	private String name;
	
	@JSONField(key = "home_image_url")
	private String home_image_url;
	
	/**
	 * Coordinates are stored as text exactly as received, so any numeric use needs parsing first.
	 */
	@JSONField(key = "lng")
	private String lng;
	
	@JSONField(key = "lat")
	private String lat;
	
	@JSONField(key = "developer")
	private String developer;
	
	@JSONField(key = "property_management_company")
	private String property_management_company;
	
	@JSONField(key = "open_time")
	private String open_time;
	
	@JSONField(key = "zoom")
	private String zoom;

	@JSONField(key = "in_time")
	private String in_time;

	@JSONField(key = "bus")
	private String bus;

	@JSONField(key = "drinking_water")
	private String drinking_water;

	@JSONField(key = "gas")
	private String gas;

	@JSONField(key = "parking_spaces")
	private String parking_spaces;

	@JSONField(key = "plot_ratio")
	private String plot_ratio;

	@JSONField(key = "green_ratio")
	private String green_ratio;

	@JSONField(key = "property_right")
	private String property_right;

	@JSONField(key = "periphery_mating")
	private String periphery_mating;

	/**
	 * The list fields have no initialiser, so each one stays null until the mapping or a setter
	 * fills it.
	 */
	@JSONField(key = "api_service")
	private ArrayList<ApiService> api_service;

	@JSONField(key = "api_support")
	private ArrayList<ApiSupport> api_support;

	@JSONField(key = "trend")
	private String trend;

	@JSONField(key = "buildingreview")
	private ArrayList<BuildingReview> buildingreview;

	/**
	 * The two type-41 helpers below loop over this list directly, so it must be non-null when
	 * either helper is called.
	 */
	@JSONField(key = "buildingtype")
	private ArrayList<BuildingType> buildingtype;

	@JSONField(key = "buildingroom")
	private ArrayList<BuildingRoom> buildingroom;

	@JSONField(key = "heating")
	private String heating;

	@JSONField(key = "api_tag")
	private ArrayList<Tags> api_tag;

	@JSONField(key = "publicity")
	private String publicity;

	public ArrayList<BuildingReview> getBuildingreview() {
		return buildingreview;
	}

	public void setBuildingreview(ArrayList<BuildingReview> buildingreview) {
		this.buildingreview = buildingreview;
	}

	public ArrayList<Tags> getApi_tag() {
		return api_tag;
	}

	public void setApi_tag(ArrayList<Tags> api_tag) {
		this.api_tag = api_tag;
	}

	public String getPublicity() {
		return publicity;
	}

	public void setPublicity(String publicity) {
		this.publicity = publicity;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getApi_img_count() {
		return api_img_count;
	}

	public void setApi_img_count(String api_img_count) {
		this.api_img_count = api_img_count;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getProperty_management_company() {
		return property_management_company;
	}

	public void setProperty_management_company(String property_management_company) {
		this.property_management_company = property_management_company;
	}

	public String getOpen_time() {
		return open_time;
	}

	public void setOpen_time(String open_time) {
		this.open_time = open_time;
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

	public String getZoom() {
		return zoom;
	}

	public void setZoom(String zoom) {
		this.zoom = zoom;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getBus() {
		return bus;
	}

	public void setBus(String bus) {
		this.bus = bus;
	}

	public String getDrinking_water() {
		return drinking_water;
	}

	public void setDrinking_water(String drinking_water) {
		this.drinking_water = drinking_water;
	}

	public String getGas() {
		return gas;
	}

	public void setGas(String gas) {
		this.gas = gas;
	}

	public String getParking_spaces() {
		return parking_spaces;
	}

	public void setParking_spaces(String parking_spaces) {
		this.parking_spaces = parking_spaces;
	}

	public String getPlot_ratio() {
		return plot_ratio;
	}

	public void setPlot_ratio(String plot_ratio) {
		this.plot_ratio = plot_ratio;
	}

	public String getGreen_ratio() {
		return green_ratio;
	}

	public void setGreen_ratio(String green_ratio) {
		this.green_ratio = green_ratio;
	}

	public String getProperty_right() {
		return property_right;
	}

	public void setProperty_right(String property_right) {
		this.property_right = property_right;
	}

	public String getPeriphery_mating() {
		return periphery_mating;
	}

	public void setPeriphery_mating(String periphery_mating) {
		this.periphery_mating = periphery_mating;
	}

	public ArrayList<ApiService> getApi_service() {
		return api_service;
	}

	public void setApi_service(ArrayList<ApiService> api_service) {
		this.api_service = api_service;
	}

	public ArrayList<ApiSupport> getApi_support() {
		return api_support;
	}

	public void setApi_support(ArrayList<ApiSupport> api_support) {
		this.api_support = api_support;
	}

	public String getTrend() {
		return trend;
	}

	public void setTrend(String trend) {
		this.trend = trend;
	}

	public ArrayList<BuildingType> getBuildingtype() {
		return buildingtype;
	}

	public void setBuildingtype(ArrayList<BuildingType> buildingtype) {
		this.buildingtype = buildingtype;
	}

	public ArrayList<BuildingRoom> getBuildingroom() {
		return buildingroom;
	}

	public void setBuildingroom(ArrayList<BuildingRoom> buildingroom) {
		this.buildingroom = buildingroom;
	}

	public String getHeating() {
		return heating;
	}

	public void setHeating(String heating) {
		this.heating = heating;
	}

	/**
	 * Scans buildingtype in order and returns the price of the first entry whose property_type is
	 * the string "41". For example, with entries typed "10", then "41" priced "9000", then "41"
	 * priced "8000", it returns "9000". The returned price is whatever that entry holds, which may
	 * itself be null.
	 */
	public String getType41Price() {
		for (BuildingType type : buildingtype) {
			// The null check must come before equals, because calling equals on a null
			// property_type would throw.
			if (type.getProperty_type() != null
					&& type.getProperty_type().equals("41")) {
				return type.getPrice();
			}
		}
		// Reached only when no entry matches. It returns the app's R.string.substitution text
		// through the ManagerApplication instance, so that instance must be available at call
		// time.
		return ManagerApplication.getInstance().getString(R.string.substitution);
	}

	/**
	 * Uses the same first-match scan as getType41Price but returns api_price_status. When nothing
	 * matches it returns an empty string instead of a resource, so this fallback needs no
	 * application context.
	 */
	public String getType41Api_price_status() {
		for (BuildingType type : buildingtype) {
			if (type.getProperty_type() != null
					&& type.getProperty_type().equals("41")) {
				return type.getApi_price_status();
			}
		}
		return "";
	}
	
}
