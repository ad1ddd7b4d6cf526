package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * An element of SkillsResponse and AddSkillResponse; no screen uses it.
 */
public class SkillItem extends BaseResponseEntity
{
}
