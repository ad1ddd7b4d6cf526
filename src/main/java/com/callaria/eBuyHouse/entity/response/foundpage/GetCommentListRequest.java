/*
 * Describes one paged fetch of a building's reviews: bid names the building, offset and limit pick
 * the slice, and type filters by reviewer. All parameters are strings, so numbers must be turned
 * into text before they are set.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Sent to "building/review" for one page of a building's reviews; the reply is parsed as
 * GetCommentListResponse.
 */
@Action(action = "building/review")
@CorrespondingResponseEntity(correspondingResponseClass = GetCommentListResponse.class)
public class GetCommentListRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * bid is the building id as text.
     */
    @RequestParam(key = "bid")
    private String bid;

    /**
     * Paging values are text, e.g. the third page of ten is offset "20" with limit "10".
     */
    @RequestParam(key = "offset")
    private String offset;

    @RequestParam(key = "limit")
    private String limit;

    /**
     * "" for all reviews, "1" for those of visitors.
     */
    @RequestParam(key = "type")
    private String type;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getType() {
        return type;
    }

    /**
     * Setting "1" asks only for reviews whose CommentList type is "1"; setting "" asks for them
     * all.
     */
    public void setType(String type) {
        this.type = type;
    }
}
