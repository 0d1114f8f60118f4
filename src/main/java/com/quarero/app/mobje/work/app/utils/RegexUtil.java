/*
 * Static validators that match whole strings against fixed patterns for passwords, ID card
 * numbers, amounts, alphanumeric codes and email addresses. isValidIdCard adds a second test after
 * the pattern: 18-character IDs go to a weighted checksum and 15-digit IDs to a date range test.
 */
package com.quarero.app.mobje.work.app.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用的正则
 */
public class RegexUtil {


    /**
     * 密码校验 (6-20位数字+字母)
     *
     * @param password
     * @return
     */
    public static boolean isValidPassword(String password) {
        // The two lookaheads reject strings of only digits or only letters, so 6 to 20 ASCII
        // letters and digits must mix both: 'abc123' passes, 'abcdef' and '123456' fail.
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
        return Pattern.matches(reg, password);
    }

    /**
     * 验证身份证号码
     *
     * @param idcard
     * @return
     */
    public static boolean isValidIdCard(String idcard) {
        // Pattern.matches needs the whole string to match, so this accepts exactly 17 digits plus
        // a digit or X/x, or exactly 15 digits.
        String reg = "\\d{17}[0-9Xx]|\\d{15}";
        if (Pattern.matches(reg, idcard)) {
            if (idcard.length() == 18) {
                return isValidIdCardChecksum(idcard);
            } else {
                return isValidIdCardDate(idcard);
            }
        }
        return false;
    }

    /**
     * 验证身份证日期部分 yyMMdd
     *
     * @param idcard
     * @return
     */
    public static boolean isValidIdCardDate(String idcard) {

        // Characters 6-7 give the two-digit year, 8-9 the month and 10-11 the day; called from
        // isValidIdCard these are already known to be digits.
        int year = Integer.valueOf(idcard.substring(6, 8));
        int month = Integer.valueOf(idcard.substring(8, 10));
        int day = Integer.valueOf(idcard.substring(10, 12));
        // Years 01 to 90 pass, and any day 1-31 passes for any month, so '0231' is accepted.
        if (year >= 1 && year <= 90) {
            if (month >= 1 && month <= 12) {
                if (day >= 1 && day <= 31) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 身份证校验
     *
     * @param idcard
     * @return
     */
    public static boolean isValidIdCardChecksum(String idcard) {

        String[] cards = splitChars(idcard);
        // Each of the first 17 digits is multiplied by its weight; the sum modulo 11 indexes code
        // to get the expected last character.
        int[] weight = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String[] code = new String[]{"1", "0", "x", "9", "8", "7", "6", "5", "4", "3", "2"};
        int sum = 0;
        // cards.length - 1 is 17 for an 18-character ID, so the check character is left out of the
        // sum.
        for (int i = 0; i < cards.length - 1; i++) {
            String card = cards[i];
            try {
                sum += weight[i] * Integer.valueOf(card);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String checksum = code[sum % 11];
        // Compared ignoring case, so a final 'X' matches the 'x' at index 2, chosen when the sum
        // leaves remainder 2.
        return checksum.equalsIgnoreCase(cards[17]) ? true : false;
    }

    //字符串逐字转数组
    private static String[] splitChars(String idcard) {
        String[] result = new String[idcard.length()];
        String tmp;
        for (int i = 0; i < idcard.length(); i++) {
            tmp = idcard.substring(i, i + 1);
            result[i] = tmp;
        }
        return result;
    }

    /**
     * 校验钱输入
     *
     * @param amount
     * @return
     */
    public static boolean isValidAmount(String amount) {
        // Digits, then optionally a point with one or two digits: '12', '12.5' and '12.50' pass;
        // '.5', '12.' and '12.345' fail.
        String reg = "^[0-9]+(\\.\\d{1,2})?$";
        return Pattern.matches(reg, amount);
    }

    /**
     * 15、18或20位 英文数字
     *
     * @param code
     * @return
     */
    public static boolean isAlphanumericCode(String code) {
        // matcher.matches() requires the whole input to fit one alternative, so exactly 15, 18 or
        // 20 letters or digits pass.
        String reg = "^[a-zA-Z0-9]{15}|[a-zA-Z0-9]{18}|[a-zA-Z0-9]{20}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }
    /**
     * 邮箱验证
     *
     * @param email
     * @return
     */
    public static boolean isValidEmail(String email) {

        String reg = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";
        return Pattern.matches(reg, email);
    }


}
