/*
 * Service for InstanceGroup entities keyed by String. It adds a bulk replace and an update by id.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceGroup;

import java.util.List;
import java.util.Map;

public interface InstanceGroupService extends BaseService<String, InstanceGroup> {

    /**
     * Takes the whole list at once and may throw.
     */
    void replaceInstanceGroup(List<InstanceGroup> instanceGroups) throws Exception;

    /**
     * Same signature as InstanceAcService.update.
     */
    int update(String id, Map<String, Object> param);
}
