/*
 * Formats money values as strings with a fixed or an optional number of decimals, each method
 * choosing truncation or rounding. The DecimalFormat methods fall back to the plain double text if
 * formatting throws.
 */
package com.quarero.app.mobje.work.app.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class MoneyUtils {

    /**
     * 格式化成两位小数点
     *
     * @param money
     * @return
     */
    public static String formatFixedTwo(String money){
        // %.2f rounds half up and Locale.CHINA keeps '.' as the separator, so '3.456' gives
        // '3.46'. Non-numeric text throws NumberFormatException and null throws
        // NullPointerException, both reaching the caller.
        return String.format(Locale.CHINA, "%.2f", Double.valueOf(money));
    }

    /**
     * 保留2位小数点，直接截断,不四舍五入
     *
     * @param money
     * @return
     */
    public static String formatTwoDecimalsDown(double money) {
        try {
            // DOWN cuts toward zero: 2.789 gives '2.78' and -2.789 gives '-2.78'; the '0' keeps a
            // leading zero, so 0.5 gives '0.50'. The separator follows the default locale.
            DecimalFormat df = new DecimalFormat("######0.00");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(money);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + money;
        }
    }

    /**
     * 保留一位小数点，直接截断,不四舍五入
     *
     * @param money
     * @return
     */
    public static String formatOneDecimalDown(double money) {
        try {
            // One decimal, truncated: 9.99 gives '9.9' and 7 gives '7.0'.
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(money);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + money;
        }
    }

    /**
     * 有 有一位小数就显示  没有就隐藏 向下舍入
     *
     * @param money
     * @return
     */
    public static String formatOptionalDecimalsDown(double money) {
        try {
            DecimalFormat df = new DecimalFormat();
            // '0.##' drops trailing zeros: 3.10 gives '3.1', 3.0 gives '3', and 3.456 truncates to
            // '3.45'.
            df.applyPattern("0.##");
            df.setRoundingMode(RoundingMode.DOWN);
            return df.format(money);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + money;
        }
    }

    /**
     * 有 有一位小数就显示  没有就隐藏 向上舍入
     *
     * @param money
     * @return
     */
    public static String formatOptionalDecimalsUp(double money){
        try {
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("0.##");
            // UP rounds away from zero at the second decimal: 3.451 gives '3.46', while 3.0 still
            // gives '3'.
            df.setRoundingMode(RoundingMode.UP);
            return df.format(money);
        }catch (Exception e){
            e.printStackTrace();
            return ""+money;
        }
    }
}
