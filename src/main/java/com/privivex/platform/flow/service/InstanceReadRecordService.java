/*
 * Service for InstanceReadRecord entities keyed by String. record stores a read for an instance
 * and request source and returns nothing. queryRecord returns an instance's records as DTOs;
 * neither declares a checked exception.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.InstanceReadRecordDto;
import com.privivex.platform.flow.entity.InstanceReadRecord;

import java.util.List;

public interface InstanceReadRecordService extends BaseService<String, InstanceReadRecord> {
    /**
     * 用户执行阅读操作之后的记录
     * @param instanceId
     * @param requestSource
     */
    void record(String instanceId, String requestSource);

    /**
     * 查询阅读记录
     * @param instanceId
     * @return
     */
    List<InstanceReadRecordDto> queryRecord(String instanceId);

}
