/*
 * Request entity for "login/findpwd" that sends the city, phone number, SMS code and new password
 * as request parameters, parsed into GetFindPasswordResponse. It has no uid, so the account is
 * picked by telephone alone, and verify must hold the code sent to that number.
 */
package com.callaria.eBuyHouse.entity.request.user;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.user.GetFindPasswordResponse;

/**
 * Sent to "login/findpwd" to set a new password with an SMS code; the reply is parsed as
 * GetFindPasswordResponse.
 */
@Action(action = "login/findpwd")
@CorrespondingResponseEntity(correspondingResponseClass = GetFindPasswordResponse.class)
public class GetFindPasswordRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "telephone")
    private String telephone;

    @RequestParam(key = "verify")
    private String verify;

    /**
     * The new password to set, not the current one.
     */
    @RequestParam(key = "password")
    private String password;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
