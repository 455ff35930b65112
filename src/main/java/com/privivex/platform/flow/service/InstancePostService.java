/*
 * Service for InstancePost entities keyed by String, declaring nothing beyond the base service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstancePost;

public interface InstancePostService extends BaseService<String, InstancePost> {
    // 流程实例左参与者（人为范畴）
}
