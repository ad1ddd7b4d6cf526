/*
 * Request for the users/current action with no parameters of its own; its reply is bound to
 * LoginEmailResponse.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.callaria.eBuyHouse.entity.response.homepage.LoginEmailResponse;

@Action(action = "users/current")
@CorrespondingResponseEntity(correspondingResponseClass = LoginEmailResponse.class)
public class LoginEmailRequest extends BaseRequestEntity {
}
