package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.GreenDaoManager;
import com.raldator.cookbook.ui.CookbookContentActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen's layout inflates: each activity of the manifest, started with what its caller
 * gives it, and each tab fragment of MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyActivityComesUp() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // What the app has by the time these screens open: a profile, a running fast, the
        // cookbook imported, and a browser on the phone.
        AppHost.profile();
        PreferenceUtil.put("fasting_start_time", System.currentTimeMillis());
        PreferenceUtil.put("fasting_end_time", System.currentTimeMillis() + 16 * 3600 * 1000L);
        GreenDaoManager.getInstance().init(app);
        DBHelp.loadJson(app);
        ComponentName browser = AppHost.installBrowser();

        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertTrue(activities.length > 30);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // the extras their callers pass: guide/article position, the onboarding profile and
            // goal, the food/sport meal type and day, the report kind, the dish, the pushed link
            Intent intent = new Intent(app, type);
            intent.putExtra("position", 0);
            intent.putExtra("userInfo", AppHost.profileForm());
            intent.putExtra("target", 0);
            intent.putExtra("type", 0);
            intent.putExtra("date", AppHost.today());
            intent.putExtra("selectDate", AppHost.today());
            intent.putExtra("detail_type", 0);
            // (its GPU query meets the host's no-GPU EGL: src/test/java/com/google/android/gles_jni)
            if (type == CookbookContentActivity.class) intent.putExtra("type", "番茄炒蛋");
            if (type == BrowserUrlActivity.class) intent.putExtra("url", "https://example.com/");
            Activity activity;
            try {
                activity = Robolectric.buildActivity(type, intent).setup().get();
                AppHost.idle(500);
                AppHost.layout(activity);
            } catch (Throwable e) {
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

    @Test
    public void everyTabOfMainComesUp() {
        MainActivity main = AppHost.main().get();
        int[] tabs = {R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_weekly, R.id.rl_main_setting};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppHost.idle(100);
            Fragment fragment = main.getFragments().get(i);
            View view = fragment.getView();
            assertNotNull(fragment.getClass().getName(), view);
            assertTrue(fragment.isVisible());
            AppHost.layout(main);
            assertTrue(fragment.getClass().getName(), view.getHeight() > 0);
        }
    }
}
