/*
 * Keeps one calendar day: its year, month and day as integers, its weekday, its day type, and the
 * same date again as yyyy-MM-dd text. Fields map to columns through @Column, and only plain
 * accessors exist.
 */
package com.privivex.platform.flow.entity;

import com.privivex.platform.base.annotation.Column;
import com.privivex.platform.base.annotation.Table;
import com.privivex.platform.base.entity.BaseEntity;

/**
 * 日历明细：每天一条；dayType 1 工作日 2 休息日 3 法定假日 4 非法定假日
 */
@Table(value="PT_FLOW_CALENDAR_DETAIL",desc="日历明细")
public class CalendarDetail extends BaseEntity {

    @Column(value="year",desc="年")
    private Integer year;

    @Column(value="month",desc="月")
    private Integer month;

    @Column(value="day",desc="日")
    private Integer day;

    @Column(value="week_day",desc="星期(DAY_OF_WEEK)")
    private Integer weekDay;

    /**
     * dayType is a String, so its codes are compared as text, for example
     * "1".equals(getDayType()), not as numbers.
     */
    @Column(value="day_type",desc="日期类型")
    private String dayType;

    /**
     * dayText repeats year, month and day, but the setters are independent, so both forms must be
     * written together or they can disagree.
     */
    @Column(value="day_text",desc="日期(yyyy-MM-dd)")
    private String dayText;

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
