/*
 * Holds the parsed login reply. Callers compare status with "200", show errorInfo on any other
 * value, and read the user from the nested LoginData.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Reply to login/login: status "200" on success, else errorInfo says why; data.id becomes the uid.
 */
@CorrespondingResponseEntity(correspondingResponseClass = LoginResponse.class)
public class LoginResponse extends BaseResponseEntity
{
    /**
     * status is a String, so compare it with "200" using equals, not as a number.
     */
    @JSONField(key = "status")
    private String status;

    @JSONField(key = "errorInfo")
    private String errorInfo;

    /**
     * Created eagerly, so getData().getId() does not throw before parsing; it throws only if
     * setData is given null.
     */
    @JSONField(key = "data")
    private LoginData data = new LoginData();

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

    public LoginData getData()
    {
        return data;
    }

    public void setData(LoginData data)
    {
        this.data = data;
    }
}
