/*
 * Maps each car-order status code to a display label through six fixed fields rather than a list,
 * so a code picks its getter. For example, status "3" reads getStatus3().
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Labels of the car-order statuses "1" to "6".
 */
@CorrespondingResponseEntity(correspondingResponseClass = OrderStatusTypeItem.class)
public class OrderStatusTypeItem extends BaseResponseEntity
{
    /**
     * Each label is null until a value for the matching statusN key is set.
     */
    @JSONField(key = "status1")
    private String status1;

    @JSONField(key = "status2")
    private String status2;

    @JSONField(key = "status3")
    private String status3;

    @JSONField(key = "status4")
    private String status4;

    @JSONField(key = "status5")
    private String status5;

    /**
     * Only codes "1" to "6" have a field, so any other code has no label here and the caller needs
     * its own fallback.
     */
    @JSONField(key = "status6")
    private String status6;

    public String getStatus1()
    {
        return status1;
    }

    public void setStatus1(String status1)
    {
        this.status1 = status1;
    }

    public String getStatus2()
    {
        return status2;
    }

    public void setStatus2(String status2)
    {
        this.status2 = status2;
    }

    public String getStatus3()
    {
        return status3;
    }

    public void setStatus3(String status3)
    {
        this.status3 = status3;
    }

    public String getStatus4()
    {
        return status4;
    }

    public void setStatus4(String status4)
    {
        this.status4 = status4;
    }

    public String getStatus5()
    {
        return status5;
    }

    public void setStatus5(String status5)
    {
        this.status5 = status5;
    }

    public String getStatus6()
    {
        return status6;
    }

    public void setStatus6(String status6)
    {
        this.status6 = status6;
    }
}
