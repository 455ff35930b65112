package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MonitorPersonDao;
import com.privivex.platform.flow.entity.MonitorPerson;

import org.springframework.stereotype.Repository;

/**
 * 监控人员数据操作访问实现类
 */
@Repository
public class MonitorPersonDaoImpl extends BaseDaoImpl<String, MonitorPerson> implements MonitorPersonDao {

}
