package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * Reply to LoginEmailRequest; no screen uses it.
 */
public class LoginEmailResponse extends BaseResponseEntity
{
}
