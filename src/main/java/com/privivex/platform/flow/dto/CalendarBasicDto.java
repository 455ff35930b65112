/*
 * Carries one calendar's yearly settings, namely the year, work-day text and start and end times,
 * plus the list of that year's day entries. It is serializable and has only accessors.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 日历基本信息及该年的明细
 */
public class CalendarBasicDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * Boxed Integer that is null when unset; it is not checked against the year held by each entry
     * in detailList.
     */
    private Integer year;

    /**
     * Kept as raw strings with no format enforced, so parsing work days and times is up to the
     * reader.
     */
    private String workDay;

    private String startTime;

    private String endTime;

    private List<CalendarDetailDto> detailList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * Returns the held list itself, so changes made through it affect this object.
     */
    public List<CalendarDetailDto> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<CalendarDetailDto> detailList) {
        this.detailList = detailList;
    }
}
