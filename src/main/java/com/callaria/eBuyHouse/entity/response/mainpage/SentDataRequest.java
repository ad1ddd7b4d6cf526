/*
 * Carries the city id, telephone and real name of a quick car booking. Each field is marked both
 * as a request parameter and as a post entity parameter under the same key. The Action annotation
 * names the endpoint the request goes to.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.PostEntityParam;
import com.sollatec.net.entity.request.RequestParam;

/**
 * Posted to "order/quickcar" to book a car; the reply is parsed as SentDataResponse.
 */
@Action(action = "order/quickcar")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SentDataRequest extends BaseRequestEntity {
    /**
     * The annotation keys, not the field names, name the values that are sent, so keep the two
     * keys on a field identical.
     */
    @RequestParam(key = "cityid")
    @PostEntityParam(key = "cityid")
    private String cityid;

    @RequestParam(key = "telephone")
    @PostEntityParam(key = "telephone")
    private String telephone;

    @RequestParam(key = "real_name")
    @PostEntityParam(key = "real_name")
    private String real_name;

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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
