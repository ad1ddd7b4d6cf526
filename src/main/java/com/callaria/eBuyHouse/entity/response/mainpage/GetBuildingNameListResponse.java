package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * 获取房源列表
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingNameListResponse.class)
public class GetBuildingNameListResponse extends BaseResponseEntity
{
    /**
     * Same HouseListItem list shape as GetBuildingTagListResponse. It starts empty rather than
     * null.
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
