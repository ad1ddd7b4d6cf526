/*
 * Request sent to the action "building/findbuildingname" with building_name, cityid, offset and
 * limit parameters. Its annotation pairs it with GetBuildingNameListResponse, which returns
 * HouseListItem entries.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * 房源列表
 */
@Action(action = "building/findbuildingname")
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingNameListResponse.class)
public class GetBuildingNameListRequest extends BaseRequestEntity
{
    /**
     * Each parameter field starts as null and is set only through its setter.
     */
    @RequestParam(key = "building_name")
    private String building_name;

    public String getCityid()
    {
        return cityid;
    }

    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }

    @RequestParam(key = "cityid")
    private String cityid;

    public String getOffset()
    {
        return offset;
    }

    public void setOffset(String offset)
    {
        this.offset = offset;
    }

    public String getLimit()
    {
        return limit;
    }

    public void setLimit(String limit)
    {
        this.limit = limit;
    }

    /**
     * offset and limit are Strings, so callers convert numbers to text themselves, and nothing
     * here checks that the values are numeric or non-negative.
     */
    @RequestParam(key = "offset")
    private String offset;
    
    @RequestParam(key = "limit")
    private String limit;

    public String getBuilding_name()
    {
        return building_name;
    }

    public void setBuilding_name(String building_name)
    {
        this.building_name = building_name;
    }

}
