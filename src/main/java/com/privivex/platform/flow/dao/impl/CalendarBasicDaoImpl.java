/*
 * Deletes and updates calendar base records through mapped statements in the CalendarBasic
 * namespace. Each method hands its argument straight to the session, and the mapper decides which
 * keys or properties it reads. Plain CRUD comes from BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.CalendarBasicDao;
import com.privivex.platform.flow.entity.CalendarBasic;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 日历基本信息
 */
@Repository
public class CalendarBasicDaoImpl extends BaseDaoImpl<String, CalendarBasic> implements CalendarBasicDao {

	/**
	 * Holds no trailing dot, so every statement id below supplies its own leading "." before the
	 * statement name.
	 */
	private static final String NS = CalendarBasic.class.getName();

	@Override
	public void deleteByParamMap(CalendarBasic basic) {
		// The whole entity is the parameter, so the mapper reads its delete conditions from the
		// entity's properties.
		getSqlSession().delete(NS + ".deleteByParamMap", basic);
	}

	@Override
	public void upateBasicInfoByParamMap(Map<String, Object> para) {
		getSqlSession().update(NS + ".upateBasicInfoByParamMap", para);
	}

	@Override
	public void deleteDataForInitAction(Map<String, Integer> para) {
		// Parameter values are Integer only, so any condition the statement needs must be numeric.
		getSqlSession().delete(NS + ".deleteDataForInitAction", para);
	}
}
