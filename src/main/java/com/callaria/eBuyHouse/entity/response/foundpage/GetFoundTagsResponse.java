/*
 * Reads the tags array of the reply into a list of Tags, the tag type shared with the main page
 * package.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.Tags;

import java.util.ArrayList;

/**
 * Reply to atricle/index: the tag cloud on the Found tab, read from "tags".
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetFoundTagsResponse.class)
public class GetFoundTagsResponse extends BaseResponseEntity {
    /**
     * The list starts empty, so an empty tag cloud and a fresh instance look the same to a caller.
     * Only setTags can make it null.
     */
    @JSONField(key = "tags")
    private ArrayList<Tags> tags = new ArrayList<Tags>();

    public ArrayList<Tags> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tags> tags) {
        this.tags = tags;
    }
}
