package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.OverdueSetting;

/**
 * 逾期设置服务
 */
public interface OverdueSettingService extends BaseService<String, OverdueSetting> {

}
