/*
 * Reply for the atricle/info request, made of three parts read from separate keys: data as one
 * KnowledgeDetail, article as a list of Article, and build as one BuildHot. Each field starts as a
 * new empty instance, so the getters return non-null values unless a setter is handed null.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;
import com.callaria.eBuyHouse.entity.response.mainpage.Article;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetknowledgeDetailResponse.class)
public class GetknowledgeDetailResponse extends BaseResponseEntity {
    @JSONField(key = "data")
    private KnowledgeDetail data = new KnowledgeDetail();
    /**
     * This is a list, unlike the two single-object fields beside it, so a reply with no articles
     * still leaves an empty list here.
     */
    @JSONField(key = "article")
    private ArrayList<Article> article = new ArrayList<>();
    @JSONField(key = "build")
    private BuildHot build = new BuildHot();

    public KnowledgeDetail getData() {
        return data;
    }

    public void setData(KnowledgeDetail data) {
        this.data = data;
    }

    public ArrayList<Article> getArticle() {
        return article;
    }

    public void setArticle(ArrayList<Article> article) {
        this.article = article;
    }

    public BuildHot getBuild() {
        return build;
    }

    public void setBuild(BuildHot build) {
        this.build = build;
    }
}
