/*
 * Helpers that format millisecond timestamps as date text and turn second counts, given as
 * strings, into minute and second parts or into milliseconds.
 */
package cn.brivotro.legworklibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RL_TimeUtil {

    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }

    /**
     * 功能描述： 获取当前时间字符串
     * 返回值: String
     */
    public static String getYMDHMS() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
        String timeStr = simpleDateFormat.format(new Date());
        return timeStr;
    }

    /**
     * Parses ms as seconds, throwing NumberFormatException if it is not a number, and returns
     * minutes within the hour and the seconds. For example, "3725" gives [2, 5]; whole hours are
     * dropped.
     */
    public static final long[] getRestTime(String ms){
        long mints = Long.parseLong(ms);
        long [] times = new long[2];
        times[0] = mints % 3600 / 60;  //min
        times[1] = mints % 60;  //sec
        return times;
    }

    /**
     * Treats the text as seconds and returns milliseconds, so "5" gives 5000.
     */
    public static final long conversionTime(String ms) {
        long length = Long.parseLong(ms);
        return length*1000;
    }
}
