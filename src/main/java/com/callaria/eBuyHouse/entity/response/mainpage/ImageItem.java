/*
 * Holds one photo's id and address inside a BuildingImageItem album.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A photo in an album.
 */
@CorrespondingResponseEntity(correspondingResponseClass = ImageItem.class)
public class ImageItem extends BaseResponseEntity
{
    /**
     * img_id is kept as a String and never parsed here.
     */
    @JSONField(key = "img_id")
    private String img_id;

    @JSONField(key = "image_url")
    private String image_url;

    public String getImg_id()
    {
        return img_id;
    }

    public void setImg_id(String img_id)
    {
        this.img_id = img_id;
    }

    public String getImage_url()
    {
        return image_url;
    }

    public void setImage_url(String image_url)
    {
        this.image_url = image_url;
    }
}
