/*
 * Asks the server for the current user's saved contacts. The caller sets the city and user id, and
 * the annotations supply the endpoint and the reply class.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "address/index" for the user's contacts; the reply is parsed as
 * GetAllUserManagingResponse.
 */
@Action(action = "address/index")
@CorrespondingResponseEntity(correspondingResponseClass = GetAllUserManagingResponse.class)
public class GetAllUserManagingRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * uid selects whose contacts are listed. It stays null until it is set.
     */
    @RequestParam(key = "uid")
    private String uid;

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
}
