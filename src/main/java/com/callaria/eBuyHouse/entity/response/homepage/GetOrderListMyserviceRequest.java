/*
 * Holds the query for one page of the user's service orders in a city. It sends the same cityid,
 * limit, offset and uid parameters as the car-order query, but has no status filter. The request
 * framework builds the call from the annotations and picks the reply type from the class
 * annotation.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "user/getservice"; the reply is parsed as GetOrderListMyserviceResponse.
 */
@Action(action = "user/getservice")
@CorrespondingResponseEntity(correspondingResponseClass = GetOrderListMyserviceResponse.class)
public class GetOrderListMyserviceRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "limit")
    private String limit;

    @RequestParam(key = "offset")
    private String offset;

    /**
     * Expects the id read from LoginData after a successful login; a null uid is passed on
     * unchanged.
     */
    @RequestParam(key = "uid")
    private String uid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
