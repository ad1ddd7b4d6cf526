/*
 * Request entity for the "atricle/list" action, whose reply is parsed into
 * GetknowledgelistResponse. It sends four string parameters: consultation, cityid, and an offset
 * and limit pair that select a slice of the list.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

@Action(action = "atricle/list")
@CorrespondingResponseEntity(correspondingResponseClass = GetknowledgelistResponse.class)
public class GetknowledgelistRequest extends BaseRequestEntity {

    @RequestParam(key = "consultation")
    private String consultation;
    @RequestParam(key = "cityid")
    private String cityid;
    /**
     * Offset and limit are kept as strings rather than numbers, so numeric paging values must be
     * turned into text before they are set.
     */
    @RequestParam(key = "offset")
    private String offset;
    @RequestParam(key = "limit")
    private String limit;

    public String getConsultation() {
        return consultation;
    }

    public void setConsultation(String consultation) {
        this.consultation = consultation;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }
}
