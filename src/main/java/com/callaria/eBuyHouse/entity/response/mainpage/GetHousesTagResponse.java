/*
 * Holds the tag reply. The "data" array is mapped into a list of HousesTagItem values, which is
 * read and replaced through one getter and setter pair.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetBannerResponse.class)
public class GetHousesTagResponse extends BaseResponseEntity {
    @JSONField(key = "data")
    private ArrayList<HousesTagItem> housestagItems = new ArrayList<>();

    public ArrayList<HousesTagItem> getHousestagItems() {
        return housestagItems;
    }

    public void setHousestagItems(ArrayList<HousesTagItem> housestagItems) {
        this.housestagItems = housestagItems;
    }
}
