package com.privivex.platform.flow.dao;

import com.privivex.platform.base.dao.BaseDao;
import com.privivex.platform.flow.entity.CalendarBasic;

import java.util.Map;

/**
 * 日历Dao接口
 */
public interface CalendarBasicDao extends BaseDao<String, CalendarBasic> {

	/**
	 * 根据条件对象删除表数据
	 * @param basic
	 */
	public void deleteByParamMap(CalendarBasic basic);

	/**
	 * 根据条件对象更新表数据
	 * @param para
	 */
	public void upateBasicInfoByParamMap(Map<String, Object> para);
	
	/**
	 * 根据删除标志物理删除日历数据
	 * @param para
	 */
	public void deleteDataForInitAction(Map<String, Integer> para);
}
