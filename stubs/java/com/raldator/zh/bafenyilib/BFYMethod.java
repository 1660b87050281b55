// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.BFYMethod): server calls answer as an unreachable server would; local ones do their local work.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethod {

    /** The server never said the app is in store review. */
    public static boolean isReviewState() {
        return false;
    }

    /** The server never switched ads on. */
    public static boolean isShowAdState() {
        return false;
    }

    /** The region check fails to reach its server: not a restricted region. Answers on the main thread. */
    public static void getTenseCity(String appId, String secret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onShowResult(false, false, "server unreachable", ""));
    }

    /** Only the SDK's server reports would use it; nothing to do. */
    public static void setPhoneState(boolean allowed) {
    }

    /** Reports go to the SDK's server, which can't be reached. */
    public static void report(Activity activity, String eventId) {
    }

    /** The SDK's own version, as the caller's dependency lines name it ("" when absent). */
    public static String getRelyVersion(String[] relyVersion) {
        for (String line : relyVersion) {
            if (line.contains("Android_RaldatorSdk")) {
                String dependency = line.substring(line.indexOf('\'') + 1, line.lastIndexOf('\''));
                return dependency.substring(dependency.lastIndexOf(':') + 1);
            }
        }
        return "";
    }

    /** No newer version is known: ShowUpdateTypeNone, on the main thread. */
    public static void getUpdateType(boolean flag, boolean manual, BFYMethodListener.IUpdateTypeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone));
    }

    /** The update APK's address comes from the server; there is none to download. */
    public static void updateApk(Activity activity) {
    }

    /** The pages come from the SDK's server, which can't be reached: its page screen says so. */
    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(activity, UrlPageActivity.class).putExtra(UrlPageActivity.EXTRA_TYPE, type.name()));
    }

    /** Shares the app's name and store link through the system chooser. */
    public static void share(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, name + " market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(send, name));
    }

    /** Opens the app's page in the store to rate it. */
    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /** No more-app list came from the server, so the entry is hidden. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }
}
