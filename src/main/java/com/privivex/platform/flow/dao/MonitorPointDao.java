package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.MonitorPoint;

/**
 * 监控点Dao接口
 */
public interface MonitorPointDao extends BaseDao<String, MonitorPoint> {


}
