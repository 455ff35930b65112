/*
 * Type-level annotation kept at runtime, so BaseDaoImpl can read the entity's table name by
 * reflection.
 */
package com.privivex.platform.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体对应的表名，BaseDaoImpl 据此生成通用的增删改查语句
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String value();
	String desc() default "";
}
