/*
 * Describes the query for one page of the user's car bookings in a city. The caller fills the
 * fields through the setters and hands the object to the request framework, which reads the
 * annotations to build the call and to choose the reply type. The annotation key, not the Java
 * field name, is the parameter name sent.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "user/carorder"; the reply is parsed as GetOrderCarListResponse.
 */
@Action(action = "user/carorder")
@CorrespondingResponseEntity(correspondingResponseClass = GetOrderCarListResponse.class)
public class GetOrderCarListRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * Paging values are Strings, so numeric page sizes and offsets must be turned into text before
     * they are set.
     */
    @RequestParam(key = "limit")
    private String limit;

    @RequestParam(key = "offset")
    private String offset;

    @RequestParam(key = "uid")
    private String uid;

    /**
     * "" for all car orders, "3" not visited yet, "4" visited.
     */
    @RequestParam(key = "coupon")
    private String coupon;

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

    public String getCoupon() {
        return coupon;
    }

    /**
     * Pass one of the three values listed on the field; the filter is sent as given, with no check
     * here.
     */
    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
