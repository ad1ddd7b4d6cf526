/*
 * Request for the atricle/info action that sends two keyed string parameters, aid and cityid; its
 * reply is bound to GetknowledgeDetailResponse.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

@Action(action = "atricle/info")
@CorrespondingResponseEntity(correspondingResponseClass = GetknowledgeDetailResponse.class)
public class GetknowledgeDetailRequest extends BaseRequestEntity {
    /**
     * Sent under the key aid together with cityid; both are null until their setters run, and the
     * class checks neither of them.
     */
    @RequestParam(key = "aid")
    private String aid;

    @RequestParam(key = "cityid")
    private String cityid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
