/*
 * Request entity for "login/quicklogin" that sends the city, phone number and SMS code and is
 * parsed into GetQuickLoginResponse. No password is sent; the code in verify takes its place. Here
 * cityid is an int while other requests use Strings, so callers must convert between the two
 * forms.
 */
package com.callaria.eBuyHouse.entity.request.user;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.user.GetQuickLoginResponse;

/**
 * Sent to "login/quicklogin" (log in or register with an SMS code); the reply is parsed as
 * GetQuickLoginResponse.
 */
@Action(action = "login/quicklogin")
@CorrespondingResponseEntity(correspondingResponseClass = GetQuickLoginResponse.class)
public class GetQuickLoginRequest extends BaseRequestEntity {
    /**
     * An int, unlike the other requests, so it is 0 when never set.
     */
    @RequestParam(key = "cityid")
    private int cityid;

    @RequestParam(key = "telephone")
    private String telephone;

    @RequestParam(key = "verify")
    private String verify;

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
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
}
