/*
 * Request sent to the action "building/info" with cityid and bid parameters. Its annotation pairs
 * it with GetHouseDetailInfoResponse, which holds a single HouseDetailInfoItem.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * 楼盘详情
 */
@Action(action = "building/info")
@CorrespondingResponseEntity(correspondingResponseClass = GetHouseDetailInfoResponse.class)
public class GetHouseDetailInfoRequest extends BaseRequestEntity
{
    @RequestParam(key = "cityid")
    private String cityid;

    public String getCityid()
    {
        return cityid;
    }

    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }

    /**
     * bid is sent next to cityid, and both stay null until their setters are called.
     */
    @RequestParam(key = "bid")
    private String bid;

    public String getBid()
    {
        return bid;
    }

    public void setBid(String bid)
    {
        this.bid = bid;
    }


}
