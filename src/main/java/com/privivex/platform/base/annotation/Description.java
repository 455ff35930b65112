/*
 * Method annotation kept at runtime, carrying one free-text instruction string that is empty when
 * not given.
 */
package com.privivex.platform.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法说明
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Description {
	String instruction() default "";
}
