/*
 * Sends named count events to JAnalytics through the application instance, so callers need no
 * Context.
 */
package com.vr9.cv62.tvl.utils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

/**
 * JAnalytics events.
 */
public class JPushUtil {

    public static void jPushAnalyze(String eventId) {
        JAnalyticsInterface.onEvent(App.getInstance(), new CountEvent(eventId));
    }

    /** Counted only on the first day of use (newUser, set by SplashActivity). */
    public static void jPushNewUserAnalyze(String eventId) {
        // A missing newUser key reads as false, so nothing is counted until it has been set.
        if (PreferenceUtil.getBoolean("newUser", false)) {
            jPushAnalyze(eventId);
        }
    }
}
