package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.OverdueSetting;

/**
 * 超期通知级联设置Dao接口
 */
public interface OverdueSettingDao extends BaseDao<String, OverdueSetting> {


}
