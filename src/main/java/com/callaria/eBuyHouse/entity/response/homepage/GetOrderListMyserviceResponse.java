/*
 * Response entity that holds a list of MyservicelistItem entries read from the JSON key "data",
 * with a plain getter and setter.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderListMyserviceResponse.class)
public class GetOrderListMyserviceResponse extends BaseResponseEntity
{
    /**
     * Starts as an empty list, so iterating it is safe until setData(null) is called.
     */
    @JSONField(key = "data")
    private ArrayList<MyservicelistItem> data = new ArrayList<MyservicelistItem>();

	public ArrayList<MyservicelistItem> getData() {
		return data;
	}

	public void setData(ArrayList<MyservicelistItem> data) {
		this.data = data;
	}

}
