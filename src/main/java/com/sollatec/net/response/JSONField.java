/*
 * Marks a field for JSON, Bundle and Parcel mapping; key is its JSON member name.
 */
package com.sollatec.net.response;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JSONField {
	String key() default "";
}
