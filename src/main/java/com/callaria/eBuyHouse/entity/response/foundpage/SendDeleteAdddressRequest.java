/*
 * Removes one saved contact. The caller copies address_id from the chosen Address, sets the city
 * and user ids, and hands the object on to be sent.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Sends "cityid", "uid" and "address_id" to "address/delete". The reply maps to
 * SentDataResponse.
 */
@Action(action = "address/delete")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendDeleteAdddressRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    private String uid;

    /**
     * address_id must be the server id taken from an Address in the contact list. It stays null
     * until it is set.
     */
    @RequestParam(key = "address_id")
    private String address_id;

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

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
