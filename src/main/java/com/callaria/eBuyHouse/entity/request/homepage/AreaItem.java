/*
 * Response entity for one area-range option, read from the keys id, min_area and max_area as
 * Strings. The bounds stay as text, so a caller must parse them and treat an empty side as open.
 * For example, min "90" with max "" means 90 and above.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

/**
 * An area-range filter option; an empty min or max leaves that side open.
 */
@CorrespondingResponseEntity(correspondingResponseClass = AreaItem.class)
public class AreaItem extends BaseResponseEntity {
    @JSONField(key = "id")
    private String id;

    @JSONField(key = "min_area")
    private String min_area;

    @JSONField(key = "max_area")
    private String max_area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMin_area() {
        return min_area;
    }

    public void setMin_area(String min_area) {
        this.min_area = min_area;
    }

    public String getMax_area() {
        return max_area;
    }

    public void setMax_area(String max_area) {
        this.max_area = max_area;
    }
}
