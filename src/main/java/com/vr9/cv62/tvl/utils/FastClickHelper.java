/*
 * Debounces taps through one static timestamp shared by every button; only clicks that are let
 * through move it, so repeated quick taps cannot extend the block.
 */
package com.vr9.cv62.tvl.utils;

public class FastClickHelper {

    private static long lastClickTime;

    /** True for a click within 500 ms of the last one let through. */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
