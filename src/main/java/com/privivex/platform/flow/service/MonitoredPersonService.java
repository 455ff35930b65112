package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.MonitoredPerson;

/**
 * 被监控人服务
 */
public interface MonitoredPersonService extends BaseService<String, MonitoredPerson> {

}
