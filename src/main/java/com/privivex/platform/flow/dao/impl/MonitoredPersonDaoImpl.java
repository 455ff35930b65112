package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.MonitoredPersonDao;
import com.privivex.platform.flow.entity.MonitoredPerson;

import org.springframework.stereotype.Repository;

/**
 * 被监控人
 */
@Repository
public class MonitoredPersonDaoImpl extends BaseDaoImpl<String, MonitoredPerson> implements MonitoredPersonDao {

}
