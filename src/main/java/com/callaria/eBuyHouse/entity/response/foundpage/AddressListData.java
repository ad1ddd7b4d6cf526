/*
 * Wraps the contacts part of the address list reply: a string error flag and a list of Address
 * entries.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

/**
 * Data of the address/index reply: error "1" when the user has no contacts, else the contacts.
 */
@CorrespondingResponseEntity(correspondingResponseClass = AddressListData.class)
public class AddressListData extends BaseResponseEntity {
    /**
     * error is a string, so test it as "1".equals(error). Written that way, the test also copes
     * with a null error.
     */
    @JSONField(key = "error")
    private String error;

    /**
     * The list starts empty, so a fresh instance reports no contacts rather than null. setAddress
     * can still replace it with null.
     */
    @JSONField(key = "address")
    private ArrayList<Address> address = new ArrayList<Address>();

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public ArrayList<Address> getAddress() {
        return address;
    }

    public void setAddress(ArrayList<Address> address) {
        this.address = address;
    }
}
