/*
 * Service for InstanceVariable entities keyed by String, declaring nothing beyond the base
 * service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceVariable;

public interface InstanceVariableService extends BaseService<String, InstanceVariable> {
    // 流程实例变量
}
