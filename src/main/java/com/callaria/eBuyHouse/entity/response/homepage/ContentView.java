/*
 * Holds one content entry as read from JSON: id, title, logo, content type, price, goodCount and
 * timing values, plus the flags canSee, good, buy and monthly. PageBaseView uses it for the top
 * entry of a page. The accessors contain no logic, so any rule that ties the flags to the time
 * values lives with the callers.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

public class ContentView extends BaseResponseEntity
{
    /**
     * Primitive fields such as canSee, good, buy, monthly, freeEndTime and endTime read false or 0
     * when never set, so a missing value looks the same as a real false or zero.
     */
    @JSONField(key = "canSee") private boolean canSee;
    @JSONField(key = "contentType") private String contentType;
    /**
     * freeLastTime, goodCount and price are boxed, so they stay null when never set, unlike the
     * primitive time fields beside them.
     */
    @JSONField(key = "freeLastTime") private Long freeLastTime;
    @JSONField(key = "freeEndTime") private long freeEndTime;
    @JSONField(key = "endTime") private long endTime;
    @JSONField(key = "goodCount") private Integer goodCount;
    @JSONField(key = "id") private String id;
    @JSONField(key = "logo") private String logo;
    @JSONField(key = "good") private boolean good;
    @JSONField(key = "buy") private boolean buy;
    @JSONField(key = "price") private Integer price;
    @JSONField(key = "title") private String title;
    @JSONField(key = "monthly") private boolean monthly;

    public String getId()
    {
        return id;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public long getFreeEndTime()
    {
        return freeEndTime;
    }

    public void setFreeEndTime(long freeEndTime)
    {
        this.freeEndTime = freeEndTime;
    }

    public void setId(String id)
    {
        this.id = id;
    }
    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }
    /**
     * Returns an Integer that may be null, so unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getPrice()
    {
        return price;
    }

    public void setPrice(Integer price)
    {
        this.price = price;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public Integer getGoodCount()
    {
        return goodCount;
    }

    public void setGoodCount(Integer goodCount)
    {
        this.goodCount = goodCount;
    }

    /**
     * Returns a Long that may be null, and assigning it to a long in that case throws
     * NullPointerException.
     */
    public Long getFreeLastTime()
    {
        return freeLastTime;
    }

    public boolean isGood()
    {
        return good;
    }

    public void setGood(boolean good)
    {
        this.good = good;
    }

    public boolean isBuy()
    {
        return buy;
    }

    public void setBuy(boolean buy)
    {
        this.buy = buy;
    }

    public boolean isCanSee()
    {
        return canSee;
    }

    public void setCanSee(boolean canSee)
    {
        this.canSee = canSee;
    }

    public boolean isMonthly()
    {
        return monthly;
    }

    public void setMonthly(boolean monthly)
    {
        this.monthly = monthly;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setFreeLastTime(Long freeLastTime)
    {
        this.freeLastTime = freeLastTime;
    }
}
