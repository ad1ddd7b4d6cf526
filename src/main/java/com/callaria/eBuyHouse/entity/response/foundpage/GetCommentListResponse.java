/*
 * Turns the reply's data array into a list of CommentList, one entry per review on the requested
 * page.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * Reply to building/review: one page of a building's reviews.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetCommentListResponse.class)
public class GetCommentListResponse extends BaseResponseEntity {
    /**
     * The list starts empty, so a fresh reply yields zero reviews rather than null. setData can
     * still store null.
     */
    @JSONField(key = "data")
    private ArrayList<CommentList> data = new ArrayList<CommentList>();

    public ArrayList<CommentList> getData() {
        return data;
    }

    public void setData(ArrayList<CommentList> data) {
        this.data = data;
    }
}
