package com.sollatec.net.entity.request;

import com.sollatec.net.response.BaseResponseEntity;

/**
 * An element of GetOrderConfirmInfo's support list; no screen uses it.
 */
public class Support extends BaseResponseEntity {
}
