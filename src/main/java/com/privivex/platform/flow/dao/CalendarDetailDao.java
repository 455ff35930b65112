package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.CalendarDetail;

import java.util.Map;

/**
 * 日历详细Dao接口
 */
public interface CalendarDetailDao extends BaseDao<String, CalendarDetail> {

	/**
	 * 根据条件对象删除表数据
	 * @param detail
	 */
	public void deleteByParamMap(CalendarDetail detail);
	
	/**
	 * 根据条件对象批量更新表是否闰年
	 * @param para
	 */
	public void setYearAsHolidayByParamMap(Map<String, Object> para);
	
	/**
	 * 查询所有当年日历以外的数据根据条件对象批量更新表是否闰年、是否周末
	 * @param para
	 */
	public void updateWorkDayByParamMap(Map<String, Object> para);
	
	/**
	 * 根据条件对象批量更新表是否闰年、是否周末、是否节假日
	 * @param para
	 */
	public void updateDetailInfo(Map<String, Object> para);
	
	/**
	 * 根据删除标志物理删除日历数据
	 * @param para
	 */
	public void deleteDataForInitAction(Map<String, Integer> para);

}
