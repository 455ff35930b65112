/*
 * Saves a year's calendar settings and resets data for initialization by passing parameter maps to
 * two DAOs. In saveAndUpdateWorkDay, the base row is updated first. Per the step comments, the
 * year's details are then all set to holidays, and the listed days are marked as work days. Steps
 * 2 and 3 share one map, and the holiday reset runs before the work-day update.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.CalendarBasicDao;
import com.privivex.platform.flow.dao.CalendarDetailDao;
import com.privivex.platform.flow.entity.CalendarBasic;
import com.privivex.platform.flow.service.CalendarBasicService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 日历维护-基本信息表的Service层接口实现
 */
@Service public class CalendarBasicServiceImpl
        extends BaseServiceImpl<String, CalendarBasic> implements CalendarBasicService {

    @Autowired private CalendarBasicDao calendarBasicDao;
    
    @Autowired private CalendarDetailDao calendarDetailDao;
    
    /**
     * Passes the caller's map to the DAO unchanged, with no checks here.
     */
    @Override public void deleteDataForInitAction(Map<String, Integer> map) {
        this.calendarBasicDao.deleteDataForInitAction(map);
    }

    @Override
    public void saveAndUpdateWorkDay(CalendarBasic calendarBasic) {
        // step1. 更新基本信息表
        Map<String, Object> map;
        
        map = new HashMap<String, Object>();
        // The base-row update gets workDay as the raw comma-separated string, unlike the detail
        // updates below.
        map.put("year", calendarBasic.getYear());
        map.put("startTime", calendarBasic.getStartTime());
        map.put("endTime", calendarBasic.getEndTime());
        map.put("workDay", calendarBasic.getWorkDay());
        this.calendarBasicDao.upateBasicInfoByParamMap(map);
        System.out.println("\n\n 001------ calendarBasicDao.upateBasicInfoByParamMap(map);---------------");
        
        
        // step2. 将该年的明细全部设为节假日
        map = new HashMap<String, Object>();
        map.put("year", calendarBasic.getYear());
        String workDay = calendarBasic.getWorkDay();
        // Skips null, empty or "-1"; in those cases the map carries only year into both detail
        // updates.
        if(workDay != null && !"-1".equals(workDay) && !"".equals(workDay)){
        	System.out.println("\n workDay="+workDay);
            // Splits on bare commas with no trimming: "3,15,16" gives ["3","15","16"], while "3,
            // 15" gives ["3"," 15"].
            String[] itemIds = workDay.split(",");
            map.put("workDay", itemIds);
        }
        this.calendarDetailDao.setYearAsHolidayByParamMap(map);
        System.out.println("\n\n 002------ calendarDetailDao.setYearAsHolidayByParamMap(map);---------------");
        
        
        // step3. 将 workDay 设置为 工作日
        this.calendarDetailDao.updateWorkDayByParamMap(map);
        System.out.println("\n\n 003------ calendarDetailDao.updateWorkDayByParamMap(map);---------------");
        
    }

}
