package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.OverdueNoticeException;

/**
 * 超期通知例外Dao接口
 */
public interface OverdueNoticeExceptionDao extends BaseDao<String, OverdueNoticeException> {


}
