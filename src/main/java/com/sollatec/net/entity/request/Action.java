/*
 * Runtime class annotation naming the path segment a request entity appends to its base URL.
 */
package com.sollatec.net.entity.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Action {
    String action() default "";
}
