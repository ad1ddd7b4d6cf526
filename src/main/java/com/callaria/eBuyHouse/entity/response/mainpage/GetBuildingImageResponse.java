/*
 * Holds the album list of a building/image reply; each BuildingImageItem carries an album name and
 * its photos.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * Reply to building/image: the photo albums of a building.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetBuildingImageResponse.class)
public class GetBuildingImageResponse extends BaseResponseEntity
{
    /**
     * Starts as an empty list rather than null; setData can replace it, null included.
     */
    @JSONField(key = "data")
    private ArrayList<BuildingImageItem> data = new ArrayList<BuildingImageItem>();

    public ArrayList<BuildingImageItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<BuildingImageItem> data)
    {
        this.data = data;
    }
}
