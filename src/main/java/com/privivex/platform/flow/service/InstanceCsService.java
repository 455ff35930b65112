/*
 * Service for InstanceCs entities keyed by String, with no added methods.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceCs;

public interface InstanceCsService extends BaseService<String, InstanceCs> {
    // 流程实例的抄送人
}
