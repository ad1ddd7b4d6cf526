/*
 * Reply for the main/area request, with the data key read as a list of AreaItem; it names itself
 * as its corresponding response class.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetAreaResponse.class)
public class GetAreaResponse extends BaseResponseEntity {
    /**
     * Starts as an empty list, so getData returns a list even before any reply is bound, unless
     * setData is given null.
     */
    @JSONField(key = "data")
    private ArrayList<AreaItem> data = new ArrayList<>();

    public GetAreaResponse() {
    }

    public ArrayList<AreaItem> getData() {
        return data;
    }

    public void setData(ArrayList<AreaItem> data) {
        this.data = data;
    }
}
