/*
 * Holds the list of CityItem entries from a main/city reply, whether the JSON came from the
 * network or from the cache.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * Reply to main/city: the cities the app serves. Also rebuilt from the cached JSON of that reply.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetCityResponse.class)
public class GetCityResponse extends BaseResponseEntity
{
    /**
     * Starts as an empty list; setData replaces it, null included.
     */
    @JSONField(key = "data")
    private ArrayList<CityItem> data = new ArrayList<CityItem>();

    public ArrayList<CityItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<CityItem> data)
    {
        this.data = data;
    }
}
