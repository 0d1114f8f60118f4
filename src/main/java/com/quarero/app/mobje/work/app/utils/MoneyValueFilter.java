package com.quarero.app.mobje.work.app.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 输入金额过滤器
 */
public class MoneyValueFilter extends DigitsKeyListener {

    /**
     * 小数位数
     */
    private int precision = 2;

    /**
     * Constructor creates a new MoneyValueFilter.
     */
    public MoneyValueFilter() {
        // Digits plus one decimal point are allowed; no sign.
        super(false, true);
    }

    /**
     * 设置小数位数
     *
     * @param precision
     * @return
     */
    public MoneyValueFilter setPrecision(int precision) {
        this.precision = precision;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent filter removes characters it rejects; its result then stands in for the
        // source.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);

        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;

        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A leading dot becomes "0.", so typing "." gives "0.".
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }

        // With the field at "0", only a dot may follow, which blocks values like "05".
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }


        int dlen = dest.length();

        // Find the position of the decimal .
        int i;
        for (i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                i++; // move beyond the '.'
                // Digits after the dot are limited to precision, e.g. "1.2" plus "3" gives 2 and
                // is allowed, while adding "4" to "1.23" is rejected.
                return (dlen - i + len > precision) ? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        for (i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                i++;
                // Counts the digits that would follow a newly inserted dot, from both the source
                // and the text after the edit.
                if (dlen - dend + (end - i) > precision) {
                    return "";
                }
                break;
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
