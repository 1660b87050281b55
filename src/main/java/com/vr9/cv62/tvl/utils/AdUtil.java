/*
 * Gives the splash screen one call that always hands control straight back through the callback;
 * the activity, container and flag are not used.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.view.ViewGroup;

public class AdUtil {

    /**
     * Shows the splash ad in container, then calls skipNextPager. The ad service has no splash
     * ad to show here, so it goes on at once.
     */
    public static void showSplashAd(Activity activity, ViewGroup container, boolean isOnlySplashAd, AdConfig.SplashCallBack callBack) {
        callBack.skipNextPager();
    }
}
