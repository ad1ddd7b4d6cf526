package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * An element of CategoriesResponse; no screen uses it.
 */
public class CategoriesItem extends BaseResponseEntity
{
}
