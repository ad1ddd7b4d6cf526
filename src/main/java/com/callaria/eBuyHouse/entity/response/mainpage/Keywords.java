/*
 * Wraps a single keyword string, so a list of Keywords objects gives an article's keywords one by
 * one.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A keyword of an article.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Keywords.class)
public class Keywords extends BaseResponseEntity {
    @JSONField(key = "keywords")
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
