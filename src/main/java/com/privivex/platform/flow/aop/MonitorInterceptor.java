/*
 * Registers a Spring-managed AspectJ aspect that holds an injected monitor-setting service and
 * binds before-advice to the acceptTodo pointcut.
 */
package com.privivex.platform.flow.aop;

import com.privivex.platform.flow.service.MonitorSettingService;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 流程监控切面
 */
@Aspect
@Component
public class MonitorInterceptor {

	@Autowired
	private MonitorSettingService monitorSettingService;

	@Pointcut
	public void acceptTodo() {
		
	}

	
	/**
	 * The pointcut is referenced by its method name, so renaming acceptTodo means updating this
	 * string.
	 */
	@Before("acceptTodo()")
	public void before() {
		
	}

}
