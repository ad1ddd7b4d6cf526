/*
 * Groups a building's display fields with its list of MyserviceOrderItem entries, so a screen can
 * show the building once with its orders beneath it.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * A building with the service orders the user made for it.
 */
@CorrespondingResponseEntity(correspondingResponseClass = MyservicelistItem.class)
public class MyservicelistItem extends BaseResponseEntity
{
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "name")
    private String name;

    @JSONField(key = "home_image_url")
    private String home_image_url;

    /**
     * Starts as an empty list rather than null, so looping over a building with no orders runs
     * zero times. setOrder can still install null, and callers would then have to check.
     */
    @JSONField(key = "order")
    private ArrayList<MyserviceOrderItem> order = new ArrayList<MyserviceOrderItem>();

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getHome_image_url()
    {
        return home_image_url;
    }

    public void setHome_image_url(String home_image_url)
    {
        this.home_image_url = home_image_url;
    }

    public ArrayList<MyserviceOrderItem> getOrder()
    {
        return order;
    }

    public void setOrder(ArrayList<MyserviceOrderItem> order)
    {
        this.order = order;
    }
}
