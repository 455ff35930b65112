package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MonitorPointDao;
import com.privivex.platform.flow.entity.MonitorPoint;

import org.springframework.stereotype.Repository;

/**
 * 流程监控点数据操作访问实现类
 */
@Repository
public class MonitorPointDaoImpl extends BaseDaoImpl<String, MonitorPoint> implements MonitorPointDao {
}
