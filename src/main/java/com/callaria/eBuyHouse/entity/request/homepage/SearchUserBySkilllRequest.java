/*
 * Request whose action path is built from a skill id when it is read, not fixed in its annotation;
 * its reply is bound to SearchUserBySkillResponse.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.callaria.eBuyHouse.entity.response.homepage.SearchUserBySkillResponse;

@Action(action = "")
@CorrespondingResponseEntity(correspondingResponseClass = SearchUserBySkillResponse.class)
public class SearchUserBySkilllRequest extends BaseRequestEntity {
    private String skillId = "";

    public SearchUserBySkilllRequest() {

    }

    /**
     * Overrides the inherited action lookup: a skillId of 12 gives skills/12, so call setSkillId
     * before the action is read.
     */
    @Override
    public String getAction() {
        return "skills/" + skillId;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }
}
