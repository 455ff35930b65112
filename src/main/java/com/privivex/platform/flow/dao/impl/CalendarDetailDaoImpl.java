/*
 * Changes calendar detail rows through mapped update and delete statements in the CalendarDetail
 * namespace. Every method passes its entity or map unchanged to the session and returns nothing,
 * so affected-row counts are dropped. Generic CRUD is inherited from BaseDaoImpl.
 */
package com.privivex.platform.flow.dao.impl;

import com.privivex.platform.base.dao.impl.BaseDaoImpl;
import com.privivex.platform.flow.dao.CalendarDetailDao;
import com.privivex.platform.flow.entity.CalendarDetail;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 日历明细
 */
@Repository
public class CalendarDetailDaoImpl extends BaseDaoImpl<String, CalendarDetail> implements CalendarDetailDao {

	/**
	 * Namespace without a trailing dot, so each id is built as NS + ".statementName".
	 */
	private static final String NS = CalendarDetail.class.getName();

	@Override
	public void deleteByParamMap(CalendarDetail detail) {
		getSqlSession().delete(NS + ".deleteByParamMap", detail);
	}

	@Override
	public void setYearAsHolidayByParamMap(Map<String, Object> para) {
		// The row count that update returns is ignored here, so a caller cannot tell whether any
		// detail row changed.
		getSqlSession().update(NS + ".setYearAsHolidayByParamMap", para);
	}

	@Override
	public void updateWorkDayByParamMap(Map<String, Object> para) {
		getSqlSession().update(NS + ".updateWorkDayByParamMap", para);
	}

	@Override
	public void updateDetailInfo(Map<String, Object> para) {
		getSqlSession().update(NS + ".updateDetailInfo", para);
	}

	@Override
	public void deleteDataForInitAction(Map<String, Integer> para) {
		// The map holds Integer values only, the same parameter shape as the matching delete in
		// CalendarBasicDaoImpl.
		getSqlSession().delete(NS + ".deleteDataForInitAction", para);
	}
}
