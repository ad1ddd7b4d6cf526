/*
 * Response entity that holds one HouseDetailInfoItem read from the JSON key "data" for a
 * GetHouseDetailInfoRequest.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * 楼盘详情
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetHouseDetailInfoResponse.class)
public class GetHouseDetailInfoResponse extends BaseResponseEntity
{
    /**
     * Created up front, so getData returns an object rather than null unless setData(null) was
     * called.
     */
    @JSONField(key = "data")
    private HouseDetailInfoItem data = new HouseDetailInfoItem();

    public HouseDetailInfoItem getData()
    {
        return data;
    }

    public void setData(HouseDetailInfoItem data)
    {
        this.data = data;
    }


}
