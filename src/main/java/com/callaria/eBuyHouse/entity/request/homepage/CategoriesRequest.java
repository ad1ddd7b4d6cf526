/*
 * Request for the categories action that declares no parameters of its own; its reply is bound to
 * CategoriesResponse, and everything else it needs comes from BaseRequestEntity.
 */
package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.callaria.eBuyHouse.entity.response.homepage.CategoriesResponse;

@Action(action = "categories")
@CorrespondingResponseEntity(correspondingResponseClass = CategoriesResponse.class)
public class CategoriesRequest extends BaseRequestEntity {
}
