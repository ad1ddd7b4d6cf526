/*
 * Holds the reply to a car order query in three JSON-mapped fields: a status string, an error text
 * and a nested OrderInfoData with the booking. A caller checks status before it reads data.
 */
package com.callaria.eBuyHouse.entity.response;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to order/carok: status "200" on success, else errorInfo says why; data is the booked car
 * order.
 */
@CorrespondingResponseEntity(correspondingResponseClass = GetOrderInfoResponse.class)
public class GetOrderInfoResponse extends BaseResponseEntity {
    @JSONField(key = "status")
    private String status;

    @JSONField(key = "errorInfo")
    private String errorInfo;

    /**
     * data starts as an empty OrderInfoData, so getData never returns null on a fresh instance.
     * Its fields stay null until they are filled, and setData can still store null here.
     */
    @JSONField(key = "data")
    private OrderInfoData data = new OrderInfoData();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public OrderInfoData getData() {
        return data;
    }

    public void setData(OrderInfoData data) {
        this.data = data;
    }
}
