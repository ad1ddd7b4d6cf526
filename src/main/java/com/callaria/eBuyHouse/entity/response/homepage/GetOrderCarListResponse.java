/*
 * Response entity that pairs a list of OrdercarlistItem entries from the JSON key "data" with a
 * single OrderStatusTypeItem from "order_status". Both fields are created up front, so both
 * getters return non-null objects unless a setter was given null.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = GetOrderCarListResponse.class)
public class GetOrderCarListResponse extends BaseResponseEntity
{
    /**
     * The list and the status object are independent, and nothing here keeps them consistent with
     * each other.
     */
    @JSONField(key = "data")
    private ArrayList<OrdercarlistItem> data = new ArrayList<OrdercarlistItem>();
    /**
     * The JSON key uses an underscore, while the Java field is camel case.
     */
    @JSONField(key = "order_status")
    private OrderStatusTypeItem orderStatus = new OrderStatusTypeItem();

    public ArrayList<OrdercarlistItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<OrdercarlistItem> data)
    {
        this.data = data;
    }

    public OrderStatusTypeItem getOrderStatus()
    {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatusTypeItem orderStatus)
    {
        this.orderStatus = orderStatus;
    }
}
