/*
 * Marks a field as a URL query parameter named key; an empty key leaves it out.
 */
package com.sollatec.net.entity.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RequestParam {
	String key() default "";
}
