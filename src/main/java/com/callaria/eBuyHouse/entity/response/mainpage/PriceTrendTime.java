/*
 * Groups three PriceAndTrendTime records, read from the JSON keys "4", "5" and "6" and parsed into
 * separate fields with matching getters and setters. The fields have no initialiser, so each stays
 * null until the mapping or its setter fills it.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = PriceTrendTime.class)
public class PriceTrendTime extends BaseResponseEntity {

    /**
     * Keys are matched as these literal strings, so a reply must use exactly "4", "5" and "6" as
     * object keys for these fields to be filled.
     */
    @JSONField(key = "4")
    private PriceAndTrendTime pricetrendtime4;

    @JSONField(key = "5")
    private PriceAndTrendTime pricetrendtime5;

    @JSONField(key = "6")
    private PriceAndTrendTime pricetrendtime6;

    public PriceAndTrendTime getPricetrendtime4() {
        return pricetrendtime4;
    }

    public void setPricetrendtime4(PriceAndTrendTime pricetrendtime4) {
        this.pricetrendtime4 = pricetrendtime4;
    }

    public PriceAndTrendTime getPricetrendtime5() {
        return pricetrendtime5;
    }

    public void setPricetrendtime5(PriceAndTrendTime pricetrendtime5) {
        this.pricetrendtime5 = pricetrendtime5;
    }

    public PriceAndTrendTime getPricetrendtime6() {
        return pricetrendtime6;
    }

    public void setPricetrendtime6(PriceAndTrendTime pricetrendtime6) {
        this.pricetrendtime6 = pricetrendtime6;
    }

}
