/*
 * Carries three strings about one booked viewing, each tied by its JSONField key to the reply key
 * of the same name, and sits inside GetOrderInfoResponse as its data.
 */
package com.callaria.eBuyHouse.entity.response;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * The car order in the order/carok reply: the building and the contact who books the viewing.
 */
@CorrespondingResponseEntity(correspondingResponseClass = OrderInfoData.class)
public class OrderInfoData extends BaseResponseEntity {
    /**
     * The field names keep the underscore form of the JSON keys, so the getter and setter names
     * follow the wire format. Every field is null until it is set.
     */
    @JSONField(key = "building_name")
    private String building_name;

    @JSONField(key = "real_name")
    private String real_name;

    @JSONField(key = "telephone")
    private String telephone;

    public String getBuilding_name() {
        return building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
