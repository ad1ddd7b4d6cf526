/*
 * Page payload made of a single top ContentView and a ListBaseBean holding the list part of the
 * page, each with a plain getter and setter.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

public class PageBaseView extends BaseResponseEntity
{
    /**
     * Neither field is created up front, so both getters return null until a value is set.
     */
    @JSONField(key = "topContent") private ContentView topContent;//顶部
    @JSONField(key = "contentList") private ListBaseBean contentList;//List 内容

    public ContentView getTopContent()
    {
        return topContent;
    }

    public void setTopContent(ContentView topContent)
    {
        this.topContent = topContent;
    }

    public ListBaseBean getContentList()
    {
        return contentList;
    }

    public void setContentList(ListBaseBean contentList)
    {
        this.contentList = contentList;
    }
}
