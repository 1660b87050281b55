/*
 * Robolectric tests for the calorie tracker's day dashboard. Each test saves a profile and seeds
 * NutritionInfo rows or a running fast before the dashboard opens, because the screen reads that
 * data while it loads. The tests then check the views, the day rows stored in LitePal, the intents
 * the screen starts and the values kept in PreferenceUtil. Fasting state reaches the app only
 * through PreferenceUtil keys such as fasting_type, fasting_start_time and the step flags.
 * budgetArithmetic traces the CaloriesUtil arithmetic that gives the expected numbers used
 * throughout the other tests.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UpdateData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.service.BackgroundService;
import com.vr9.cv62.tvl.utils.CaloriesUtil;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.MessageEvent;

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** Jobs J18-J27: the calorie tracker's day dashboard, reached with a profile saved. */
public class CalorieMainTest extends AppTestBase {

    /** Man, 30, 170 cm, 60 kg, losing 0.5 kg a week towards 55 kg: a daily budget of 1135 kcal. */
    private static UserInfo saveProfile(String time) {
        // The arguments go straight to the base class's saveProfile. budgetArithmetic derives the
        // 1135 budget they produce, one step at a time.
        return saveProfile(time, 0, 170, 60, 60, 0, 55);
    }

    /**
     * Only the name, the burned kcal and the minutes are set. The dashboard's sport total sums the
     * kcal field, as j19 shows with 100 + 250 = 350.
     */
    static SportData sport(String name, int kcal, int minutes) {
        SportData s = new SportData();
        s.setName(name);
        s.setCals(kcal);
        s.setConsumeTime(minutes);
        return s;
    }

    /**
     * Every record gets the same 08:00 time, so only the millilitre amounts differ; j18 sums 250 +
     * 500 into the 750 shown.
     */
    static WaterRecord water(int ml) {
        WaterRecord w = new WaterRecord();
        w.setNumber(ml);
        w.setTime("08:00");
        return w;
    }

    /** Budget 1135 (profile: male 30 y, 170 cm, 60 kg, lose 0.5 kg/week); intake 300, sport 100, water 750. */
    @Test
    public void j18_daySummary() {
        saveProfile(daysAgo(3));
        NutritionInfo past = new NutritionInfo();
        past.setTime(daysAgo(1));
        past.setCurrentWeight(61.25f);
        past.save();
        NutritionInfo today = new NutritionInfo();
        today.setTime(today());
        today.setCurrentWeight(60.5f);
        today.setBreakFast(json(food("food", 300, 150)));
        today.setSportConsume(json(sport("跑步", 100, 10)));
        today.setWater(json(water(250), water(500)));
        today.save();

        // The dashboard opens only after both rows are saved, since it reads today's row and the
        // weight history as it loads.
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        assertEquals("初始预算 1135 千卡", text(cma, R.id.tv_initial_budget));
        assertEquals("300", text(cma, R.id.tv_total_intake));
        assertEquals("剩余摄入/千卡", text(cma, R.id.tv_home_title));
        // Remaining is budget minus intake plus sport: 1135 - 300 + 100 = 935, so calories burned
        // are added back to what may still be eaten.
        assertEquals("935", text(cma, R.id.tv_remaining_intake));
        assertEquals("30g", text(cma, R.id.tv_carbohydrates));
        assertEquals("15g", text(cma, R.id.tv_protein));
        assertEquals("7g", text(cma, R.id.tv_fats));
        assertEquals("100", text(cma, R.id.tv_sport_calories));
        assertEquals("750", text(cma, R.id.tv_drinking_water_tracking));
        assertEquals("60.5", text(cma, R.id.tv_weight_record));
        assertEquals(" /55.0公斤", text(cma, R.id.tv_target_weight));
        assertEquals(View.VISIBLE, cma.findViewById(R.id.csl_fasting_none_default).getVisibility());
        assertEquals(CommonUtil.transDateMonthAndDay(today()), text(cma, R.id.tv_home_date));

        // The chart's first data set holds one point per day row that has a weight, oldest day
        // first.
        List<Entry> points = ((LineDataSet) ((LineChart) cma.findViewById(R.id.chart)).getData().getDataSetByIndex(0)).getValues();
        assertEquals(2, points.size());
        // The stored 61.25 appears as 61.3, so chart values are rounded to one decimal place.
        assertEquals(61.3f, points.get(0).getY(), 0.001);
        assertEquals(60.5f, points.get(1).getY(), 0.001);

        // Loading the dashboard writes the computed totals back into today's row, which is re-read
        // from the database here.
        NutritionInfo row = dayRow(today());
        assertEquals(300, row.getIntakeCals());
        assertEquals(935, row.getDailyIntake());
        assertEquals(30, row.getCarbohydrates());
        assertEquals(963, row.getLowestIntake());
        assertEquals(1361, row.getHighestIntake());
        assertEquals(170, row.getDailyCarbohydrates());
        assertEquals(60.5f, row.getCurrentWeight(), 0.001);
    }

    /** The swipe menu's "删除" on a sport row rewrites the day's sport list and the totals. */
    @Test
    public void j19_swipeDeleteSport() {
        saveProfile(today());
        NutritionInfo row = new NutritionInfo();
        row.setTime(today());
        row.setSportConsume(json(sport("跑步", 100, 10), sport("游泳", 250, 30)));
        row.save();
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        assertEquals("350", text(cma, R.id.tv_sport_calories));

        SwipeRecyclerView sports = cma.findViewById(R.id.rc_sport);
        // Position 0 is the first stored sport, the 100 kcal run, so deleting it should leave only
        // the swim.
        SwipeMenuLayout item = (SwipeMenuLayout) sports.findViewHolderForAdapterPosition(0).itemView;
        item.smoothOpenRightMenu();
        click(deleteItem(item));

        // The row is re-read from storage, so this checks that the stored JSON list was rewritten
        // and not just the adapter.
        List<SportData> left = list(dayRow(today()).getSportConsume(), SportData.class);
        assertEquals(1, left.size());
        assertEquals("游泳", left.get(0).getName());
        // 350 - 100 = 250 appears on both the card total and the sport consume label.
        assertEquals("250", text(cma, R.id.tv_sport_calories));
        assertEquals("250", text(cma, R.id.tv_sport_consume));
    }

    /** After picking another day, the swipe delete rewrites that day's row and leaves the first one loaded. */
    @Test
    public void j19_swipeDeleteSportOfAPickedDay() {
        saveProfile(daysAgo(2));
        NutritionInfo past = new NutritionInfo();
        past.setTime(daysAgo(1));
        past.setBreakFast(json(food("food", 300, 100)));
        past.setSportConsume(json(sport("跑步", 100, 10), sport("游泳", 250, 30)));
        past.save();
        NutritionInfo now = new NutritionInfo();
        now.setTime(today());
        now.setSportConsume(json(sport("跳绳", 80, 10)));
        now.save();
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        // Tapping the date label opens the calendar, and clicking yesterday's cell makes that day
        // the selected one.
        click(cma, R.id.tv_home_date);
        click(calendarCell(cma, daysAgo(1)));

        // Row 0 now belongs to yesterday's list, so the run there is deleted while today's 跳绳
        // entry must stay.
        SwipeMenuLayout item = (SwipeMenuLayout) row(cma, cma.findViewById(R.id.rc_sport), 0);
        item.smoothOpenRightMenu();
        click(deleteItem(item));
        List<SportData> left = list(dayRow(daysAgo(1)).getSportConsume(), SportData.class);
        assertEquals(1, left.size());
        assertEquals("游泳", left.get(0).getName());
        // Deleting a sport must leave the same row's breakfast untouched.
        assertEquals(1, list(dayRow(daysAgo(1)).getBreakFast(), FoodInfo.class).size());
        assertEquals("跳绳", list(dayRow(today()).getSportConsume(), SportData.class).get(0).getName());
        // The card shows the picked day's remaining 250 kcal, not today's 80.
        assertEquals("250", text(cma, R.id.tv_sport_calories));
    }

    /** Calendar: only recorded days can be picked, coloured by intake; picking one reloads that day. */
    @Test
    public void j20_pickAnotherDay() {
        saveProfile(daysAgo(5));
        String high = daysAgo(1);
        String normal = daysAgo(2);
        String low = daysAgo(3);
        // eaten stores the limits 963 and 1361 on each row, so 1500 lies above that range, 1000
        // inside it and 200 below it: one day for each colour.
        eaten(high, 1500);
        eaten(normal, 1000);
        eaten(low, 200);
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);

        click(cma, R.id.tv_home_date);
        assertEquals(0xffec7562, colour(calendarCell(cma, high)));
        assertEquals(0xff2cc1c0, colour(calendarCell(cma, normal)));
        assertEquals(0xff929397, colour(calendarCell(cma, low)));
        // A day without a row cannot be picked.
        TextView empty = calendarCell(cma, daysAgo(4));
        // A day without a row gets no background drawable, and clicking it leaves the calendar
        // open.
        assertNull(empty.getBackground());
        empty.performClick();
        idle();
        assertNotNull(cma.findViewById(R.id.calendarView));

        click(calendarCell(cma, normal));
        // Picking a recorded day removes the calendar view from the layout.
        assertNull(cma.findViewById(R.id.calendarView));
        assertEquals(normal, CalorieMainActivity.selectDate);
        assertEquals(CommonUtil.transDateMonthAndDay(normal), text(cma, R.id.tv_home_date));
        assertEquals("1000", text(cma, R.id.tv_total_intake));
        // 1135 - 1000 + 0 sport = 135.
        assertEquals("135", text(cma, R.id.tv_remaining_intake));
        // Three seeded rows plus one for today; picking and viewing a past day must not add
        // another row.
        assertEquals(4, LitePal.findAll(NutritionInfo.class).size());
        // Off today the fasting card is hidden and its button opens the weekly report.
        assertEquals(View.GONE, cma.findViewById(R.id.csl_fasting_none_default).getVisibility());
        click(cma, R.id.tv_start_fasting_default);
        started(cma, WeekRecordActivity.class);

        // The "today" shortcut brings the dashboard back to today.
        click(cma, R.id.tv_home_date);
        click(cma, R.id.tv_calender_today);
        // Returning to today reloads today's row, which has no food, so total intake falls back to
        // 0.
        assertEquals(today(), CalorieMainActivity.selectDate);
        assertEquals("0", text(cma, R.id.tv_total_intake));
    }

    /** The picked weight is stored for the day; today's also becomes the profile weight. */
    @Test
    public void j21_recordWeight() {
        saveProfile(daysAgo(5));
        NutritionInfo past = new NutritionInfo();
        past.setTime(daysAgo(1));
        past.save();
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);

        // The dialog opens at 60.0, the profile weight formatted to one decimal, which is row 300
        // of the picker.
        click(cma, R.id.iv_record_next);
        assertEquals("体重", text(cma, R.id.tv_choose_title));
        assertEquals("60.0", text(cma, R.id.tvWeight));
        // Row i of the picker is 30 + i / 10 kg: 30.0 at the top, 229.9 at the bottom.
        View picker = cma.findViewById(R.id.pickerWeight);
        // Dragging 400 rows up from row 300 runs past the top and clamps at row 0, which is 30.0
        // kg.
        dragPicker(picker, -400);
        assertEquals("30.0", text(cma, R.id.tvWeight));
        // Dragging 1999 rows down from row 0 reaches the last row: 30 + 1999 / 10 = 229.9.
        dragPicker(picker, 1999);
        assertEquals("229.9", text(cma, R.id.tvWeight));
        dragPicker(picker, -1);
        assertEquals("229.8", text(cma, R.id.tvWeight));
        // 1998 - 1673 = 325, and 30 + 325 / 10 = 62.5.
        dragPicker(picker, -1673);
        assertEquals("62.5", text(cma, R.id.tvWeight));
        click(cma, R.id.tv_dialog_save);
        // Saving today's weight writes both the day row and the UserInfo profile.
        assertEquals(62.5f, dayRow(today()).getCurrentWeight(), 0.001);
        assertEquals(62.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0.001);
        assertEquals("62.5", text(cma, R.id.tv_weight_record));

        // A past day without a weight starts at 65 and changes only its own row.
        click(cma, R.id.tv_home_date);
        click(calendarCell(cma, daysAgo(1)));
        click(cma, R.id.iv_record_next);
        assertEquals("65.0", text(cma, R.id.tvWeight));
        // 65.0 minus one row is 64.9. The profile keeps 62.5 because the picked day is not today.
        dragPicker(cma.findViewById(R.id.pickerWeight), -1);
        click(cma, R.id.tv_dialog_save);
        assertEquals(64.9f, dayRow(daysAgo(1)).getCurrentWeight(), 0.001);
        assertEquals(62.5f, LitePal.findFirst(UserInfo.class).getWeight(), 0.001);
        assertEquals("64.9", text(cma, R.id.tv_weight_record));
    }

    /** 33 rows stored newest first, the oldest day twice: the weight chart still sorts them by date, and keeps its zoom. */
    @Test
    public void j21_weightChartWithADayStoredTwice() {
        saveProfile(daysAgo(31));
        for (int i = 0; i < 33; i++) {
            // Indices 0-15 give days 0-15 ago, index 16 gives the oldest day (31), and indices
            // 17-32 give days 16-31. So day 31 is saved twice and the rows are out of date order.
            int ago = i == 16 ? 31 : i < 16 ? i : i - 1;
            NutritionInfo row = new NutritionInfo();
            row.setTime(daysAgo(ago));
            // A weight of 60 plus the number of days ago makes each point's day readable from its
            // value: 91 is the oldest day, 60 is today.
            row.setCurrentWeight(60 + ago);
            row.save();
        }
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        List<Entry> points = ((LineDataSet) ((LineChart) cma.findViewById(R.id.chart)).getData().getDataSetByIndex(0)).getValues();
        assertEquals(33, points.size());
        // Both copies of day 31 sort to the front; point 31 is yesterday at 61 and point 32 is
        // today at 60.
        assertEquals(91f, points.get(0).getY(), 0.001);
        assertEquals(91f, points.get(1).getY(), 0.001);
        assertEquals(61f, points.get(31).getY(), 0.001);
        // About seven points fill the width, after a weight is saved and the chart redrawn too.
        assertEquals(33 / 7f, (float) ReflectionHelpers.getField(cma.findViewById(R.id.chart), "mZoomX"), 0.001);
        click(cma, R.id.iv_record_next);
        // Saving the unchanged weight redraws the chart, which must reapply the same zoom instead
        // of resetting it.
        click(cma, R.id.tv_dialog_save);
        assertEquals(33 / 7f, (float) ReflectionHelpers.getField(cma.findViewById(R.id.chart), "mZoomX"), 0.001);
    }

    /** The food diary opens for the selected day, except today while a fast runs. */
    @Test
    public void j22_openFoodDiary() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        click(cma, R.id.iv_record);
        ShadowActivity.IntentForResult food = shadowOf(cma).getNextStartedActivityForResult();
        assertEquals(FoodRecordActivity.class.getName(), food.intent.getComponent().getClassName());
        assertEquals(5, food.requestCode);
        assertEquals(today(), food.intent.getStringExtra("selectDate"));

        // Clearing the queue means the assertNull below sees only what the second click starts.
        shadowOf(cma).clearNextStartedActivities();
        // A plan-0 fast that started an hour ago is still running, so the second click is refused
        // with a toast.
        fasting(0, 60 * 60 * 1000L);
        click(cma, R.id.iv_record);
        assertNull(shadowOf(cma).getNextStartedActivity());
        assertEquals("正在禁食中", toast());
    }

    /**
     * The sport card's arrow opens AddSportActivity for result with request code 0 and type extra
     * 0. The selected day goes under the date extra, not under the selectDate key that the food
     * and water screens receive.
     */
    @Test
    public void j23_openSport() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        click(cma, R.id.iv_sport_next);
        ShadowActivity.IntentForResult sport = shadowOf(cma).getNextStartedActivityForResult();
        assertEquals(AddSportActivity.class.getName(), sport.intent.getComponent().getClassName());
        assertEquals(0, sport.requestCode);
        assertEquals(0, sport.intent.getIntExtra("type", -1));
        assertEquals(today(), sport.intent.getStringExtra("date"));
    }

    /**
     * The water card's arrow opens WaterActivity for result with request code 10, passing the
     * selected day under selectDate.
     */
    @Test
    public void j24_openWater() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        click(cma, R.id.iv_drinking_water_tracking_next);
        ShadowActivity.IntentForResult water = shadowOf(cma).getNextStartedActivityForResult();
        assertEquals(WaterActivity.class.getName(), water.intent.getComponent().getClassName());
        assertEquals(10, water.requestCode);
        assertEquals(today(), water.intent.getStringExtra("selectDate"));
    }

    /** Start from the default card, or restart the last plan: the fast is recorded for today. */
    @Test
    public void j25_startFast() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        click(cma, R.id.tv_start_fasting_default);
        ShadowActivity.IntentForResult plan = shadowOf(cma).getNextStartedActivityForResult();
        assertEquals(FastingActivity.class.getName(), plan.intent.getComponent().getClassName());
        // The result for this request is fed back below with result code 88.
        assertEquals(4, plan.requestCode);

        // Back from the plan screen having seen a plan: the "restart" panel shows the 16/8 plan.
        PreferenceUtil.put("show_FastingMainActivity", true);
        // With show_FastingMainActivity set, result code 88 switches the card to the restart
        // panel, which shows fasting_type 1 as the 16/8 plan.
        PreferenceUtil.put("fasting_type", 1);
        shadowOf(cma).receiveResult(plan.intent, 88, null);
        idle();
        assertEquals(View.VISIBLE, cma.findViewById(R.id.csl_fasting_none).getVisibility());
        assertEquals("16/8", text(cma, R.id.tv_drinking_water_tracking_two));

        // The day's row may not exist yet (the dashboard stayed open past midnight).
        LitePal.deleteAll(NutritionInfo.class);
        // This reading brackets the stored fasting_start_time from below, so the start can be
        // checked as current.
        long before = System.currentTimeMillis();
        click(cma, R.id.tv_start_fasting);
        Intent running = started(cma, FastingMainActivity.class);
        // The plan index reaches FastingMainActivity in the fasting_time extra.
        assertEquals(1, running.getIntExtra("fasting_time", -1));
        long start = PreferenceUtil.getLong("fasting_start_time", 0);
        assertTrue(start >= before);
        // A 16/8 plan stores its end 16 hours after its start; the 50 ms delta allows the two
        // stored times to come from separate clock readings.
        assertEquals(16 * 3600 * 1000L, PreferenceUtil.getLong("fasting_end_time", 0) - start, 50);
        assertEquals(View.VISIBLE, cma.findViewById(R.id.csl_fasting_data).getVisibility());
        assertEquals("16/8间歇性断食法", text(cma, R.id.tv_fasting_title));
        // Today's row was deleted above, so this proves that starting a fast creates the day row
        // and adds one FastingData with 16 hours and the same start time.
        List<FastingData> fasts = list(dayRow(today()).getFasting(), FastingData.class);
        assertEquals(1, fasts.size());
        assertEquals(16, fasts.get(0).getFastingLong());
        assertEquals(start, fasts.get(0).getStartFastingTime());

        // While fasting the card's button opens the running fast.
        click(cma, R.id.iv_fasting_next);
        started(cma, FastingMainActivity.class);
    }

    /** The fasting service posts 30 % as a notification, then the completion dialog; no screen closes. */
    @Test
    public void j26_fastingServiceMilestonesAndCompletion() throws Exception {
        saveProfile(today());
        // Plan 0 runs 12 hours here, which matches the 12 in the completion text checked below.
        long plan = 12 * 3600 * 1000L;
        // Started 35 % of the plan ago, the fast is past the 30 % milestone, whose step3 flag
        // fasting() has reset to true.
        fasting(0, plan * 35 / 100);
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // Opening the dashboard while a fast runs starts BackgroundService; that start intent is
        // replayed into a service built by Robolectric.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), start.getComponent().getClassName());
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, start).create().startCommand(0, 1);
        try {
            // The service works on its own timing, so the test waits in real time and then idles
            // to run the UI work it posted.
            Thread.sleep(1500);
            idle();
            // The milestone arrives as notification id 2, and step3 turning false marks the 30 %
            // milestone as sent.
            Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
            assertNotNull(n);
            assertFalse(PreferenceUtil.getBoolean("step3", true));
            assertEquals("30%", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("notification"));

            // Two seconds before the plan's end the service reports the completed fast.
            fasting(0, plan - 2000);
            // The start is moved so 2 s remain, and the 3.5 s sleep lets the service pass the
            // plan's end during the wait.
            Thread.sleep(3500);
            idle();
        } finally {
            // Destroying the service in finally stops it even when an assertion above fails.
            service.destroy();
        }
        // The completion card is found among the dashboard's own views, so it appears over the
        // dashboard and no screen closes.
        View card = cma.findViewById(R.id.csl_main);
        assertEquals("本次断食 12 小时", text(card, R.id.tv_fasting_time));
        assertFalse(cma.isFinishing());
        // host, inherited from the test base, must not finish when the dialog appears either.
        assertFalse(host.isFinishing());
    }

    /** Started twice, the service still reports a fast once, even one its late pass finds already over. */
    @Test
    public void j26_fastingServiceStartedTwiceCompletesOnce() throws Exception {
        saveProfile(today());
        long plan = 12 * 3600 * 1000L;
        fasting(0, plan / 10);
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Two start commands, ids 1 and 2, reach the same service instance.
        ServiceController<BackgroundService> service = Robolectric.buildService(BackgroundService.class, start).create()
                .startCommand(0, 1).startCommand(0, 2);
        try {
            Thread.sleep(1500);
            // The phone slept past the end of the fast.
            fasting(0, plan + 5000);
            // After the first wait the fast is at about 10 %. The start is then moved 5 s past the
            // plan's end, so the service's next pass finds the fast already over.
            Thread.sleep(2500);
            idle();
        } finally {
            service.destroy();
        }
        // Every text in the window is collected, and the completion text must appear exactly once,
        // meaning a single dialog was shown.
        assertEquals(1, Collections.frequency(texts(cma.getWindow().getDecorView()), "本次断食 12 小时"));
    }

    /** The completion dialog saves or shares its card as a PNG, asking for storage first when needed. */
    @Test
    public void j26_completionDialogSaveAndShare() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        // Message 1 is the completion event, so posting it opens the completion dialog without
        // running the service.
        EventBus.getDefault().post(completed());
        idle(100);
        // Saved and shared PNGs land in this Pictures folder, so its file count shows how many
        // images were written.
        File pictures = new File(CommonUtil.getSDCardPath() + "/Pictures");

        cma.findViewById(R.id.tv_save).performClick();
        // The save click first asks for storage permission with request code 5 instead of writing
        // at once.
        assertEquals(5, shadowOf(cma).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test grants the permission and delivers the result itself; only after that is the
        // first PNG written.
        cma.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, pictures.list().length);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        cma.findViewById(R.id.tv_share).performClick();
        // Sharing wraps a send intent in a chooser, and the image goes out as a content URI under
        // the app's file provider authority.
        Intent chooser = shadowOf(cma).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri png = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.vr9.cv62.tvl.fileprovider", png.getAuthority());
        // Each share writes a new PNG beside the saved one instead of reusing it.
        assertEquals(2, pictures.list().length);
        // A share made through shareAfterPrompt also yields a file provider URI and writes a third
        // PNG.
        assertEquals("com.vr9.cv62.tvl.fileprovider", shareAfterPrompt(cma).getAuthority());
        assertEquals(3, pictures.list().length);

        cma.findViewById(R.id.iv_close).performClick();
        // After 1.5 s of looper time the dialog's views are gone from the window, and the
        // dashboard keeps running.
        idle(1500);
        assertNull(cma.findViewById(R.id.tv_share));
        assertFalse(cma.isFinishing());
    }

    /** Weekly report, settings, back to main, double Back, result 66 and the UpdateData event. */
    @Test
    public void j27_otherActions() {
        saveProfile(today());
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        click(cma, R.id.tv_this_week_record);
        ShadowActivity.IntentForResult week = shadowOf(cma).getNextStartedActivityForResult();
        assertEquals(WeekRecordActivity.class.getName(), week.intent.getComponent().getClassName());
        // The weekly report opens for result with request code 8, and that pending request is
        // reused below to deliver result code 66.
        assertEquals(8, week.requestCode);
        click(cma, R.id.iv_setting_two);
        started(cma, SettingActivity.class);

        // Food added elsewhere shows once a screen answers 66.
        NutritionInfo row = dayRow(today());
        row.setBreakFast(json(food("food", 400, 100)));
        row.save();
        shadowOf(cma).receiveResult(week.intent, 66, null);
        idle();
        assertEquals("400", text(cma, R.id.tv_total_intake));

        // A profile change announced with UpdateData reloads the budget.
        UserInfo user = LitePal.findFirst(UserInfo.class);
        // Target 1 drops the loss deficit, giving the base 1685, as in budgetArithmetic's {1, 2,
        // 1685} case.
        user.setTarget(1);
        user.save();
        EventBus.getDefault().post(new UpdateData(true));
        idle();
        assertEquals("初始预算 1685 千卡", text(cma, R.id.tv_initial_budget));

        // The first Back leaves the dashboard open; the second one finishes it.
        cma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(cma.isFinishing());
        cma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(cma.isFinishing());

        // A fresh dashboard is launched because the first one is finishing, and its iv_setting
        // button finishes it too.
        CalorieMainActivity again = launch(CalorieMainActivity.class);
        click(again, R.id.iv_setting);
        assertTrue(again.isFinishing());
    }

    /** Mifflin-St Jeor / 0.9, then -/+ 275, 550 or 1100 by weekly rate; none for healthy or keto. */
    @Test
    public void budgetArithmetic() {
        // CaloriesUtil's methods take no profile argument, so every change below is saved before
        // the next call reads it.
        UserInfo user = saveProfile(today());
        // Male: 10 * 60 + 6.25 * 170 - 5 * 30 + 5 = 1517; 1517 / 0.9 = 1685.5.
        assertEquals(1517, CaloriesUtil.caculateBasalMetabolism());
        // 1685 - 550 = 1135 for this profile's loss of 0.5 kg a week.
        assertEquals(1135, CaloriesUtil.caculateDailyCalories());
        // Each case is {target, weekly rate, budget}. Target 0 subtracts and target 2 adds 275,
        // 550 or 1100 for rates 0, 1 and 2, while targets 1 and 3 keep 1685. For example, {2, 1}
        // gives 1685 + 550 = 2235.
        int[][] cases = {{0, 0, 1410}, {0, 2, 585}, {1, 2, 1685}, {3, 0, 1685}, {2, 0, 1960}, {2, 1, 2235}, {2, 2, 2785}};
        for (int[] c : cases) {
            user.setTarget(c[0]);
            user.setWeeklyTarget(c[1]);
            user.save();
            assertEquals("target " + c[0] + " weekly " + c[1], c[2], CaloriesUtil.caculateDailyCalories());
        }
        // Female: 10 * 60 + 6.25 * 170 - 5 * 30 - 161 = 1351; 1351 / 0.9 = 1501.
        user.setSex(1);
        user.save();
        assertEquals(1351, CaloriesUtil.caculateBasalMetabolism());
        // The loop left target 2 and rate 2 in place, so the female budget is 1501 + 1100 = 2601.
        assertEquals(2601, CaloriesUtil.caculateDailyCalories());
        // Remaining = budget - intake + sport, negative once over.
        assertEquals(2601 - 500 + 120, CaloriesUtil.caculateRemainIntake(500, 120.6f));
        // 2601 - 3000 = -399.
        assertEquals(-399, CaloriesUtil.caculateRemainIntake(3000, 0));
        // Keto shifts the macros: 10 % carbs, 20 % protein, 70 % fat of 1501 kcal.
        user.setTarget(3);
        user.save();
        // Keto keeps the 1501 budget with no rate adjustment. 10 % is 150.1 kcal / 4 = 37, 20 % is
        // 300.2 / 4 = 75, and 70 % is 1050.7 / 9 = 116, each truncated.
        assertEquals(37, CaloriesUtil.getTotalOfCarbohydrates());
        assertEquals(75, CaloriesUtil.getTotalOfProtein());
        assertEquals(116, CaloriesUtil.getTotalOfFat());

        // Over budget the dashboard switches to the overflow ring and title.
        eaten(today(), 1800);
        // With keto's 1501 budget and 1800 eaten, 1501 - 1800 = -299, shown as 299 under the
        // overflow title.
        CalorieMainActivity cma = openTracker(CalorieMainActivity.class);
        assertEquals("超出摄入/千卡", text(cma, R.id.tv_home_title));
        assertEquals("299", text(cma, R.id.tv_remaining_intake));
        assertEquals(View.VISIBLE, cma.findViewById(R.id.cp_view_over).getVisibility());
    }

    // ---- helpers ----

    /** A day on which kcal were eaten at breakfast, with the totals the dashboard stores for it. */
    static void eaten(String date, int kcal) {
        // The stored 963 and 1361 are the limits j20's three intakes fall above, inside and below.
        NutritionInfo row = new NutritionInfo();
        row.setTime(date);
        row.setBreakFast(json(food("food", kcal, 100)));
        row.setIntakeCals(kcal);
        row.setLowestIntake(963);
        row.setHighestIntake(1361);
        row.save();
    }

    /** A fast of plan fasting_type that started the given time ago, milestones not yet sent. */
    static void fasting(int type, long startedAgo) {
        runningFast(type, startedAgo);
        // Setting step3 to step5 to true marks those milestones as not yet sent, so a service
        // started afterwards can report them; j26 sees step3 turn false once 30 % is posted.
        PreferenceUtil.put("step3", true);
        PreferenceUtil.put("step4", true);
        PreferenceUtil.put("step5", true);
    }

    static MessageEvent completed() {
        // Message 1 is the value the dashboard answers with the completion dialog.
        MessageEvent event = new MessageEvent();
        event.setMessage(1);
        return event;
    }

    static int colour(TextView cell) {
        // A calendar cell must carry a GradientDrawable background; its colour list's default
        // colour is the day's intake colour.
        return ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor();
    }
}
