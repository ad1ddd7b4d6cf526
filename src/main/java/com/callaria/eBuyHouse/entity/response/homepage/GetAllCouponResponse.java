/*
 * Response entity that holds a list of Coupon objects read from the JSON key "data" and exposes it
 * through a plain getter and setter.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetAllCouponResponse.class)
public class GetAllCouponResponse extends BaseResponseEntity
{
    /**
     * Starts empty, so callers see a list with no entries rather than null until setData is called
     * with null.
     */
    @JSONField(key = "data")
    private ArrayList<Coupon> data = new ArrayList<Coupon>();

    public ArrayList<Coupon> getData()
    {
        return data;
    }

    public void setData(ArrayList<Coupon> data)
    {
        this.data = data;
    }
}
