// Stand-in for the maker's SDK (com.raldator.zh.bafenyilib.config.BFYConfig): keeps what the app gives it; its config
// server can't be reached, so the remote parameters come from remote_params.json beside this class (stubs/resources).
package com.raldator.zh.bafenyilib.config;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.Scanner;

public class BFYConfig {

    private static Application app;
    private static String versionCode;
    // The remote parameters, read once from remote_params.json.
    private static JSONObject remoteParams;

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

    /** The remote parameter under key, or the caller's default when remote_params.json lacks it. */
    public static String getOtherParamsForKey(String key, String def) {
        if (remoteParams == null) {
            try (InputStream in = BFYConfig.class.getResourceAsStream("remote_params.json")) {
                remoteParams = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                remoteParams = new JSONObject();
            }
        }
        return remoteParams.optString(key, def);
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
