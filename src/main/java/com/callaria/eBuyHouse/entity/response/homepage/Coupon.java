/*
 * Describes one coupon in the user's coupon list: its id, title, end time, status code and kind.
 * All five are strings tied to JSON keys of the same name.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A coupon of the user. coupon_status "2", "4" or "5" means used; coupon_type is "service", "car"
 * or another kind.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Coupon.class)
public class Coupon extends BaseResponseEntity
{
    @JSONField(key = "coupon_id")
    private String coupon_id;

    @JSONField(key = "title")
    private String title;

    /**
     * end_time is kept as the reply's string; no date parsing happens here.
     */
    @JSONField(key = "end_time")
    private String end_time;

    /**
     * The status is text, so a check for a used coupon compares it against "2", "4" and "5" as
     * strings. A null status matches none of them.
     */
    @JSONField(key = "coupon_status")
    private String coupon_status;

    /**
     * Compare the kind by value, e.g. "car".equals(coupon_type), which also stays false for null.
     */
    @JSONField(key = "coupon_type")
    private String coupon_type;

    public String getCoupon_id()
    {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id)
    {
        this.coupon_id = coupon_id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getEnd_time()
    {
        return end_time;
    }

    public void setEnd_time(String end_time)
    {
        this.end_time = end_time;
    }

    public String getCoupon_status()
    {
        return coupon_status;
    }

    public void setCoupon_status(String coupon_status)
    {
        this.coupon_status = coupon_status;
    }

    public String getCoupon_type()
    {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type)
    {
        this.coupon_type = coupon_type;
    }
}
