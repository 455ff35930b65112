/*
 * Service for InstanceStep entities keyed by String, declaring nothing beyond the base service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceStep;

public interface InstanceStepService extends BaseService<String, InstanceStep> {
    // 实例流转过程记录
}
