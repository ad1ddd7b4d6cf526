/*
 * Sends a feedback question with the user's uid and city. Each field is marked both as a query
 * parameter and as a posted-body parameter under the same key, so the same value is declared for
 * both forms.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

/**
 * Posted to "main/feedback"; the reply is parsed as SentDataResponse.
 */
@Action(action = "main/feedback")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SentFeedbackRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    @PostEntityParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "uid")
    @PostEntityParam(key = "uid")
    private String uid;

    /**
     * A new field needs both annotations, like the existing ones, to be handled the same way.
     */
    @RequestParam(key = "question")
    @PostEntityParam(key = "question")
    private String question;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
