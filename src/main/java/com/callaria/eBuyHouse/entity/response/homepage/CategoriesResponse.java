/*
 * Response entity that carries a list of category items read from the JSON key "data" and exposes
 * the list directly through its getter and setter.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = CategoriesResponse.class)
public class CategoriesResponse extends BaseResponseEntity
{
    /**
     * Starts empty so callers can iterate without a null check. setData replaces the reference and
     * does not copy the list.
     */
    @JSONField(key = "data")
    private ArrayList<CategoriesItem> data = new ArrayList<CategoriesItem>();

    public ArrayList<CategoriesItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<CategoriesItem> data)
    {
        this.data = data;
    }
}
