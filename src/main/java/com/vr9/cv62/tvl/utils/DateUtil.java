/*
 * Formats a day as zero-padded yyyy/MM/dd in the default time zone, either for today or for a
 * given Date.
 */
package com.vr9.cv62.tvl.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Days as yyyy/MM/dd; with the slashes removed they compare as numbers (the free-VIP end day).
 */
public class DateUtil {

    public static String getYearMonthDay() {
        return getYearMonthDay(new Date());
    }

    public static String getYearMonthDay(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }
}
