package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;

/**
 * Shared setup of the report and settings tests: a finished profile (the tracker is reachable)
 * and helpers to follow the app from one screen to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileTestBase {

    protected final String today = CommonUtil.getDateToString(System.currentTimeMillis());
    protected final String yesterday = CommonUtil.getDateBefore(new Date(), 1);
    protected final String twoDaysAgo = CommonUtil.getDateBefore(new Date(), 2);

    /** Woman, 30, 160 cm, started at 70 kg, now 68 kg, losing 0.5 kg a week towards 60 kg. */
    @Before
    public void seedProfile() {
        UserInfo user = new UserInfo();
        user.setTime(today);
        user.setSex(1);
        user.setAge(30);
        user.setHeight(160);
        user.setInitialWeight(70);
        user.setWeight(68);
        user.setTarget(0);
        user.setTargetWeight(60);
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
    }

    /** A recorded day with its weight. */
    protected static NutritionInfo day(String date, float weight) {
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        info.setCurrentWeight(weight);
        return info;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tracker's daily screen, as CalorieMainActivity.startActivity opens it. */
    protected static CalorieMainActivity tracker() {
        CalorieMainActivity activity = Robolectric.buildActivity(CalorieMainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void click(Activity activity, int id) {
        activity.getWindow().getDecorView().findViewById(id).performClick();
        idle();
    }

    /** A view of the activity or of a layer (dialog) shown over it. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Activity activity, int id) {
        return (V) activity.getWindow().getDecorView().findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** A slow drag (no fling) of dy pixels over the view, then time for it to settle. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the activity started last, checked and brought up as the app would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }
}
