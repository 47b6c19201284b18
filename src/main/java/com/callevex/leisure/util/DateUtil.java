/*
 * Formats dates and builds Calendar bounds for a date picker. getSelectedDate parses a text date
 * and clamps it between getStartDate and getEndDate, both recomputed on each call, so the picker
 * always opens on a day inside its range.
 */
package com.callevex.leisure.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: 选择器的可选范围为 2020-01-01 至今天
 */
public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd";

    public static Date getNowDate() {
        return new Date();
    }

    public static String dateToStr(Date date) {
        return dateToStr(date, DEFAULT_FORMAT);
    }

    public static String dateToStr(Date date, String format) {
        // Locale.CHINA fixes the digits and any month or weekday names, whatever the device
        // language.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 选择器的起始日期 2020-01-01
     */
    public static Calendar getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond, so the start is midnight rather
        // than the current time of day on that date.
        calendar.clear();
        calendar.set(2020, Calendar.JANUARY, 1);
        return calendar;
    }

    /**
     * 选择器的结束日期: 今天
     */
    public static Calendar getEndDate() {
        return Calendar.getInstance();
    }

    public static Calendar getSelectedDate(String date) {
        return getSelectedDate(date, DEFAULT_FORMAT);
    }

    /**
     * 选择器默认选中的日期: 解析 date, 为空或无法解析时为今天, 超出范围时取最近的边界
     */
    public static Calendar getSelectedDate(String date, String format) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            return calendar;
        }
        if (calendar.before(getStartDate())) {
            // For example, "2019-05-01" is before the start and gives 2020-01-01, while
            // "2099-01-01" is after now and gives the current moment.
            return getStartDate();
        }
        if (calendar.after(getEndDate())) {
            return getEndDate();
        }
        return calendar;
    }
}
