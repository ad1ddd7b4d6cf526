/*
 * Groups a building's photos under an album name; GetBuildingImageResponse holds one instance per
 * album.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * A photo album of a building; a name starting with "户型" is the floor-plan album.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BuildingImageItem.class)
public class BuildingImageItem extends BaseResponseEntity
{
    @JSONField(key = "name")
    private String name;

    /**
     * Starts as an empty list rather than null, so an album without photos gives size 0 unless
     * setImage installs null.
     */
    @JSONField(key = "image")
    private ArrayList<ImageItem> image = new ArrayList<ImageItem>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public ArrayList<ImageItem> getImage()
    {
        return image;
    }

    public void setImage(ArrayList<ImageItem> image)
    {
        this.image = image;
    }
}
