/*
 * Response entity whose "data" list reuses HouseListItem from the mainpage package, so collection
 * entries have the same shape as the building list results.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.HouseListItem;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = ListCollectionsResponse.class)
public class ListCollectionsResponse extends BaseResponseEntity
{
    /**
     * Starts empty, and setData stores the reference it is given without copying.
     */
    @JSONField(key = "data")
    private ArrayList<HouseListItem> data = new ArrayList<HouseListItem>();
    
	public ArrayList<HouseListItem> getData() {
		return data;
	}

	public void setData(ArrayList<HouseListItem> data) {
		this.data = data;
	}
}
