// Replacement for utilcode's SizeUtils (not served).
package com.blankj.utilcode.util;

public final class SizeUtils {
    private SizeUtils() {
    }

    /** dp2px(float). */
    public static int a(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
