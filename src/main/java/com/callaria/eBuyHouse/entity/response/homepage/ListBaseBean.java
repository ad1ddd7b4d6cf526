package com.callaria.eBuyHouse.entity.response.homepage;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * The list content of PageBaseView; no screen uses it.
 */
public class ListBaseBean extends BaseResponseEntity
{
}
