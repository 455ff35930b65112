/*
 * Service for InstanceTransitionRecord entities keyed by String, declaring nothing beyond the base
 * service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceTransitionRecord;

public interface InstanceTransitionRecordService extends BaseService<String, InstanceTransitionRecord> {
    // 逻辑流程流转记录
}
