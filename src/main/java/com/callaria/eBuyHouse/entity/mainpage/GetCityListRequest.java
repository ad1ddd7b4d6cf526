/*
 * Request entity for the "main/city" action that adds no fields, so it has no parameters of its
 * own and only names GetCityResponse as its reply type.
 */
package com.callaria.eBuyHouse.entity.mainpage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.callaria.eBuyHouse.entity.response.mainpage.GetCityResponse;

@Action(action = "main/city")
@CorrespondingResponseEntity(correspondingResponseClass = GetCityResponse.class)
public class GetCityListRequest extends BaseRequestEntity{
	
}
