package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.OverdueSettingDao;
import com.privivex.platform.flow.entity.OverdueSetting;

import org.springframework.stereotype.Repository;

/**
 * 逾期设置
 */
@Repository
public class OverdueSettingDaoImpl extends BaseDaoImpl<String, OverdueSetting> implements OverdueSettingDao {

}
