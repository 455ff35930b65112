/*
 * Updates calendar day details one row at a time and passes initialization-delete parameters
 * through. For each detail, its year, month, day and dayType go into a parameter map that the DAO
 * uses for a single update.
 */
package com.privivex.platform.flow.service.impl;

import com.privivex.platform.base.service.impl.BaseServiceImpl;
import com.privivex.platform.flow.dao.CalendarDetailDao;
import com.privivex.platform.flow.entity.CalendarDetail;
import com.privivex.platform.flow.service.CalendarDetailService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 日历维护-明细信息表的Service层接口实现
 */
@Service public class CalendarDetailServiceImpl
        extends BaseServiceImpl<String, CalendarDetail> implements CalendarDetailService {

    @Autowired private CalendarDetailDao calendarDetailDao;
    @Override
    public void deleteDataForInitAction(Map<String, Integer> map) {
        // Passes the caller's map to the DAO as given.
        this.calendarDetailDao.deleteDataForInitAction(map);
    }
    
    @Override
    public void updateDetailList(List<CalendarDetail> detailList){
        // Makes one DAO call per element, so an empty list does nothing and a null list throws
        // NullPointerException.
        for(CalendarDetail detail : detailList){
            // Builds a fresh map on each pass, so no values carry over from the previous detail.
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("year", detail.getYear());
            map.put("month", detail.getMonth());
            map.put("day", detail.getDay());
            map.put("dayType", detail.getDayType());
            this.calendarDetailDao.updateDetailInfo(map);
        }
    }


}
