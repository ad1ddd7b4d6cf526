/*
 * Carries the order id nested under the booking reply's data key.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The new car order in the order/car reply; an empty order_id means no order was made.
 */
@CorrespondingResponseEntity(correspondingResponseClass = MakeCareData.class)
public class MakeCareData extends BaseResponseEntity
{
    @JSONField(key = "order_id")
    private String order_id;

    /**
     * Test for null as well as empty; the field starts null and stays so unless a value is set.
     */
    public String getOrder_id()
    {
        return order_id;
    }

    public void setOrder_id(String order_id)
    {
        this.order_id = order_id;
    }
}
