/*
 * Response entity that holds the BannerItem list read from the JSON key "data" for a
 * GetBannerRequest.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * 获取Banner图片
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetBannerResponse.class)
public class GetBannerResponse extends BaseResponseEntity
{
    /**
     * Starts empty, so an adapter can bind it before data arrives without a null check.
     */
    @JSONField(key = "data")
    private ArrayList<BannerItem> data = new ArrayList<BannerItem>();

    public ArrayList<BannerItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<BannerItem> data)
    {
        this.data = data;
    }


}
