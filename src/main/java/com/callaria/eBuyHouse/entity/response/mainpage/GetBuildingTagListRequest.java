/*
 * Request sent to the action "building/index" with cityid, offset, limit and tag_id parameters.
 * Its annotation pairs it with GetBuildingTagListResponse, which returns HouseListItem entries.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * 根据标签获取房源列表
 */
@Action(action = "building/index")
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingTagListResponse.class)
public class GetBuildingTagListRequest extends BaseRequestEntity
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
     * offset and limit are sent as text with no range or format check, so the caller has to supply
     * valid numeric strings.
     */
    @RequestParam(key = "offset")
    private String offset;
    
    @RequestParam(key = "limit")
    private String limit;
    
    /**
     * tag_id is one more String parameter and stays null unless setTag_id is called.
     */
    @RequestParam(key = "tag_id")
    private String tag_id;

	public String getTag_id() {
		return tag_id;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

}
