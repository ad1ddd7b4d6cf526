/*
 * Models one saved contact with its server id, name and phone. The static CREATOR rebuilds a
 * contact from a Parcel by making an empty Address and letting the inherited readFromParcel fill
 * it. getCreator hands that same CREATOR to the base class.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.JSONField;
import com.sollatec.net.response.ParcelableResponseEntity;

/**
 * A contact (name and phone) of the user for car bookings. It is Parcelable so that the chosen
 * contacts can be passed back in an Intent; only the JSON fields travel.
 */
@CorrespondingResponseEntity(correspondingResponseClass = Address.class)
public class Address extends ParcelableResponseEntity {
    /**
     * address_id is the value that SendModifyNewAdddressRequest and SendDeleteAdddressRequest send
     * back to name this contact.
     */
    @JSONField(key = "address_id")
    private String address_id;

    @JSONField(key = "real_name")
    private String real_name;

    @JSONField(key = "telephone")
    private String telephone;

    /**
     * Ticked in the contact list; client state, not read from JSON.
     */
    private boolean select;

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            // An empty instance has to exist first, because readFromParcel fills an object rather
            // than returning one.
            Address address = new Address();
            address.readFromParcel(source);
            return address;
        }

        @Override
        public Address[] newArray(int size) {
            // This only allocates the array. Its slots stay null until the Parcel code fills them.
            return new Address[size];
        }
    };

    @Override
    public Creator<Address> getCreator() {
        return CREATOR;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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

    public boolean isSelect() {
        return select;
    }

    /**
     * select is changed only from the list UI. Since it is not parcelled, a contact read back by
     * CREATOR starts unticked.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
