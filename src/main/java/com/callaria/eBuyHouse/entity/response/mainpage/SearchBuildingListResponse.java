/*
 * Holds the parsed list of nearby buildings. The JSONField key "contents" ties the reply's array
 * to the field, and callers read it through getContents.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.BaiduBulidingItem;

import java.util.ArrayList;

/**
 * Reply to the map-cloud nearby search: the buildings around the user, read from "contents".
 */
@CorrespondingResponseEntity(correspondingResponseClass = SearchBuildingListResponse.class)
public class SearchBuildingListResponse extends BaseResponseEntity {
    /**
     * Starts as an empty list, so it is not null unless setContents is handed null.
     */
    @JSONField(key = "contents")
    private ArrayList<BaiduBulidingItem> contents = new ArrayList<BaiduBulidingItem>();

    public ArrayList<BaiduBulidingItem> getContents() {
        return contents;
    }

    public void setContents(ArrayList<BaiduBulidingItem> contents) {
        this.contents = contents;
    }
}
