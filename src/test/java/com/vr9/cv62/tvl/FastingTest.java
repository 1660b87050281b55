/*
 * Robolectric tests that drive the fasting flow: the tracker's plan picker, FastingMainActivity's
 * timer and finish dialog, and the tracker card that reflects the result. Each test checks the
 * preferences holding the running fast (fasting_start_time, fasting_end_time) against today's
 * stored FastingData list. startPlan16 goes through the real screens and hands the picker's result
 * to the tracker. runningFast, from the base class, instead presets a fast given a plan index and
 * a duration already spent, and returns its start. Tests share no state except through those
 * preferences, the day's row and EventBus.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class FastingTest extends AppTestBase {

    /**
     * One hour is 3,600,000 ms. The long suffix keeps products such as 16 * HOUR and the
     * fractional elapsed times below in long arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /** Man, 30, 170 cm, 60 kg, healthy eating: a daily budget of 1685 kcal. */
    @Before
    public void seedProfile() {
        saveProfile(today(), 0, 170, 60, 60, 1, 60);
    }

    /**
     * Parses the JSON fasting list kept on today's day row into FastingData objects.
     */
    private static List<FastingData> todayFasts() {
        return list(dayRow(today()).getFasting(), FastingData.class);
    }

    /** Opens the plan picker from the tracker and starts the 16 h plan. */
    private Intent startPlan16(CalorieMainActivity cma) {
        click(cma, R.id.tv_start_fasting_default);
        Intent open = started(cma, FastingActivity.class);
        FastingActivity f = launch(FastingActivity.class, open);
        // Row 1 of the plan list is the 16/8 plan, the same index later carried as the
        // fasting_time extra and used to pick the title.
        View plan = row(f, f.findViewById(R.id.rc_fasting), 1);
        assertEquals("16", text(plan, R.id.tv_fasting_time));
        assertEquals("/8", text(plan, R.id.tv_rest_time));
        click(plan, R.id.rtl_start);
        // The picker reports result code 88 and closes itself rather than staying on the back
        // stack.
        assertEquals(88, shadowOf(f).getResultCode());
        assertTrue(f.isFinishing());
        // Robolectric does not route results between activities, so the tracker is handed the 88
        // by hand; its card only updates from this result.
        shadowOf(cma).receiveResult(open, 88, null);
        // The intent the picker started after reporting, which the callers launch as
        // FastingMainActivity.
        return shadowOf(f).getNextStartedActivity();
    }

    // J36: the four plans; starting one records it for today and opens FastingMainActivity.
    @Test
    public void startPlan() {
        CalorieMainActivity cma = launch(CalorieMainActivity.class);
        Intent next = startPlan16(cma);
        assertEquals(FastingMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fasting_time", -1));

        long start = PreferenceUtil.getLong("fasting_start_time", 0);
        // The stored end is 16 h after the stored start, allowing 1 s for the clock moving during
        // the test.
        assertEquals(16 * HOUR, PreferenceUtil.getLong("fasting_end_time", 0) - start, 1000);
        assertTrue(CommonUtil.isFasting());
        List<FastingData> fasts = todayFasts();
        assertEquals(1, fasts.size());
        assertEquals(start, fasts.get(0).getStartFastingTime());
        assertEquals(16, fasts.get(0).getFastingLong());
        assertEquals(today(), fasts.get(0).getData());
        assertEquals(View.VISIBLE, cma.findViewById(R.id.csl_fasting_data).getVisibility());
        // The card title joins "16/8" with entry 1 of fasting_title, the same entry the running
        // screen uses for its title.
        assertEquals("16/8" + cma.getResources().getStringArray(R.array.fasting_title)[1],
                text(cma, R.id.tv_fasting_title));
    }

    // J37: the running fast's plan, times, countdown and milestone banners.
    @Test
    public void watchFast() {
        // 40 % of 16 h is 6.4 h already spent when the screen opens.
        long start = runningFast(1, (long) (16 * HOUR * 0.4));
        FastingMainActivity a = launch(FastingMainActivity.class, "fasting_time", 1);
                assertEquals(a.getResources().getStringArray(R.array.fasting_title)[1], text(a, R.id.tv_title));
        assertEquals("禁食16小时", text(a, R.id.tv_time_tips));
        assertEquals("/8", text(a, R.id.tv_rest_time));
        assertEquals(CommonUtil.formatMillis(start, "HH:mm"), text(a, R.id.tv_start_time));
        assertEquals(CommonUtil.formatMillis(start + 16 * HOUR, "HH:mm"), text(a, R.id.tv_end_time));
        // Opening the running screen sets this flag as a side effect.
        assertTrue(PreferenceUtil.getBoolean("show_FastingMainActivity", false));

        idle(1000);
        // 6.4 h is 6 h 24 min elapsed. Only the hours and minutes are checked, as the seconds
        // depend on the idle time.
        assertTrue(text(a, R.id.tv_countdown_time).startsWith("06:24:"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rtl_result).getVisibility());
        // At 40 % progress the banner reads 30 %, the last milestone already passed, not the
        // progress itself.
        assertEquals("30%", text(a, R.id.tv_percent));

        // An event with code 3 moves the banner to 60 %, and the tips text follows getTips for
        // that milestone.
        EventBus.getDefault().post(new MessageEvent(3, null));
        idle();
        assertEquals("60%", text(a, R.id.tv_percent));
        assertEquals(FastingMainActivity.getTips("60%"), text(a, R.id.tv_tips));
    }

    // Milestones by progress: past 60 % and past 99 % of the plan; no running fast closes the screen.
    @Test
    public void milestones() {
        // 70 % of the 18 h plan is past the 60 % milestone but short of 99 %.
        runningFast(2, (long) (18 * HOUR * 0.7));
        FastingMainActivity a = launch(FastingMainActivity.class, "fasting_time", 2);
        idle(1000);
        assertEquals("60%", text(a, R.id.tv_percent));

        // 99.5 % of the 20 h plan passes the 99 % milestone.
        runningFast(3, (long) (20 * HOUR * 0.995));
        FastingMainActivity b = launch(FastingMainActivity.class, "fasting_time", 3);
        idle(1000);
        assertEquals("99%", text(b, R.id.tv_percent));

        // 101 % of the 12 h plan is past its end, which the screen treats as no running fast.
        runningFast(0, (long) (12 * HOUR * 1.01));
        assertTrue(launch(FastingMainActivity.class, "fasting_time", 0).isFinishing());
    }

    // J38: finishing early closes today's record, clears the running fast, and the tracker's card follows.
    @Test
    public void finishEarly() {
        CalorieMainActivity cma = launch(CalorieMainActivity.class);
        // The running screen is opened with startPlan16's intent, so the tracker has already taken
        // the picker's result and can refresh its card afterwards.
        FastingMainActivity a = launch(FastingMainActivity.class, startPlan16(cma));
        long start = PreferenceUtil.getLong("fasting_start_time", 0);

        click(a, R.id.tv_finish_fasting);
        // Not now dismisses the dialog and leaves the fast running.
        click(a, R.id.btn_not_now);
        assertNull(a.findViewById(R.id.rtl_finish));
        assertTrue(CommonUtil.isFasting());

        click(a, R.id.tv_finish_fasting);
        click(a, R.id.rtl_finish);
        assertTrue(a.isFinishing());
        assertFalse(CommonUtil.isFasting());
        // A default of -1 tells a written 0 apart from a removed key.
        assertEquals(0, PreferenceUtil.getLong("fasting_start_time", -1));
        FastingData closed = todayFasts().get(0);
        // The closed record keeps its start and 16 h length and gains an end time stamped within
        // the last 5 s.
        assertTrue(closed.isFasting());
        assertEquals(start, closed.getStartFastingTime());
        assertEquals(16, closed.getFastingLong());
        assertTrue(System.currentTimeMillis() - closed.getEndFastingTime() < 5000);

        assertEquals(View.GONE, cma.findViewById(R.id.csl_fasting_data).getVisibility());
        assertEquals(View.VISIBLE, cma.findViewById(R.id.csl_fasting_none).getVisibility());
        // The empty card still names the plan just used.
        assertEquals("16/8", text(cma, R.id.tv_drinking_water_tracking_two));
    }

    // The completed fast's card, shared after the storage prompt, goes out as a FileProvider link.
    @Test
    public void completionShareAfterPrompt() {
        runningFast(1, HOUR);
        FastingMainActivity a = launch(FastingMainActivity.class, "fasting_time", 1);
        // The completion event built in CalorieMainTest is posted; the short idle lets the
        // completion card appear before it is shared.
        EventBus.getDefault().post(CalorieMainTest.completed());
        idle(100);
        // The shared content URI's authority is the app's FileProvider.
        assertEquals("com.vr9.cv62.tvl.fileprovider", shareAfterPrompt(a).getAuthority());
    }

    // A fast started while today has no record yet is still recorded under today and closed on finish.
    @Test
    public void startWithoutTodaysRecord() {
        FastingActivity f = launch(FastingActivity.class);
        // The picker is opened directly, not from the tracker, and row 0, the 12 h plan, is
        // started.
        click(row(f, f.findViewById(R.id.rc_fasting), 0).findViewById(R.id.rtl_start));
        assertEquals(12, todayFasts().get(0).getFastingLong());

        // The running screen comes from the intent the picker started, as in the normal flow.
        FastingMainActivity a = launch(FastingMainActivity.class, shadowOf(f).getNextStartedActivity());
        click(a, R.id.tv_finish_fasting);
        click(a, R.id.rtl_finish);
        // Finishing marks the same record that was created without a prior day row.
        assertTrue(todayFasts().get(0).isFasting());
    }
}
