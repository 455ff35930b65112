/*
 * Service for AgentPost entities keyed by String, adding a lookup of strings by agent id.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.AgentPost;

import java.util.List;

public interface AgentPostService extends BaseService<String, AgentPost> {

    List<String> queryAgentPostsBy(String agentId);

}
