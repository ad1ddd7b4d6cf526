/*
 * Holds a parsed house-list reply. The mapping library fills status from the "status" key and
 * turns each element of the "data" array into a HouseListItem.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetHouseListResponse.class)
public class GetHouseListResponse extends BaseResponseEntity {
    /**
     * Kept as the raw string from the reply; nothing in this class checks or interprets it.
     */
    @JSONField(key = "status")
    private String status;
    @JSONField(key = "data")
    private ArrayList<HouseListItem> houseListItems = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<HouseListItem> getHouseListItems() {
        return houseListItems;
    }

    public void setHouseListItems(ArrayList<HouseListItem> houseListItems) {
        this.houseListItems = houseListItems;
    }
}
