// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.config.BFYConfig): keeps what the app gives it; its server can't be reached.
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import java.util.ArrayList;

public class BFYConfig {

    private static Application app;
    private static String versionCode;

    public static void setApp(Application application) {
        app = application;
    }

    public static void init(String appName, String packageName, String appId, String secret,
                            String versionName, String versionCode, String channel, Application application) {
        app = application;
        BFYConfig.versionCode = versionCode;
    }

    /** The Application set by setApp/init (used by PreferenceUtil). */
    public static Application getApp() {
        return app;
    }

    public static String getAppVersionCode() {
        return versionCode;
    }

    /** No server answer, so the newest known version is the app's own: no update. */
    public static String getUpdateVersion() {
        return versionCode;
    }

    /** Remote parameters never arrive, so each answers with the caller's default. */
    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }

    /** No ad server is known; the ad stand-in ignores it. */
    public static String getAdServer() {
        return "";
    }

    /** The region check never answered: not a restricted region. */
    public static boolean getTenseCity() {
        return false;
    }

    /** Null: the more-app pictures were never fetched. */
    public static ArrayList<String> getMoreAppPics() {
        return null;
    }
}
