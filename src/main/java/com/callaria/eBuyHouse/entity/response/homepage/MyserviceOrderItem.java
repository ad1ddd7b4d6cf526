/*
 * One entry of the order list inside a MyservicelistItem, which holds one instance per order the
 * user made for that building.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * One service order of a building in the user's service list.
 */
@CorrespondingResponseEntity(correspondingResponseClass = MyserviceOrderItem.class)
public class MyserviceOrderItem extends BaseResponseEntity
{
    @JSONField(key = "title")
    private String title;

    /**
     * coupon_status is kept as the reply's String, so status checks compare text, not numbers.
     */
    @JSONField(key = "coupon_status")
    private String coupon_status;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getCoupon_status()
    {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status)
    {
        this.coupon_status = coupon_status;
    }
}
