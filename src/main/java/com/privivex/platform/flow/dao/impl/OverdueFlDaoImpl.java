package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.OverdueFlDao;
import com.privivex.platform.flow.entity.OverdueFl;

import org.springframework.stereotype.Repository;

/**
 * 逾期通知流程
 */
@Repository
public class OverdueFlDaoImpl extends BaseDaoImpl<String, OverdueFl> implements OverdueFlDao {

}
