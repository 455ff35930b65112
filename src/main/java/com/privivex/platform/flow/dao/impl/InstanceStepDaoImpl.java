package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.InstanceStepDao;
import com.privivex.platform.flow.entity.InstanceStep;

import org.springframework.stereotype.Repository;

/**
 * 流程转入步骤的记录
 */
@Repository
public class InstanceStepDaoImpl extends BaseDaoImpl<String, InstanceStep> implements InstanceStepDao {

}
