/*
 * Offers one entry point, keyed by an action string, that either restarts the background service
 * or stops it.
 */
package com.vr9.cv62.tvl.unlock;

import android.content.Context;
import android.content.Intent;

import com.vr9.cv62.tvl.service.BackgroundService;

/**
 * Starts and stops BackgroundService, which watches the running fast and posts its progress
 * events.
 */
public class StartServiceUtil {

    /**
     * "intoApp" (app shown) and "start" (app sent to the background) (re)start the service;
     * "finish" (app exited) stops it. The running service is stopped first, so its watcher
     * thread starts afresh.
     */
    public static void startKeepService(Context context, String action) {
        Intent intent = new Intent(context, BackgroundService.class);
        context.stopService(intent);
        // Every action other than "finish", null included, leads to a start; equals is called on
        // the literal, so a null action does not throw.
        if (!"finish".equals(action)) {
            context.startService(intent);
        }
    }
}
