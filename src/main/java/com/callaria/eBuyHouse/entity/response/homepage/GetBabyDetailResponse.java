/*
 * Response entity that declares no fields of its own, so it carries nothing beyond what its base
 * class holds.
 */
package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.sollatec.net.response.BaseResponseEntity;

@CorrespondingResponseEntity(correspondingResponseClass = GetBabyDetailResponse.class)
public class GetBabyDetailResponse extends BaseResponseEntity
{
}
