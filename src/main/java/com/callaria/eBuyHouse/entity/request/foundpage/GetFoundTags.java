/*
 * Request for the atricle/index action that carries one city id; its reply is bound to
 * GetFoundTagsResponse.
 */
package com.callaria.eBuyHouse.entity.request.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.foundpage.GetFoundTagsResponse;

@Action(action = "atricle/index")
@CorrespondingResponseEntity(correspondingResponseClass = GetFoundTagsResponse.class)
public class GetFoundTags extends BaseRequestEntity {
    /**
     * Sent under the key cityid; it is null until setCityid is called, so set it before the
     * request goes out.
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
