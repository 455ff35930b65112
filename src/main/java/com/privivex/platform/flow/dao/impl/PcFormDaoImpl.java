package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.PcFormDao;
import com.privivex.platform.flow.entity.PcForm;

import org.springframework.stereotype.Repository;

/**
 * PC端表单
 */
@Repository
public class PcFormDaoImpl extends BaseDaoImpl<String, PcForm> implements PcFormDao {

}
