package com.quarero.app.mobje.work.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours every occurrence of a search keyword in a text.
 */
public class TextHighLight {

    private TextHighLight() {
    }

    /** The keyword as a pattern that matches it literally (regex characters lose their meaning). */
    public static String formatKeyword(String keyword) {
        // For example "a.b" then matches only "a.b" and not "axb".
        return Pattern.quote(keyword);
    }

    /** text with each match of the pattern keyword (see formatKeyword) in the given colour. */
    public static SpannableString highlight(int color, String text, String keyword) {
        SpannableString result = new SpannableString(text);
        // keyword is compiled as a regular expression; raw text with characters such as "(" may
        // fail to compile or match other text.
        Matcher matcher = Pattern.compile(keyword).matcher(text);
        while (matcher.find()) {
            // Each match needs its own span object; setting the same span again would move it
            // rather than add a second one.
            result.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }
}
