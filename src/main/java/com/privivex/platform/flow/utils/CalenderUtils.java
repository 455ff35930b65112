/*
 * Builds one CalendarDetail per day of the year held in the year field, marking Saturdays and
 * Sundays as type "2" and every other day as type "1". getTotalDetailListFromYear calls
 * addMonthDayIntoDataList for months 1 to 12, so the shared list fills in calendar order. Both
 * methods walk a GregorianCalendar forward one day at a time until its month changes. The year
 * field is read on each call, so calling setYear between calls changes later output.
 */
package com.privivex.platform.flow.utils;

import com.privivex.platform.flow.entity.CalendarDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalenderUtils {

    /**
     * The calendar year that every generated or printed day belongs to; set by the constructor or
     * setYear.
     */
    private int	year;

    public CalenderUtils(int year) {
        this.year = year;
    }

    /**
     * 初始化年数据
     * */
    public List<CalendarDetail> getTotalDetailListFromYear() throws Exception {
        List<CalendarDetail> dataList = new ArrayList<CalendarDetail>();
        for (int i = 1; i <= 12; i++) {
            // Each call appends to and returns the same list, so for 2020 the result holds 366
            // entries, with January 1 first.
            dataList = addMonthDayIntoDataList(i, dataList);
        }
        return dataList;
    }

    /**
     * 往年中具体的某一个月插入数据
     * 
     * @throws Exception
     * */
    public List<CalendarDetail> addMonthDayIntoDataList(int mon, List<CalendarDetail> dataList) throws Exception {
        GregorianCalendar gc = new GregorianCalendar();
        System.out.println("\n\n打印年和月=" + year + "-" + mon);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The month is not zero-padded here, but SimpleDateFormat's parser still reads "2020-3-01"
        // as March 1 because numeric field widths are ignored when parsing.
        Date date = sdf.parse(year + "-" + mon + "-01"); // 指定日期
        gc.setTime(date);
        // Calendar.MONTH is zero-based (March gives 2), so it is kept only to detect when the loop
        // steps into the next month; the 1-based mon is what gets stored.
        int month = gc.get(Calendar.MONTH); // 获取月份
        gc.set(gc.DATE, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); for 2020-01-01, a Wednesday, it is 4.
        int week = gc.get(Calendar.DAY_OF_WEEK);
        while (gc.get(Calendar.MONTH) == month) {
            int day = gc.get(Calendar.DATE);// 一个月中的具体某一天
            CalendarDetail currentCalendarDetail = new CalendarDetail();
            currentCalendarDetail.setYear(year);
            currentCalendarDetail.setMonth(mon);
            currentCalendarDetail.setDay(day);
            currentCalendarDetail.setDayType("1"); // 1 工作日 2 休息日[在周六周日中] 3 法定假日[含补班] 4 非法定假日
            currentCalendarDetail.setWeekDay(week);

            // Builds a zero-padded yyyy-MM-dd text, e.g. mon 3 and day 5 in 2020 give
            // "2020-03-05".
            String dayText = year + "-";
            if (mon < 10) {
                dayText = dayText + "0" + mon + "-";
            } else {
                dayText = dayText + mon + "-";
            }
            if (day < 10) {
                dayText = dayText + "0" + day;
            } else {
                dayText = dayText + day;
            }

            currentCalendarDetail.setDayText(dayText);

            if (week == 1 || week == 7) {
                currentCalendarDetail.setDayType("2");
            }
            System.out.println(currentCalendarDetail);
            // week is advanced together with the date so the next iteration sees the weekday of
            // the new day.
            gc.add(GregorianCalendar.DATE, 1);
            week = gc.get(GregorianCalendar.DAY_OF_WEEK);

            dataList.add(currentCalendarDetail);
        }
        return dataList;
    }

    /**
     * 根据月份打印数据
     * 
     * @throws Exception
     * */
    public void simplePrintMonthOfYear(int mon) throws Exception {
        // Rejects months outside 1 to 12 with a console message, since the lenient parser would
        // otherwise roll such a month into a neighbouring year.
        if (mon < 1 || mon > 12) {
            System.out.println("你输入的月份[" + mon + "]不对，请检查在进行....");
            return;
        }
        GregorianCalendar gc = new GregorianCalendar();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = sdf.parse(year + "-" + mon + "-01"); // 指定日期
        gc.setTime(date);
        int month = gc.get(Calendar.MONTH); // 获取月份

        gc.set(gc.DATE, 1);
        int week = gc.get(Calendar.DAY_OF_WEEK);

        while (gc.get(Calendar.MONTH) == month) {
            int day = gc.get(Calendar.DATE);// 一个月中的具体某一天
            CalendarDetail currentCalendarDetail = new CalendarDetail();
            currentCalendarDetail.setYear(year);
            currentCalendarDetail.setMonth(month);
            currentCalendarDetail.setDay(day);
            currentCalendarDetail.setDayType("1"); // 1 工作日 2 休息日[在周六周日中] 3 法定假日[含补班] 4 非法定假日

            if (week == 1 || week == 7) {
                currentCalendarDetail.setDayType("2");
            }

            gc.add(GregorianCalendar.DATE, 1);
            week = gc.get(GregorianCalendar.DAY_OF_WEEK);
        }

    }

    public static void main(String arg[]) throws Exception {
        CalenderUtils instance = new CalenderUtils(2020);
        List<CalendarDetail> dataList = instance.getTotalDetailListFromYear();
        System.out.println("---->>> dataList.size=" + dataList.size());
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
