/*
 * Holds one home-page banner: image_url is the picture shown, title and description describe it,
 * and url is the page the in-app web view loads for it.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A banner of the home page; url is opened in the in-app web view.
 */
@CorrespondingResponseEntity(correspondingResponseClass = BannerItem.class)
public class BannerItem extends BaseResponseEntity
{
    @JSONField(key = "title")
    private String title;

    @JSONField(key = "description")
    private String description;

    /**
     * The banner picture's address, separate from url, which is the link target.
     */
    @JSONField(key = "image_url")
    private String image_url;

    /**
     * Kept as text exactly as received; nothing here checks or completes the address.
     */
    @JSONField(key = "url")
    private String url;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getImage_url()
    {
        return image_url;
    }

    public void setImage_url(String image_url)
    {
        this.image_url = image_url;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
