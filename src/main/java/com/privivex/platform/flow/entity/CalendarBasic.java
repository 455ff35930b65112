/*
 * Keeps one calendar year's base settings: the year, its working weekdays as a single text list,
 * and start and end times as text. Fields map to columns through @Column, with plain accessors
 * only.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 日历基本信息：每年一条，工作日（星期几，逗号分隔，如 2,3,4,5,6）与上下班时间
 */
@Table(value="PT_FLOW_CALENDAR_BASIC",desc="日历基本信息")
public class CalendarBasic extends BaseEntity {

    @Column(value="year",desc="年份")
    private Integer year;

    /**
     * This is one String, not a list, so readers must split it on commas themselves, and nothing
     * here checks the entries.
     */
    @Column(value="work_day",desc="工作日")
    private String workDay;

    /**
     * The times are free text, and no format is enforced here.
     */
    @Column(value="start_time",desc="上班时间")
    private String startTime;

    @Column(value="end_time",desc="下班时间")
    private String endTime;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
