/*
 * Request entity that posts a new password to "user/password" for the user identified by uid,
 * together with the city, and is parsed into SentDataResponse. Unlike GetFindPasswordRequest it
 * sends no SMS code and no telephone; the uid alone picks the account.
 */
package com.callaria.eBuyHouse.entity.request.user;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "user/password"; the reply is parsed as SentDataResponse.
 */
@Action(action = "user/password")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendsavepasswordRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    @PostEntityParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    @PostEntityParam(key = "uid")
    private String uid;

    @RequestParam(key = "password")
    @PostEntityParam(key = "password")
    private String password;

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

    public String getPassword() {
        return password;
    }

    /**
     * Stored and sent exactly as given; this class applies no check or transformation to it.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
