/*
 * Request for the address/create action that sends four keyed string parameters: cityid,
 * real_name, uid and telephone. Each is set through its own setter, and the reply is bound to
 * SentDataResponse. The class stores every value exactly as passed and checks none of them, so a
 * field that is never set stays null.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.entity.request.RequestParam;
import com.callaria.eBuyHouse.entity.response.mainpage.SentDataResponse;

@Action(action = "address/create")
@CorrespondingResponseEntity(correspondingResponseClass = SentDataResponse.class)
public class SendAddNewAdddressRequest extends BaseRequestEntity {
    @RequestParam(key = "cityid")
    private String cityid;

    /**
     * The parameter name comes from the annotation key, not from the field name, so real_name must
     * stay as the key even if the field is renamed.
     */
    @RequestParam(key = "real_name")
    private String real_name;

    @RequestParam(key = "uid")
    private String uid;

    @RequestParam(key = "telephone")
    private String telephone;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
