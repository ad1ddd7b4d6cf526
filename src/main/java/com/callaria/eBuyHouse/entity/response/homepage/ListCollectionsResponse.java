package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = ListCollectionsResponse.class)
public class ListCollectionsResponse extends BaseResponseEntity
{
    /**
     * Starts as an empty list. setData swaps the reference, so earlier getData results keep the
     * old list.
     */
    @JSONField(key = "data")
    private ArrayList<CollectionsItem> data = new ArrayList<CollectionsItem>();
    
	public ArrayList<CollectionsItem> getData() {
		return data;
	}

	public void setData(ArrayList<CollectionsItem> data) {
		this.data = data;
	}
}
