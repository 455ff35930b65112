package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.MonitoredPerson;

/**
 * 被监控人Dao接口
 */
public interface MonitoredPersonDao extends BaseDao<String, MonitoredPerson> {


}
