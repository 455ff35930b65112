/*
 * Runtime-readable field annotation whose value BaseDaoImpl uses as the column name in its
 * generated SQL.
 */
package com.privivex.platform.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 属性对应的列名
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	/**
	 * Written into the SQL as given, with no quoting, in the INSERT, UPDATE SET and WHERE parts.
	 */
	String value();
	String desc() default "";
}
