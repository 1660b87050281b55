package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps for the calorie tracker tests (onboarding and the day dashboard). */
@RunWith(RobolectricTestRunner.class)
public abstract class CalorieTestBase {

    // Activities a test started; destroyed after it, because the utilcode library keeps its
    // activity list (ActivityUtils.getTopActivity) in static state across tests.
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    // The main screen the tracker was opened from.
    static MainActivity host;

    @After
    public void destroyLaunched() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).get().isDestroyed()) {
                launched.get(i).pause().stop().destroy();
            }
        }
        launched.clear();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String today() {
        return CommonUtil.getDateToString(System.currentTimeMillis());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Saves a profile the way onboarding does: male, 30 years, 170 cm, 60 kg, lose 0.5 kg a week. */
    static UserInfo saveProfile(String time) {
        UserInfo user = new UserInfo();
        user.setTime(time);
        user.setSex(0);
        user.setAge(30);
        user.setHeight(170);
        user.setInitialWeight(60);
        user.setWeight(60);
        user.setTarget(0);
        user.setTargetWeight(55);
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
        return user;
    }

    /** The way the Home banner opens the tracker: CalorieMainActivity.startActivity from MainActivity. */
    static <T extends Activity> T openTracker(Class<T> expected) {
        host = launch(MainActivity.class, null);
        CalorieMainActivity.startActivity(host);
        Intent next = next(host, expected);
        return launch(expected, next);
    }

    /** The next screen the activity started, checked by class. */
    static Intent next(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags a scroll picker up by the given number of rows (5 rows show), as a finger would. */
    static void dragPicker(View picker, int rows) {
        int rowHeight = picker.getHeight() / 5;
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, x, y - rows * rowHeight, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x, y - rows * rowHeight, 0));
        idleFor(1000);
    }
}
