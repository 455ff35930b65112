/*
 * Service for MonitorPoint entities keyed by String, with no added methods.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.MonitorPoint;

public interface MonitorPointService extends BaseService<String, MonitorPoint> {
    // 流程监控步骤
}
