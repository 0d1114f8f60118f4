package com.quarero.app.mobje.work.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the work-order screens. The callers pick the format by number: 5 is
 * "yyyy-MM-dd HH:mm:ss" (also what the server takes for date filters), 11 is "yyyy-MM-dd".
 */
public class DateUtil {

    private DateUtil() {
    }

    public static String formatDate(Date date, int pattern) {
        return formatDate(date.getTime(), pattern);
    }

    public static String formatDate(long millis, int pattern) {
        return format(pattern(pattern)).format(new Date(millis));
    }

    /** Parses a text written in the given format. */
    public static long toMillis(String text, int pattern) {
        try {
            // Read in the device's default time zone, the same zone formatDate writes in, so a
            // round trip gives the same text.
            return format(pattern(pattern)).parse(text).getTime();
        } catch (ParseException e) {
            // An unknown pattern number has already thrown from pattern(), so only unreadable text
            // reaches this.
            throw new IllegalArgumentException("not a date in format " + pattern + ": " + text, e);
        }
    }

    /** The day of date at 00:00:00, in format 5. */
    public static String formatStartOfDay(Date date) {
        // The time is a quoted literal; only the day comes from date, taken in the default time
        // zone.
        return format("yyyy-MM-dd' 00:00:00'").format(date);
    }

    /** The day of date at 23:59:59, in format 5. */
    public static String formatEndOfDay(Date date) {
        return format("yyyy-MM-dd' 23:59:59'").format(date);
    }

    /** A duration in milliseconds as hours and minutes, e.g. "2小时5分钟" or "5分钟". */
    public static String formatDuration(long millis) {
        // 7,500,000 ms is 125 minutes and gives "2小时5分钟"; seconds are dropped, so 59 s gives
        // "0分钟".
        long minutes = millis / 60000;
        long hours = minutes / 60;
        return hours > 0 ? hours + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    private static String pattern(int pattern) {
        switch (pattern) {
            case 5:
                return "yyyy-MM-dd HH:mm:ss";
            case 11:
                return "yyyy-MM-dd";
            default:
                throw new IllegalArgumentException("unknown date format " + pattern);
        }
    }

    private static SimpleDateFormat format(String pattern) {
        // Locale.CHINA keeps the digits the same whatever the device language. A new instance per
        // call means no formatter state is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
