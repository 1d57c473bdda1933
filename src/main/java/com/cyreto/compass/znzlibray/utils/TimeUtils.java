package com.cyreto.compass.znzlibray.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. The default form is yyyy-MM-dd HH:mm:ss (what the date picker takes as its range).
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String date2String(Date date) {
        return format(date, DEFAULT_PATTERN);
    }

    /** The moment the given number of years ago. */
    public static String getBeforeYear(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return date2String(calendar.getTime());
    }

    /** A time in the default form (or just its date) shown in outPattern. */
    public static String getFormatTime(String time, String outPattern) {
        Date date = parse(time, DEFAULT_PATTERN);
        if (date == null) {
            date = parse(time, "yyyy-MM-dd");
        }
        return date == null ? (time == null ? "" : time) : format(date, outPattern);
    }

    /** A time read as inPattern, shown in outPattern; text that does not parse comes back as it is. */
    public static String getFormatTime(String time, String inPattern, String outPattern) {
        Date date = parse(time, inPattern);
        return date == null ? (time == null ? "" : time) : format(date, outPattern);
    }

    public static String millis2String(long millis) {
        return format(new Date(millis), DEFAULT_PATTERN);
    }

    /** A time given as milliseconds in text, shown as yyyy-MM-dd HH:mm. */
    public static String millis2String2(String millis) {
        try {
            return format(new Date(Long.parseLong(millis.trim())), "yyyy-MM-dd HH:mm");
        } catch (RuntimeException e) {
            return millis == null ? "" : millis;
        }
    }

    private static Date parse(String time, String pattern) {
        try {
            return time == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
