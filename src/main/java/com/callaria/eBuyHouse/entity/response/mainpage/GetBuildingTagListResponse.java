/*
 * Response entity that holds the HouseListItem list read from the JSON key "data" for a
 * GetBuildingTagListRequest.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * 根据标签获取房源列表
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingTagListResponse.class)
public class GetBuildingTagListResponse extends BaseResponseEntity
{
    /**
     * Starts empty, and setData swaps in the caller's list by reference without copying it.
     */
    @JSONField(key = "data")
    private ArrayList<HouseListItem> data = new ArrayList<HouseListItem>();

    public ArrayList<HouseListItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<HouseListItem> data)
    {
        this.data = data;
    }


}
