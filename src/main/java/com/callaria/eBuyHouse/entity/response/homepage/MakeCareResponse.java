/*
 * Holds the parsed booking reply. A caller checks status first, then reads order_id from the
 * nested MakeCareData, and on failure shows errorInfo.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to order/car (book a car to view the house): status "200" on success, else errorInfo says
 * why.
 */
@CorrespondingResponseEntity(correspondingResponseClass = MakeCareResponse.class)
public class MakeCareResponse extends BaseResponseEntity
{
    @JSONField(key = "status")
    private String status;

    @JSONField(key = "errorInfo")
    private String errorInfo;

    /**
     * Created eagerly, so getData() is non-null unless setData replaces it; order_id inside it is
     * then null rather than the call throwing.
     */
    @JSONField(key = "data")
    private MakeCareData data = new MakeCareData();

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getErrorInfo()
    {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo)
    {
        this.errorInfo = errorInfo;
    }

    public MakeCareData getData()
    {
        return data;
    }

    public void setData(MakeCareData data)
    {
        this.data = data;
    }
}
