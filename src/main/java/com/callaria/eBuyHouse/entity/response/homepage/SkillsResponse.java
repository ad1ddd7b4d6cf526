/*
 * Response entity that holds SkillItem entries, the same type AddSkillResponse uses, but reads
 * them from the JSON key "data".
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = SkillsResponse.class)
public class SkillsResponse extends BaseResponseEntity
{
    /**
     * Starts empty, so getData returns null only after setData(null).
     */
    @JSONField(key = "data")
    private ArrayList<SkillItem> data = new ArrayList<SkillItem>();

    public ArrayList<SkillItem> getData()
    {
        return data;
    }

    public void setData(ArrayList<SkillItem> data)
    {
        this.data = data;
    }
}
