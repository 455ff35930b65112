/*
 * Copies a bean by reflection: it makes a new instance through the no-argument constructor, then
 * moves across each property that has both a getter and a setter. A value is copied recursively
 * when its class sits in the source's package, unless the property is named owner. Any failure
 * becomes a FlowException that names the source.
 */
package com.privivex.platform.flow.utils;

import com.privivex.platform.flow.exception.FlowException;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * 复制流程单元（环节、岗位、审批人）：属性逐个复制；属性本身是同一包下的单元（如审批人的任务）时
 * 一并复制，所属上级（owner）仍指向原对象。
 */
public class JavaBeanCopier {

	@SuppressWarnings("unchecked")
	public static <T> T copy(T source) {
		try {
			T target = (T) source.getClass().newInstance();
			// Introspection stops at Object, which leaves out getClass. Properties missing either
			// accessor are skipped below.
			for (PropertyDescriptor pd : Introspector.getBeanInfo(source.getClass(), Object.class).getPropertyDescriptors()) {
				if (pd.getReadMethod() == null || pd.getWriteMethod() == null) {
					continue;
				}
				Object value = pd.getReadMethod().invoke(source);
				if (value != null && !"owner".equals(pd.getName()) && value.getClass().getPackage() == source.getClass().getPackage()) {
					value = copy(value);
				}
				pd.getWriteMethod().invoke(target, value);
			}
			return target;
		} catch (Exception e) {
			throw new FlowException("复制对象失败：" + source, e);
		}
	}
}
