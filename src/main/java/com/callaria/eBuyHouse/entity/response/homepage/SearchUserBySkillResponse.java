package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * Reply to SearchUserBySkilllRequest; no screen uses it.
 */
public class SearchUserBySkillResponse extends BaseResponseEntity
{
}
