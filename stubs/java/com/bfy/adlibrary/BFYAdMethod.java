// Stand-in for the ad service (com.bfy.adlibrary.BFYAdMethod): shows no ad; video requests fail on the main thread.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;

public class BFYAdMethod {

    private static boolean initAd;

    public static void initAd(Context context, String appName, boolean first, String adJson, boolean local) {
        initAd = true;
    }

    public static void IsShowDownloadTypePopup(String state) {
    }

    public static boolean isNotInitAd() {
        return !initAd;
    }

    /** No ad network stands behind this stand-in, so it never becomes ready. */
    public static boolean isTTInit() {
        return false;
    }

    /** No ad loads: reports the load error on the main thread. */
    public static void showRewardVideoAd(Activity activity, boolean show, String adServer, String adJson, RewardVideoAdCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onErrorRewardVideo(true, "", 0, false));
    }

    /** No ad loads: reports the error on the main thread. */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(false, "no ad", -1));
    }

    /** The container stays empty. */
    public static void showBannerAd(Activity activity, boolean show, String adServer, String adJson, ViewGroup container) {
    }

    public static void MainShowEyeData(Activity activity) {
    }
}
