/*
 * Holds one paged keyword search of articles: the city, page size, start offset and keyword text.
 * It shares its reply type with the title search, so callers handle the replies of both searches
 * the same way.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.GetknowledgelistResponse;

/**
 * Like GetknowledgelistRequest, but searches "atricle/searchtag" by keyword; the reply is
 * parsed as GetknowledgelistResponse.
 */
@Action(action = "atricle/searchtag")
@CorrespondingResponseEntity(correspondingResponseClass = GetknowledgelistResponse.class)
public class GetknowledgelistFromKeywordRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "limit")
    private String limit;

    /**
     * limit and offset are strings, e.g. the second page of 10 is limit "10" and offset "10".
     */
    @RequestParam(key = "offset")
    private String offset;

    /**
     * keywords is sent exactly as it is set. Any trimming or joining of several words is left to
     * the caller.
     */
    @RequestParam(key = "keywords")
    private String keywords;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
