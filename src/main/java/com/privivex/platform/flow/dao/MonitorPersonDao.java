package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.MonitorPerson;

/**
 * 监控人Dao接口
 */
public interface MonitorPersonDao extends BaseDao<String, MonitorPerson> {


}
