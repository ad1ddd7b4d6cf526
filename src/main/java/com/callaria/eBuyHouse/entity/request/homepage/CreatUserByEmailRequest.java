/*
 * Request for the users action with no parameters of its own; its reply is bound to the generic
 * BaseResponseEntity rather than a dedicated reply class.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;

@Action(action = "users")
@CorrespondingResponseEntity(correspondingResponseClass = BaseResponseEntity.class)
public class CreatUserByEmailRequest extends BaseRequestEntity {
}
