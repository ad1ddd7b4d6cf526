/*
 * Asks for the user's coupons, optionally filtered by use. The caller sets the city, user id and
 * filter, and the annotations supply the endpoint and the reply class.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "user/coupon"; the reply is parsed as GetAllCouponResponse.
 */
@Action(action = "user/coupon")
@CorrespondingResponseEntity(correspondingResponseClass = GetAllCouponResponse.class)
public class GetAllCouponRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * "" for all coupons, "used" or "noused".
     */
    @RequestParam(key = "id")
    private String id;

    /**
     * uid selects whose coupons come back.
     */
    @RequestParam(key = "uid")
    private String uid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getId() {
        return id;
    }

    /**
     * The filter travels under the key id, e.g. setId("noused") asks only for coupons that have
     * not been used.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
