package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.OverdueFl;

/**
 * 超期通知流程Dao接口
 */
public interface OverdueFlDao extends BaseDao<String, OverdueFl> {


}
