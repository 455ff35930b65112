/*
 * Service for InstanceCollection entities keyed by String, declaring nothing beyond the base
 * service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceCollection;

public interface InstanceCollectionService extends BaseService<String, InstanceCollection> {
    // 用户对流程实例的收藏
}
