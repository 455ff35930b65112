/*
 * Service for CalendarDetail entities keyed by String. It adds a delete driven by an
 * Integer-valued map and a batch update of detail records; neither declares a checked exception.
 */
package com.privivex.platform.flow.service;

import com.privivex.platform.base.service.BaseService;
import com.privivex.platform.flow.entity.CalendarDetail;

import java.util.List;
import java.util.Map;

public interface CalendarDetailService extends BaseService<String,CalendarDetail>{
    /**
     * 删除相同年数据
     * @param param
     */
    void deleteDataForInitAction(Map<String, Integer> param);

    /**
     * 更新明细列表
     * @param calendarDetailList
     */
    void updateDetailList(List<CalendarDetail> calendarDetailList);
}
