package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * An element of ListCollectionsResponse; no screen uses it.
 */
public class CollectionsItem extends BaseResponseEntity
{
}
