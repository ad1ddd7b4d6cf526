/*
 * Collects every filter of the house search into string request parameters: paging, room, name,
 * publicity, area and price ranges, area id, tag and one sort key. The caller sets the fields it
 * needs and hands the object on. The annotations supply the endpoint and the reply class, so
 * nothing here sends or checks values, and any field left unset stays null.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "building/findbuilding" with the search filters; the reply is parsed as
 * GetAllHouseListResponse.
 */
@Action(action = "building/findbuilding")
@CorrespondingResponseEntity(correspondingResponseClass = GetAllHouseListResponse.class)
public class GetAllHouseListRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * Paging values are strings, e.g. the second page of 10 houses is offset "10" with limit "10".
     * The count in the reply gives the total, which tells the caller when to stop paging.
     */
    @RequestParam(key = "offset")
    private String offset;

    @RequestParam(key = "limit")
    private String limit;

    @RequestParam(key = "room_id")
    private String room_id;

    /**
     * building_name narrows the search by the name text as typed.
     */
    @RequestParam(key = "building_name")
    private String building_name;

    @RequestParam(key = "publicity")
    private String publicity;

    /**
     * Area bounds are a pair of text values, e.g. min_area "80" and max_area "120". Nothing here
     * checks that the text is numeric or that min is not above max.
     */
    @RequestParam(key = "min_area")
    private String min_area;

    @RequestParam(key = "max_area")
    private String max_area;

    /**
     * Price bounds follow the same pattern as the area bounds, as unchecked text.
     */
    @RequestParam(key = "min_price")
    private String min_price;

    @RequestParam(key = "max_price")
    private String max_price;

    @RequestParam(key = "area_id")
    private String area_id;

    @RequestParam(key = "tag_id")
    private String tag_id;

    /**
     * Sort keys: one of recommended, price and api_price_status holds "ASC" or "DESC", the
     * others "".
     */
    @RequestParam(key = "recommended")
    private String recommended;

    /**
     * To sort by rising price, set price to "ASC" and set recommended and api_price_status to "".
     * That keeps only one sort key active, as the rule above requires.
     */
    @RequestParam(key = "price")
    private String price;

    @RequestParam(key = "api_price_status")
    private String api_price_status;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getPublicity() {
        return publicity;
    }

    public void setPublicity(String publicity) {
        this.publicity = publicity;
    }

    public String getMin_area() {
        return min_area;
    }

    public void setMin_area(String min_area) {
        this.min_area = min_area;
    }

    public String getMax_area() {
        return max_area;
    }

    public void setMax_area(String max_area) {
        this.max_area = max_area;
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

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getApi_price_status() {
        return api_price_status;
    }

    public void setApi_price_status(String api_price_status) {
        this.api_price_status = api_price_status;
    }
}
