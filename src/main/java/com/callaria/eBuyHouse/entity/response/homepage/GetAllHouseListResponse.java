/*
 * Holds one page of house search results as HouseListItem entries, together with the total number
 * of matches.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;

import java.util.ArrayList;

/**
 * Reply to building/findbuilding: one page of the filtered houses plus the total count.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetAllHouseListResponse.class)
public class GetAllHouseListResponse extends BaseResponseEntity
{
    /**
     * count is an int that defaults to 0 on a fresh instance. Comparing it with the items loaded
     * so far shows whether more pages remain, e.g. count 25 with 20 loaded leaves 5.
     */
    @JSONField(key = "count")
    private int count;

    /**
     * data holds only this page, so data.size() can be less than count. The list starts empty, so
     * a fresh instance never returns null here.
     */
    @JSONField(key = "data")
    private ArrayList<HouseListItem> data = new ArrayList<HouseListItem>();

    public int getCount()
    {
        return count;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public ArrayList<HouseListItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<HouseListItem> data)
    {
        this.data = data;
    }
}
