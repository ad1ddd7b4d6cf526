/*
 * Request entity for "order/car" that books a car for one building. It carries the city, user id
 * and building id under identical query and post keys, and the reply is parsed into
 * MakeCareResponse.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.homepage.MakeCareResponse;

/**
 * Posted to "order/car" to book a car to view a building; the reply is parsed as
 * MakeCareResponse.
 */
@Action(action = "order/car")
@CorrespondingResponseEntity(correspondingResponseClass = MakeCareResponse.class)
public class MakeCareRequest extends BaseRequestEntity {
    /**
     * All fields are Strings, so numeric ids must be turned into text before they are set.
     */
    @RequestParam(key = "cityid")
    @PostEntityParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    @PostEntityParam(key = "uid")
    private String uid;

    @RequestParam(key = "building_id")
    @PostEntityParam(key = "building_id")
    private String building_id;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(String building_id) {
        this.building_id = building_id;
    }
}
