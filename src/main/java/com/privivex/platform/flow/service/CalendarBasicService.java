/*
 * Service for CalendarBasic entities keyed by String. deleteDataForInitAction takes an
 * Integer-valued map, like CalendarDetailService's method of the same name.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.CalendarBasic;

import java.util.Map;

public interface CalendarBasicService extends BaseService<String, CalendarBasic> {

    /**
     * 初始化数据
     *
     * @param param
     */
    void deleteDataForInitAction(Map<String, Integer> param);

    /**
     * 保存并更新工作日
     *
     * @param calendar
     *
     */
    void saveAndUpdateWorkDay(CalendarBasic calendar);
}
