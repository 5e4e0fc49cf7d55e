/*
 * Throttles clicks with one static timestamp shared by every caller and by both delay variants. A
 * click is allowed when at least the delay has passed since the last allowed click. Rejected
 * clicks do not move the timestamp.
 */
package com.brimetro.musicbee.utils;

public class FastClickUtils {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;

    private static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // If the clock went backwards, the timestamp is reset and the click is allowed.
        if (lastClickTime > currentClickTime) {
            lastClickTime = currentClickTime;
            return false;
        }
        // The timestamp starts at 0, so the first click passes. Example: after an allowed click at
        // 5000 ms, a click at 5600 is rejected and one at 6000 passes.
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    private static boolean isFastClick(int delayTime) {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (lastClickTime > currentClickTime) {
            lastClickTime = currentClickTime;
            return false;
        }
        if ((currentClickTime - lastClickTime) >= delayTime) {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }

    /**
     * 防止快速点击
     */
    public static boolean safeClick() {
        return !isFastClick();
    }

    /**
     * Uses a custom delay in milliseconds but shares the timestamp with safeClick().
     */
    public static boolean safeClick(int delayTime) {
        return !isFastClick(delayTime);
    }

}
