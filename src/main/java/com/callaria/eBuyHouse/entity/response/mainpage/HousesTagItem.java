/*
 * Pairs a tag id with its display name; both are Strings taken unchanged from the reply.
 */
package com.callaria.eBuyHouse.entity.response.mainpage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * A house feature tag offered as a filter.
 */
@CorrespondingResponseEntity(correspondingResponseClass = HousesTagItem.class)
public class HousesTagItem extends BaseResponseEntity {
    /**
     * The id is the value a filter would send; the name is only for display.
     */
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "name")
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
