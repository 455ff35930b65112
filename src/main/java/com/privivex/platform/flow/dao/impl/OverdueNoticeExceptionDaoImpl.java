package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.OverdueNoticeExceptionDao;
import com.privivex.platform.flow.entity.OverdueNoticeException;

import org.springframework.stereotype.Repository;

/**
 * 逾期通知例外
 */
@Repository
public class OverdueNoticeExceptionDaoImpl extends BaseDaoImpl<String, OverdueNoticeException> implements OverdueNoticeExceptionDao {

}
