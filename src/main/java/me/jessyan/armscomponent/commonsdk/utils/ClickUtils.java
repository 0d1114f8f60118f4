package me.jessyan.armscomponent.commonsdk.utils;

/**
 * Guards against a second tap that follows the accepted one too closely.
 */
public class ClickUtils {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    /**
     * One value is shared by every caller in the process, so a tap on one view can make a tap on
     * another view count as fast.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(MIN_CLICK_DELAY_TIME);
    }

    /** True when the last accepted tap was less than delay ms ago; only accepted taps count. */
    public static synchronized boolean isFastClick(long delay) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < delay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
