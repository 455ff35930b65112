/*
 * Service for InstanceAc records keyed by String, adding a status setter that reports a boolean
 * and an update by id.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.InstanceAc;

import java.util.Map;

public interface InstanceAcService extends BaseService<String, InstanceAc> {

    /**
     * 设置审批记录状态
     * @param approvalId
     * @param status
     * @return
     */
    boolean setStatus(String approvalId,String status);

    /**
     * Same id-plus-Object-map signature as InstanceGroupService.update and
     * InstanceTaskService.update.
     */
    int update(String id,Map<String,Object> param);
}
