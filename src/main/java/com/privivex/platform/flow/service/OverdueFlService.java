package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.OverdueFl;

/**
 * 逾期通知流程服务
 */
public interface OverdueFlService extends BaseService<String, OverdueFl> {

}
