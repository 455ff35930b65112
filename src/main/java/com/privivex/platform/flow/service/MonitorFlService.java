/*
 * Service for MonitorFl entities keyed by String, adding a flow list query that takes a
 * String-valued map and returns DTOs.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.MonitorFlDto;
import com.privivex.platform.flow.entity.MonitorFl;

import java.util.List;
import java.util.Map;

public interface MonitorFlService extends BaseService<String, MonitorFl> {

    /**
     * 根据不同的参数查询 流程列表
     * @param param
     * @return
     */
    List<MonitorFlDto> queryMonitorFlowList(Map<String, String> param);
}
