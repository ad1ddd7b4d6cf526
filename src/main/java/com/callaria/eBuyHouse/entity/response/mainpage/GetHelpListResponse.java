/*
 * Response entity that holds the Helplistitem list read from the JSON key "data" for a
 * GetHelpListRequest.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * 获取底部帮助信息
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetHelpListResponse.class)
public class GetHelpListResponse extends BaseResponseEntity
{
    /**
     * Starts empty, so getData returns a list and not null unless setData(null) was called.
     */
    @JSONField(key = "data")
    private ArrayList<Helplistitem> data = new ArrayList<Helplistitem>();

    public ArrayList<Helplistitem> getData()
    {
        return data;
    }

    public void setData(ArrayList<Helplistitem> data)
    {
        this.data = data;
    }
}
