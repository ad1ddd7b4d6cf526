/*
 * Carries one row of the car-booking list: the building's name and image, the viewing time, and
 * the booking's coupon_status, which decides whether the row offers a review.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * One car booking of the user; coupon_status "4" (visited) allows a review.
 */
@CorrespondingResponseEntity(correspondingResponseClass = OrdercarlistItem.class)
public class OrdercarlistItem extends BaseResponseEntity
{
    @JSONField(key = "id")
    private String id;

    /**
     * cart_id is a separate value from id; keep the key string exactly as written, since it must
     * match the reply.
     */
    @JSONField(key = "cart_id")
    private String cart_id;

    @JSONField(key = "name")
    private String name;

    /**
     * see_time stays the reply's text; no parsing or formatting happens here.
     */
    @JSONField(key = "see_time")
    private String see_time;

    /**
     * Compare as text: "4" marks a visited booking that may be reviewed, while the car-order
     * filter uses "3" for not yet visited.
     */
    @JSONField(key = "coupon_status")
    private String coupon_status;

    @JSONField(key = "home_image_url")
    private String home_image_url;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getCart_id()
    {
        return cart_id;
    }

    public void setCart_id(String cart_id)
    {
        this.cart_id = cart_id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSee_time()
    {
        return see_time;
    }

    public void setSee_time(String see_time)
    {
        this.see_time = see_time;
    }

    public String getCoupon_status()
    {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status)
    {
        this.coupon_status = coupon_status;
    }

    public String getHome_image_url()
    {
        return home_image_url;
    }

    public void setHome_image_url(String home_image_url)
    {
        this.home_image_url = home_image_url;
    }
}
