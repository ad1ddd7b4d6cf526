/*
 * Request sent to the action "main/help" with a single cityid parameter. Its annotation pairs it
 * with GetHelpListResponse.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * 获取底部帮助信息
 */
@Action(action = "main/help")
@CorrespondingResponseEntity(correspondingResponseClass = GetHelpListResponse.class)
public class GetHelpListRequest extends BaseRequestEntity
{
    /**
     * Null until setCityid is called, since no default is given.
     */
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
}
