package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.PcForm;

/**
 * PC端表单Dao接口
 */
public interface PcFormDao extends BaseDao<String, PcForm> {


}
