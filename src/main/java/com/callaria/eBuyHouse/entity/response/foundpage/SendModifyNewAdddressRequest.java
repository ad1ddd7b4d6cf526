/*
 * Saves a new name and phone for an existing contact, which address_id picks. The caller fills all
 * five values before handing the object on, since nothing here fills defaults.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Sends "cityid", "uid", "real_name", "telephone" and "address_id" to "address/update". The
 * reply maps to SentDataResponse.
 */
@Action(action = "address/update")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendModifyNewAdddressRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    private String uid;

    /**
     * real_name and telephone travel together, so set both. If only one changed, copy the other
     * unchanged from the Address being edited.
     */
    @RequestParam(key = "real_name")
    private String real_name;

    @RequestParam(key = "telephone")
    private String telephone;

    /**
     * address_id comes from the Address being edited and tells the server which contact to change.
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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
