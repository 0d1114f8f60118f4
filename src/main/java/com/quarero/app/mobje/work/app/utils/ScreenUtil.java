/*
 * Static screen helpers: one asks KeyguardManager whether input is currently held back by the lock
 * screen, the other sets or clears FLAG_SECURE on an activity's window.
 */
package com.quarero.app.mobje.work.app.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.quarero.app.mobje.work.R;

public class ScreenUtil {

    private static final int[] THEME_ATTRS = new int[]{R.attr.colorPrimary};

    private ScreenUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



    /**
     * 检查屏幕是否被锁(锁屏、 黑屏都会返回true)
     *
     * @param context
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        assert keyguardManager != null;
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Enable or disable the secure flag, which hides content in Recents and blocks screenshots.
     */
    public static void setSecureFlag(@NonNull Activity activity, boolean secure) {
        Window window = activity.getWindow();
        if (secure) {
            // Passing FLAG_SECURE as both value and mask turns on only that flag and leaves the
            // window's other flags as they were.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            // Clears only FLAG_SECURE; the other window flags stay set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
