/*
 * Describes one calendar day by separate year, month and day numbers, plus a weekday number, a day
 * type and a display text. It is serializable and has only accessors.
 */
package com.privivex.platform.flow.dto;

import java.io.Serializable;

/**
 * 日历明细
 */
public class CalendarDetailDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /**
     * These are separate boxed integers with no range checks, so an impossible date such as month
     * 13, or day 31 in April, is stored as given.
     */
    private Integer year;

    private Integer month;

    private Integer day;

    /**
     * Not derived from year, month and day, so it can disagree with the date those fields name.
     */
    private Integer weekDay;

    private String dayType;

    private String dayText;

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

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(Integer weekDay) {
        this.weekDay = weekDay;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getDayText() {
        return dayText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }
}
