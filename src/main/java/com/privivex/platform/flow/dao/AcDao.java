package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.Ac;

/**
 * 环节Dao接口
 */
public interface AcDao extends BaseDao<String, Ac> {

}
