/*
 * Reads the app's own activity list from the package manager and launches each one in turn, so any
 * screen that fails to inflate is reported by class name. Before the loop, the state later screens
 * expect is set up: a saved profile, a fast in progress, the cookbook database loaded, and an
 * installed browser. Each activity gets a single intent carrying every extra any caller passes;
 * extras a screen does not read are simply ignored. After idling and layout, the content view must
 * have children. BrowserUrlActivity must forward to the browser and SplashAdActivity must close at
 * once; every other screen must stay open.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.GreenDaoManager;
import com.raldator.cookbook.ui.CookbookContentActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen's layout inflates: each activity of the manifest, started with what its caller
 * gives it. (MainActivity's tab fragments: MainTabsTest.)
 */
public class LayoutsTest extends AppTestBase {

    @Test
    public void everyActivityComesUp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // What the app has by the time these screens open: a profile, a running fast, the
        // cookbook imported, and a browser on the phone.
        saveProfile(today(), 1, 165, 60, 60, 0, 55);
        PreferenceUtil.put("fasting_start_time", System.currentTimeMillis());
        PreferenceUtil.put("fasting_end_time", System.currentTimeMillis() + 16 * 3600 * 1000L);
        // The cookbook database is initialised before the JSON import runs.
        GreenDaoManager.getInstance().init(app);
        DBHelp.loadJson(app);
        // The returned component is compared against where BrowserUrlActivity's forwarded intent
        // resolves.
        ComponentName browser = installBrowser();

        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Guards against the loop passing over an empty or truncated activity list.
        assertTrue(activities.length > 30);
        for (ActivityInfo info : activities) {
            // asSubclass throws if a manifest entry is not an Activity, which is then reported
            // like any launch failure.
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // the extras their callers pass: guide/article position, the onboarding profile and
            // goal, the food/sport meal type and day, the report kind, the dish, the pushed link
            Intent intent = new Intent(app, type);
            intent.putExtra("position", 0);
            intent.putExtra("userInfo", profile(1, 165, 60));
            intent.putExtra("target", 0);
            intent.putExtra("type", 0);
            intent.putExtra("date", today());
            intent.putExtra("selectDate", today());
            intent.putExtra("detail_type", 0);
            // (its GPU query meets the host's no-GPU EGL: src/test/java/com/google/android/gles_jni)
            if (type == CookbookContentActivity.class) intent.putExtra("type", "番茄炒蛋");
            if (type == BrowserUrlActivity.class) intent.putExtra("url", "https://example.com/");
            Activity activity;
            try {
                activity = launch(type, intent);
                // Idling lets delayed work run, and layout forces a measure and layout pass, so
                // failures in either surface here.
                idle(500);
                layout(activity);
            } catch (Throwable e) {
                // Wraps every failure with the activity's class name so the broken screen is
                // named.
                throw new AssertionError(info.name, e);
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
            if (type == BrowserUrlActivity.class) {
                // a trampoline: hands the address to the browser and closes
                assertEquals(browser, shadowOf(activity).getNextStartedActivity().resolveActivity(app.getPackageManager()));
            } else if (type == SplashAdActivity.class) {
                // the return-to-app ad screen: no ad to show, so it closes at once
                assertTrue(activity.isFinishing());
            } else {
                assertFalse(info.name, activity.isFinishing());
            }
        }
    }
}
