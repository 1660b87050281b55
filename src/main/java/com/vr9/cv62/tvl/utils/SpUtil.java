/*
 * Wraps the reminder frequency preference key and forwards the VIP check to CommonUtil, so both
 * places give the same answer.
 */
package com.vr9.cv62.tvl.utils;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * Settings kept in preferences.
 */
public class SpUtil {

    /** The reminder frequency NewNoticeActivity saved; empty when the reminder is off. */
    public static String getFrequency() {
        return PreferenceUtil.getString("frequency", "");
    }

    public static void setFrequency(String frequency) {
        PreferenceUtil.put("frequency", frequency);
    }

    public static boolean getVip() {
        return CommonUtil.isVip();
    }
}
