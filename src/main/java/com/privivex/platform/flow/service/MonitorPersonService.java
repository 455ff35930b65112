/*
 * Service for MonitorPerson entities keyed by String, declaring nothing beyond the base service.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.MonitorPerson;

public interface MonitorPersonService extends BaseService<String, MonitorPerson> {
    // 流程监控人
}
