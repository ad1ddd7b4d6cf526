/*
 * Holds one article's title, release time, author, page URL and list of Keywords, each tied to the
 * JSON key of the same name.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.Keywords;

import java.util.ArrayList;

/**
 * A knowledge article; content is the URL of the article page.
 */
@CorrespondingResponseEntity(correspondingResponseClass = KnowledgeDetail.class)
public class KnowledgeDetail extends BaseResponseEntity {
    @JSONField(key = "title")
    private String title;

    /**
     * release_time stays as the reply's string; nothing here parses it.
     */
    @JSONField(key = "release_time")
    private String release_time;

    @JSONField(key = "author")
    private String author;

    /**
     * Because content holds a URL, a caller opens it as a page rather than showing it as text.
     */
    @JSONField(key = "content")
    private String content;

    /**
     * The list starts empty, so on a fresh instance an article without keywords yields an empty
     * list rather than null.
     */
    @JSONField(key = "keywords")
    private ArrayList<Keywords> keywords = new ArrayList<Keywords>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Keywords> getKeywords() {
        return keywords;
    }

    public void setKeywords(ArrayList<Keywords> keywords) {
        this.keywords = keywords;
    }
}
