/*
 * Builds a cancel request for a user's order or codes. The caller fills city, user and target id,
 * and the annotations name the endpoint and the reply class, so nothing here sends or parses
 * anything.
 */
package com.callaria.eBuyHouse.entity.response;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Sent to "user/delorder"; the reply is parsed as SentDataResponse.
 */
@Action(action = "user/delorder")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendcancelServiceRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * uid selects whose order or codes are cancelled. Like the other parameters, it stays null
     * until it is set.
     */
    @RequestParam(key = "uid")
    private String uid;

    /**
     * Comma-joined support ids of the codes to cancel, or the order row id.
     */
    @RequestParam(key = "id")
    private String id;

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

    public String getId() {
        return id;
    }

    /**
     * For several codes the caller joins their ids with commas before calling this, e.g. ids 12
     * and 15 become "12,15". A single order passes its row id as is.
     */
    public void setId(String id) {
        this.id = id;
    }
}
