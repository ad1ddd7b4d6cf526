/*
 * Runtime class annotation naming the response entity class that BaseRequestEntity's constructor
 * registers for the request's Action; it defaults to BaseResponseEntity.
 */
package com.sollatec.net.entity.request;

import com.sollatec.net.response.BaseResponseEntity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CorrespondingResponseEntity {
	Class<? extends BaseResponseEntity> correspondingResponseClass() default BaseResponseEntity.class;
}
