/*
 * Marks a field for the request's JSON body under key; an empty key leaves it out.
 */
package com.sollatec.net.entity.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PostEntityParam {
	String key() default "";
}
