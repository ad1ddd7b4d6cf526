/*
 * Holds one help entry's title and content, kept as the reply's text.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A help entry.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Helplistitem.class)
public class Helplistitem extends BaseResponseEntity
{
    @JSONField(key = "title")
    private String title;

    /**
     * content is stored unchanged; no trimming or conversion happens here.
     */
    @JSONField(key = "content")
    private String content;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
