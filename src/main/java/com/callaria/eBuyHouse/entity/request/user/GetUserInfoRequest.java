/*
 * Request entity for "user/index" that asks for one user's data by city and uid and is parsed into
 * GetUserInfoResponse. It has only query parameters and no post keys, and uid must be set for the
 * request to name a user.
 */
package com.callaria.eBuyHouse.entity.request.user;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.user.GetUserInfoResponse;

/**
 * Sent to "user/index"; the reply is parsed as GetUserInfoResponse.
 */
@Action(action = "user/index")
@CorrespondingResponseEntity(correspondingResponseClass = GetUserInfoResponse.class)
public class GetUserInfoRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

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
