/*
 * Reply for the main/street request, with the data key read as a list of Tags taken from the
 * mainpage response package; it names itself as its corresponding response class.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetStreetResponse.class)
public class GetStreetResponse extends BaseResponseEntity {
    /**
     * Starts as an empty list, so callers can iterate over it before any reply is bound; only
     * setData(null) makes getData return null.
     */
    @JSONField(key = "data")
    private ArrayList<Tags> data = new ArrayList<>();

    public GetStreetResponse() {

    }


    public ArrayList<Tags> getData() {
        return data;
    }

    public void setData(ArrayList<Tags> data) {
        this.data = data;
    }
}
