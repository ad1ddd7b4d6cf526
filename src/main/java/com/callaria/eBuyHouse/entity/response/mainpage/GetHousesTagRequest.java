/*
 * Request entity for the "main/tag" action that sends one parameter, cityid, under the "cityid"
 * key. Its reply is mapped into GetHousesTagResponse.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

@Action(action = "main/tag")
@CorrespondingResponseEntity(correspondingResponseClass = GetHousesTagResponse.class)
public class GetHousesTagRequest extends BaseRequestEntity {

    /**
     * No default value; it stays null until setCityid is called.
     */
    @RequestParam(key = "cityid")
    private String cityid;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }
}
