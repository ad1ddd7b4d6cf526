/*
 * Gives the three knowledge tabs their labels as three fixed fields, so tab n reads getTypen().
 * For example, the second tab uses getType2().
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * Labels of the three knowledge tabs.
 */
@CorrespondingResponseEntity(correspondingResponseClass = ConsultationTypeItem.class)
public class ConsultationTypeItem extends BaseResponseEntity {
    @JSONField(key = "type1")
    private String type1;

    @JSONField(key = "type2")
    private String type2;

    /**
     * Only type1 to type3 are mapped, so at most three labels can be read from this object.
     */
    @JSONField(key = "type3")
    private String type3;

    public String getType1() {
        return type1;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public String getType3() {
        return type3;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }
}
