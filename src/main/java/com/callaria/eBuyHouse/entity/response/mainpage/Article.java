/*
 * Holds the id and title of one related article, enough to list it by title and identify it by id.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A related article under a knowledge article.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Article.class)
public class Article extends BaseResponseEntity {
    /**
     * id is kept as the reply's String, not as a number.
     */
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "title")
    private String title;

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
}
