/*
 * Request sent to the action "main/activity" with a single cityid parameter. Its annotation pairs
 * it with GetBannerResponse, which holds the resulting BannerItem list.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * 获取Banner图片
 */
@Action(action = "main/activity")
@CorrespondingResponseEntity(correspondingResponseClass = GetBannerResponse.class)
public class GetBannerRequest extends BaseRequestEntity
{
    /**
     * Stays null unless setCityid is called before the request is sent.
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
