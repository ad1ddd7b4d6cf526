/*
 * Request entity for "login/login" that sends the city, phone number and password as request
 * parameters and is parsed into LoginResponse. It declares no PostEntityParam keys, unlike the
 * password change post.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.homepage.LoginResponse;

/**
 * Sent to "login/login"; the reply is parsed as LoginResponse.
 */
@Action(action = "login/login")
@CorrespondingResponseEntity(correspondingResponseClass = LoginResponse.class)
public class LoginRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * The phone number serves as the account name. The same key, telephone, is used by the SMS
     * login and password reset requests.
     */
    @RequestParam(key = "telephone")
    private String telephone;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
