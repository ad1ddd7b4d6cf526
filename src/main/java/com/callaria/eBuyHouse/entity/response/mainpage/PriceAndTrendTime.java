/*
 * Holds one price together with its trend time, both kept as the strings found under the "price"
 * and "trend_time" keys. PriceTrendTime uses a separate instance for each of its numbered keys.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = PriceAndTrendTime.class)
public class PriceAndTrendTime extends BaseResponseEntity {

    @JSONField(key = "price")
    private String price;

    @JSONField(key = "trend_time")
    private String trend_time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTrend_time() {
        return trend_time;
    }

    public void setTrend_time(String trend_time) {
        this.trend_time = trend_time;
    }
}
