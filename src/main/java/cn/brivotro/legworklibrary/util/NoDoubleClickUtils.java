/*
 * Throttles repeated clicks by comparing the current wall-clock time with the last accepted click.
 * It keeps a 3000 ms global window, a 1000 ms global window for "next" actions, and a separate
 * window for each string key.
 */
package cn.brivotro.legworklibrary.util;

import java.util.HashMap;
import java.util.Map;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    private static long lastClickTimeForNext;
    public static final long CLICK_DELAY = 3000;
    public static final long CLICK_DELAY_ForNext = 1000;
    public static Map<String, Long> clickMap = new HashMap<String, Long>();

    /**
     * Returns true (too fast) until 3000 ms have passed since the last accepted call. Rejected
     * calls leave the timestamp alone: after a click accepted at 10000 ms, a call at 12000 is
     * rejected and one at 13000 is accepted.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public synchronized static boolean isFastClickForNext() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTimeForNext;
        if (timeD < CLICK_DELAY_ForNext) {
            return true;
        }
        lastClickTimeForNext = time;
        return false;
    }

    /**
     * Opposite sense to isFastClick: true means allowed. An unseen key counts as time 0, so its
     * first call always passes.
     */
    public static boolean allowClick(String key) {
        long now = System.currentTimeMillis();
        Long currentTs = clickMap.get(key);
        if (currentTs == null) {
            currentTs = 0L;
        }
        if (now - currentTs < CLICK_DELAY) {
            return false;
        }
        clickMap.put(key, now);
        return true;
    }
}
