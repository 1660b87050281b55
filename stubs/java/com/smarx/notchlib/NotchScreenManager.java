// Stand-in for NotchScreenTool (com.smarx.notchlib): the device has no notch.
package com.smarx.notchlib;

import android.app.Activity;

public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /** Nothing to do without a notch. */
    public void setDisplayInNotch(Activity activity) {
    }

    /** Answers at once: no notch, no rects. */
    public void getNotchInfo(Activity activity, INotchScreen.NotchScreenCallback callback) {
        callback.onResult(new INotchScreen.NotchScreenInfo());
    }
}
