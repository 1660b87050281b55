/*
 * Checks whether runtime permissions are held and shows the agreement dialog that gates first use,
 * passing its answer back through DialogClickInterface.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * The first-run notice and the permission check that follows it.
 */
public class NotifyUtil {

    /** True when every permission is granted. */
    public static boolean checkPermission(Activity activity, String[] permissions) {
        // Stops at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The user agreement and privacy notice. It must be answered: agree calls onKnow, refuse
     * calls onRefused.
     */
    public static void showNoticeDialog(Activity activity, DialogClickInterface clickInterface) {
        // Not cancelable, so neither Back nor a tap outside dismisses it; one of the two buttons
        // always runs, and AlertDialog then closes itself.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("欢迎使用！请阅读并同意《用户协议》和《隐私政策》后开始使用。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> clickInterface.onKnow())
                .setNegativeButton("不同意", (dialog, which) -> clickInterface.onRefused())
                .show();
    }
}
