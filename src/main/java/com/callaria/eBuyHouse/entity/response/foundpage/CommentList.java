/*
 * Represents one review in the building reviews reply: the writer, a type flag, the text, two time
 * strings and a list of Imagelist pictures. GetCommentListResponse holds a page of these. The type
 * filter in GetCommentListRequest asks for either all reviews or only those with type "1".
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * One review of a house; type "1" means the writer has viewed the house.
 */
@CorrespondingResponseEntity(correspondingResponseClass = CommentList.class)
public class CommentList extends BaseResponseEntity {
    @JSONField(key = "username")
    private String username;

    /**
     * type is text, so compare it as "1".equals(type). Written that way, the comparison stays
     * false for a null type.
     */
    @JSONField(key = "type")
    private String type;

    @JSONField(key = "content")
    private String content;

    @JSONField(key = "create_time")
    private String create_time;

    /**
     * Both times are kept exactly as the strings the reply sent; nothing here parses them.
     */
    @JSONField(key = "see_time")
    private String see_time;

    /**
     * The list starts empty, so on a fresh instance a review without pictures can be looped over
     * without a null check.
     */
    @JSONField(key = "review_image")
    private ArrayList<Imagelist> review_image = new ArrayList<Imagelist>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getSee_time() {
        return see_time;
    }

    public void setSee_time(String see_time) {
        this.see_time = see_time;
    }

    public ArrayList<Imagelist> getReview_image() {
        return review_image;
    }

    public void setReview_image(ArrayList<Imagelist> review_image) {
        this.review_image = review_image;
    }
}
