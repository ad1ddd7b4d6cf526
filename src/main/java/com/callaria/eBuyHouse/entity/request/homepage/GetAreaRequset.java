/*
 * Request for the main/area action that carries one city id; its reply is bound to
 * GetAreaResponse, which is in this same package and holds a list of AreaItem.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;

@Action(action = "main/area")
@CorrespondingResponseEntity(correspondingResponseClass = GetAreaResponse.class)
public class GetAreaRequset extends BaseRequestEntity {
    /**
     * Sent under the key cityid; it is null until setCityid is called.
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
