/*
 * One row of the knowledge list: an id, a title, an image reference and its keyword list, each
 * filled from the JSON key of the same name.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * A row of the knowledge list.
 */
@CorrespondingResponseEntity(correspondingResponseClass = knowledgeListItem.class)
public class knowledgeListItem extends BaseResponseEntity {
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "title")
    private String title;

    /**
     * Kept as the raw string from the reply; loading the picture is left to the caller.
     */
    @JSONField(key = "img")
    private String img;

    /**
     * Starts as an empty list, so it is not null before parsing, or afterwards unless setKeywords
     * is given null.
     */
    @JSONField(key = "keywords")
    private ArrayList<Keywords> keywords = new ArrayList<Keywords>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ArrayList<Keywords> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<Keywords> keywords) {
        this.keywords = keywords;
    }
}
