/*
 * Response entity whose skill items arrive under the JSON key "skills" instead of the key "data"
 * that the other list responses here use.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;
import com.sollatec.net.response.JSONField;

import java.util.ArrayList;

@CorrespondingResponseEntity(correspondingResponseClass = AddSkillResponse.class)
public class AddSkillResponse extends BaseResponseEntity
{
    /**
     * Starts as an empty list, so getSkills returns null only if setSkills(null) was called.
     */
    @JSONField(key = "skills")
    private ArrayList<SkillItem> skills           = new ArrayList<SkillItem>();

	public ArrayList<SkillItem> getSkills() {
		return skills;
	}

	public void setSkills(ArrayList<SkillItem> skills) {
		this.skills = skills;
	}
}
