/*
 * Maps the two top-level reply keys, status and data, onto plain strings; the class annotation
 * points back at this same class as its response type.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Generic reply to a form sent to the server: status "200" on success; data is the message text
 * (the new order id for order/confirm).
 */
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SentDataResponse extends BaseResponseEntity {
    /**
     * Held as text, so success is tested by string equality, not by numeric comparison.
     */
    @JSONField(key = "status")
    private String status;

    @JSONField(key = "data")
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
