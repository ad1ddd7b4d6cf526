/*
 * Request entity that posts a new nickname to "user/nickname" for the user in uid and the city in
 * cityid. The reply is parsed into SentDataResponse. Each field has one key, used both as a query
 * parameter and in the post body.
 */
package com.callaria.eBuyHouse.entity.request.user;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "user/nickname"; the reply is parsed as SentDataResponse.
 */
@Action(action = "user/nickname")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendsaveDataRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    @PostEntityParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    @PostEntityParam(key = "uid")
    private String uid;

    @RequestParam(key = "nickname")
    @PostEntityParam(key = "nickname")
    private String nickname;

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

    public String getNickname() {
        return nickname;
    }

    /**
     * Sent as given: nothing here trims it or limits its length, so an empty string is sent as
     * empty.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
