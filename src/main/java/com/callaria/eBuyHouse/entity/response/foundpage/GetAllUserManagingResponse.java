/*
 * Reply whose data key is bound to a single AddressListData object, not a list; the field starts
 * as a new instance, so getData is non-null unless setData is given null.
 */
package com.callaria.eBuyHouse.entity.response.foundpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

@CorrespondingResponseEntity(correspondingResponseClass = GetAllUserManagingResponse.class)
public class GetAllUserManagingResponse extends BaseResponseEntity {
    @JSONField(key = "data")
    private AddressListData data = new AddressListData();

    public AddressListData getData() {
        return data;
    }

    public void setData(AddressListData data) {
        this.data = data;
    }
}
