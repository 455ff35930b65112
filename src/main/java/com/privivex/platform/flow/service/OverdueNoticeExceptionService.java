package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.OverdueNoticeException;

/**
 * 逾期通知例外服务
 */
public interface OverdueNoticeExceptionService extends BaseService<String, OverdueNoticeException> {

}
