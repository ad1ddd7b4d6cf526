/*
 * Sends a nearby geosearch to the map service. The fields become query parameters under their
 * annotation keys, and getBaseUrl changes the host so the action path goes there instead of to the
 * app's own server. The reply is still mapped to SearchBuildingListResponse through the class
 * annotation, like the app's own replies.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Nearby search of the map cloud, not of the app's server; the reply is parsed as
 * SearchBuildingListResponse.
 */
@Action(action = "geosearch/v3/nearby")
@CorrespondingResponseEntity(correspondingResponseClass = SearchBuildingListResponse.class)
public class SearchBuildingListRequest extends BaseRequestEntity {
    @RequestParam(key = "ak")
    private String ak;

    @RequestParam(key = "geotable_id")
    private String geotable_id;

    /**
     * "longitude,latitude".
     */
    @RequestParam(key = "location")
    private String location;

    /**
     * radius is a String, so a numeric value must be formatted as text before it is set.
     */
    @RequestParam(key = "radius")
    private String radius;

    @RequestParam(key = "qq_pf_to")
    private String qq_pf_to;

    @RequestParam(key = "sortby")
    private String sortby;

    /**
     * Overrides the BaseRequestEntity base address for this request class only; other requests
     * keep theirs.
     */
    @Override
    public String getBaseUrl() {
        return "http://api.map.baidu.com";
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getGeotable_id() {
        return geotable_id;
    }

    public void setGeotable_id(String geotable_id) {
        this.geotable_id = geotable_id;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Longitude goes first: a point at longitude 116.40 and latitude 39.91 is passed as
     * "116.40,39.91".
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getQq_pf_to() {
        return qq_pf_to;
    }

    public void setQq_pf_to(String qq_pf_to) {
        this.qq_pf_to = qq_pf_to;
    }

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
}
