package com.callaria.eBuyHouse.entity.request.homepage;

import com.sollatec.net.entity.request.Action;
import com.sollatec.net.entity.request.BaseRequestEntity;
import com.sollatec.net.entity.request.CorrespondingResponseEntity;
import com.callaria.eBuyHouse.entity.response.homepage.ListCollectionsResponse;

/**
 * Takes no parameters; the reply maps to ListCollectionsResponse.
 */
@Action(action = "collections")
@CorrespondingResponseEntity(correspondingResponseClass = ListCollectionsResponse.class)
public class ListCollectionsRequest extends BaseRequestEntity {
}
