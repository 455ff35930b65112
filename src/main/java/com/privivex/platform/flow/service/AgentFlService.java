/*
 * Service for AgentFl entities keyed by String. It adds two lookups: a DTO list filtered by a
 * string map, and a list of strings for one agent id.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.dto.AgentFlDto;
import com.privivex.platform.flow.entity.AgentFl;

import java.util.List;
import java.util.Map;

public interface AgentFlService extends BaseService<String, AgentFl> {

    /**
     * 查询指定人代理的流程列表
     *
     * @param param
     * @return
     */
    List<AgentFlDto> queryAgentFlowList(Map<String, String> param);

    /**
     * Takes only the agent id, unlike queryAgentFlowList's parameter map.
     */
    List<String> queryAgentFlsBy(String agentId);

}
