/*
 * Request entity for the "login/getverification" action that carries a city id and a telephone
 * number as the "cityid" and "telephone" parameters. Its reply type is GetVerificationResponse.
 * Both fields start null and are filled through their setters.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

@Action(action = "login/getverification")
@CorrespondingResponseEntity(correspondingResponseClass = GetVerificationResponse.class)
public class GetVerificationRequest extends BaseRequestEntity {

    @RequestParam(key = "cityid")
    private String cityid;
    @RequestParam(key = "telephone")
    private String telephone;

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
}
