/*
 * A single static factory that builds a WaitDialog for an activity and returns it without showing
 * it.
 */
package com.vr9.cv62.tvl.view;

import android.app.Activity;

/**
 * Makes the app's dialogs.
 */
public class DialogHelper {

    /**
     * A loading dialog with the given message, not yet shown.
     */
    public static WaitDialog getWaitDialog(Activity activity, String message) {
        return new WaitDialog(activity, message);
    }
}
