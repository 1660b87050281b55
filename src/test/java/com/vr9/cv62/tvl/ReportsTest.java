/*
 * Checks the report screens opened from the tracker's weekly link. WeekRecordActivity totals the
 * stored NutritionInfo rows and links to BodyIndexActivity, NutritionActivity and DetailActivity.
 * Each test starts with the saved profile, stores day rows whose water, sport and fasting are JSON
 * strings, and launches the screens. It then reads texts, chart entries, RecyclerView rows and
 * private view fields through ReflectionHelpers. Saving a weight on the body index screen returns
 * 77, and the weekly report reloads on 77 and then sets 66 for the tracker.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.OSUtil;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports reached from the tracker's "this week" link (J39-J42).
 */
public class ReportsTest extends AppTestBase {

    /** Woman, 30, 160 cm, started at 70 kg, now 68 kg, losing 0.5 kg a week towards 60 kg. */
    @Before
    public void seedProfile() {
        // Start weight 70, current 68 and target 60 are read later as 2 of 10 kg lost, at 0.5 kg a
        // week.
        saveProfile(today(), 1, 160, 70, 68, 0, 60);
    }

    /**
     * The two drinks add up to the 500 ml daily total set below, and the first drink is the "300
     * ml" row on the water detail.
     */
    private static final String WATER = "[{\"number\":300,\"time\":\"08:00\"},{\"number\":200,\"time\":\"12:30\"}]";
    /**
     * Holds a single entry, so the sport detail for that day lists one row.
     */
    private static final String SPORT = "[{\"name\":\"跑步\",\"cals\":150,\"consumeTime\":30}]";
    // A 16-hour fast within one day (57600 s).
    private static final String FASTING = "[{\"firstDdyFastingTime\":57600,\"FastingLong\":16}]";

    /** Two past days with meals (water and sport on the first, a fast on the second); today has only its weight. */
    private void seedDays() {
        // Weights 70, 69 and 68 on the three days become the weight chart's points in date order.
        NutritionInfo first = day(daysAgo(2), 70);
        first.setCarbohydrates(150);
        first.setProtein(60);
        first.setFat(40);
        first.setIntakeCals(1500);
        first.setDailyWater(500);
        first.setWater(WATER);
        first.setSportConsume(SPORT);
        first.save();
        NutritionInfo second = day(daysAgo(1), 69);
        second.setCarbohydrates(50);
        second.setProtein(40);
        second.setFat(10);
        second.setIntakeCals(500);
        second.setFasting(FASTING);
        second.save();
        // Today is saved with a weight alone, so its intake, water, sport and fast are all empty.
        day(today(), 68).save();
    }

    /** A recorded day with its weight. */
    private static NutritionInfo day(String date, float weight) {
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        info.setCurrentWeight(weight);
        return info;
    }

    /**
     * Collects the Y value of each entry in the chart's first data set, in entry order.
     */
    private static List<Float> values(LineChart chart) {
        List<Float> ys = new ArrayList<>();
        for (Entry e : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues()) ys.add(e.getY());
        return ys;
    }

    private static WeekRecordActivity weekReport() {
        CalorieMainActivity tracker = launch(CalorieMainActivity.class);
        click(tracker, R.id.tv_this_week_record);
        return next(tracker, WeekRecordActivity.class);
    }

    @Test
    public void weekReportSumsTheRecordedDays() {
        seedDays();
        WeekRecordActivity week = weekReport();

        // The shown weight is today's 68, and the target comes from the profile.
        assertEquals("68.0", text(week, R.id.tv_weight_record));
        assertEquals(" /60.0公斤", text(week, R.id.tv_target_weight));
        assertEquals(List.of(70f, 69f, 68f), values(week.findViewById(R.id.chart)));
        // Shares of 200 g carbs, 100 g protein and 50 g fat; kcal of the days' intakes.
        assertEquals("碳水 57%", text(week, R.id.tv_percent_taishui));
        // The shares are cut off, not rounded: 200/350 = 57.1 % shows 57, 100/350 = 28.57 % shows
        // 28, and 50/350 = 14.3 % shows 14.
        assertEquals("蛋白质 28%", text(week, R.id.tv_percent_protein));
        assertEquals("脂肪 14%", text(week, R.id.tv_percent_fat));
        // The kcal total is 1500 + 500, and today adds nothing.
        assertEquals("2000", text(week, R.id.tv_statistics_kcal));
        // The macros strip's largest day (150 + 60 + 40 g) fills the bar (80 % of 150 dp), not more.
        View macros = row(week, week.findViewById(R.id.rc_carbohydrates), 0);
        assertEquals("250", text(macros, R.id.tv_histogram_cycle));
        // The bar height is the day's total over the largest total, times 80 % of 150 dp, so a day
        // of 250 g fills it exactly.
        assertEquals((int) (OSUtil.dpToPixel(150) * 0.8), macros.findViewById(R.id.iv_item_histogram_yellow).getLayoutParams().height);
        // The water strip holds one item per recorded day, today included.
        assertEquals(3, ((RecyclerView) week.findViewById(R.id.rc_drink_water)).getAdapter().getItemCount());
        // Recorded water, sport and fasting hide the empty-state images.
        assertEquals(View.GONE, week.findViewById(R.id.iv_ad_no_data_water).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.iv_ad_no_data_sport).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.iv_ad_no_data_fasting).getVisibility());
        assertEquals(View.GONE, week.findViewById(R.id.csl_ad_water).getVisibility());

        click(week, R.id.iv_weight_next);
        assertEquals(BodyIndexActivity.class.getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
        click(week, R.id.iv_eat_next);
        assertEquals(NutritionActivity.class.getName(), shadowOf(week).getNextStartedActivity().getComponent().getClassName());
        int[] links = {R.id.iv_drink_next, R.id.iv_fasting_next, R.id.iv_sport_next};
        // The loop index is the expected detail_type: water 0, fasting 1, sport 2.
        for (int type = 0; type < links.length; type++) {
            click(week, links[type]);
            Intent detail = shadowOf(week).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(type, detail.getIntExtra("detail_type", -1));
        }
    }

    // Fourteen recorded days: seven fill the weight chart's width (zoom 2), after a reload too.
    @Test
    public void weightChartZoomHoldsOnReload() {
        // Saves one 68 kg row for each of the last fourteen days, today included.
        for (int i = 0; i < 14; i++) day(daysAgo(i), 68).save();
        WeekRecordActivity week = weekReport();
        // Zoom 2 is 14 recorded days over the 7 that fill the width, read from the chart's private
        // mZoomX.
        assertEquals(2f, (float) ReflectionHelpers.getField(week.findViewById(R.id.chart), "mZoomX"), 0.001);
        click(week, R.id.iv_weight_next);
        // Result 77, as returned after a weight save, makes the report reload, and the zoom must
        // stay 2 rather than being applied again.
        shadowOf(week).receiveResult(new Intent(week, BodyIndexActivity.class), 77, null);
        assertEquals(2f, (float) ReflectionHelpers.getField(week.findViewById(R.id.chart), "mZoomX"), 0.001);
    }

    @Test
    public void fastingBarsCarryTheSecondNightToTheNextDay() {
        // A fast from 20:00 to 10:00 the next morning: 4 h on its first day, 10 h on the second.
        NutritionInfo first = day(daysAgo(2), 70);
        // 14400 s is 4 h on the first day and 36000 s is 10 h on the next, and the next day has no
        // fast of its own.
        first.setFasting("[{\"isTwoDay\":true,\"firstDdyFastingTime\":14400,\"secondDdyFastingTime\":36000,\"FastingLong\":14}]");
        first.save();
        day(daysAgo(1), 69).save();
        day(today(), 68).save();
        WeekRecordActivity week = weekReport();
        RecyclerView bars = week.findViewById(R.id.rc_fasting_water);
        // The expected hours per strip position run oldest first, with 0 for today.
        int[] hours = {4, 10, 0};
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < hours.length; i++) {
                View bar = row(week, bars, i);
                assertEquals(String.valueOf(hours[i]), text(bar, R.id.tv_histogram_cycle));
                // The height scales the day's seconds over 86400 against 80 % of 200 dp, so 10 h
                // fills 36000/86400, about 42 %.
                assertEquals((int) (OSUtil.dpToPixel(200) * 0.8 * hours[i] * 3600 / 86400f),
                        bar.findViewById(R.id.iv_item_histogram_yellow).getLayoutParams().height);
            }
            // The second day bound again on its own, as a scroll back brings it, reads the same.
            bars.getAdapter().notifyItemChanged(1);
        }
    }

    @Test
    public void weekReportWithOnlyTodayShowsTheEmptyStates() {
        // Without seedDays, the only day row comes from the tracker itself.
        WeekRecordActivity week = weekReport();
        // The tracker made today's row; nothing was eaten, drunk, burnt or fasted.
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_bg_nutrition).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_ad_no_data_water).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_ad_no_data_sport).getVisibility());
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_ad_no_data_fasting).getVisibility());
        assertEquals("68.0", text(week, R.id.tv_weight_record));
    }

    @Test
    public void bodyIndexShowsBmiFatRateGoalAndSavesWeight() {
        seedDays();
        WeekRecordActivity week = weekReport();
        click(week, R.id.iv_weight_next);
        BodyIndexActivity body = next(week, BodyIndexActivity.class);

        // 68 kg at 1.60 m: BMI 26.6 (over); woman of 30: fat rate 33 (normal).
        assertEquals("26.6", text(body, R.id.tv_mbi));
        // BMI is 68 / 1.6² = 26.56, shown with one decimal as 26.6.
        assertEquals("你的BMI指数为26.6，属于偏胖范围", text(body, R.id.tv_mbi_tip));
        assertEquals("33.0", text(body, R.id.tv_fat_rate));
        assertEquals("你的体脂率为33.0，属于正常范围", text(body, R.id.tv_fat_rate_tip));
        // Lost weight is the profile's start minus today's weight: 70 - 68 = 2.0.
        assertEquals("已减去2.0", text(body, R.id.tv_target_target));
        assertEquals("计划每周减重0.5公斤", text(body, R.id.tv_target));
        // 2 of the 10 kg to lose.
        assertEquals(20, (int) ReflectionHelpers.getField(body.findViewById(R.id.cp_view), "mProgress"));
        assertEquals(View.GONE, body.findViewById(R.id.csl_ad).getVisibility());
        // The BMI chart has one point per recorded day.
        assertEquals(3, values(body.findViewById(R.id.chart_bmi)).size());

        // The help icon opens the explanation with the BMI text, which is closed before the weight
        // dialog.
        click(body, R.id.iv_bmi_doubt);
        assertEquals(body.getString(R.string.nutrition_bmi), text(body, R.id.tv_nutrient_title));
        click(body, R.id.iv_data_error_close);

        // Drag the weight picker down one row (67.9 kg) and save.
        click(body, R.id.tv_weight_record);
        assertEquals("68.0", text(body, R.id.tvWeight));
        dragPicker(body.findViewById(R.id.pickerWeight), -1);
        assertEquals("67.9", text(body, R.id.tvWeight));
        click(body, R.id.tv_dialog_save);
        // Save writes the new weight to both today's day row and the profile.
        assertEquals(67.9f, dayRow(today()).getCurrentWeight(), 0.001);
        assertEquals(67.9f, LitePal.findFirst(UserInfo.class).getWeight(), 0.001);
        assertEquals(77, shadowOf(body).getResultCode());
        assertEquals("67.9", text(body, R.id.tv_weight));
        // The report takes the new weight and tells the tracker.
        shadowOf(week).receiveResult(new Intent(week, BodyIndexActivity.class), 77, null);
        assertEquals("67.9", text(week, R.id.tv_weight_record));
        // After reloading, the weekly report sets 66 so the tracker can refresh in turn.
        assertEquals(66, shadowOf(week).getResultCode());
    }

    @Test
    public void nutritionStepsThroughRecordedDays() {
        seedDays();
        WeekRecordActivity week = weekReport();
        click(week, R.id.iv_eat_next);
        NutritionActivity nutrition = next(week, NutritionActivity.class);

        // Today: nothing eaten.
        assertEquals("0", text(nutrition, R.id.tv_statistics_kcal));
        // The day strip holds all three recorded days.
        assertEquals(3, ((RecyclerView) nutrition.findViewById(R.id.care_recyclerview)).getAdapter().getItemCount());
        click(nutrition, R.id.iv_last_day);
        // Yesterday holds 500 kcal, and carbs are 50 of 50 + 40 + 10 g, which is 50 %.
        assertEquals("500", text(nutrition, R.id.tv_statistics_kcal));
        assertEquals("碳水 50%", text(nutrition, R.id.tv_percent_taishui));
        click(nutrition, R.id.iv_next_day);
        assertEquals("0", text(nutrition, R.id.tv_statistics_kcal));

        // The calendar picks the first day.
        click(nutrition, R.id.tv_statistics_date);
        // Picking the oldest day in the calendar loads its 1500 kcal.
        click(calendarCell(nutrition, daysAgo(2)));
        assertEquals("1500", text(nutrition, R.id.tv_statistics_kcal));

        click(nutrition, R.id.iv_protein_doubt);
        assertEquals(nutrition.getString(R.string.nutrition_protein), text(nutrition, R.id.tv_nutrient_title));
        click(nutrition, R.id.iv_data_error_close);
        click(nutrition, R.id.iv_nutrition_doubt);
        click(nutrition, R.id.iv_dialog_close);
        assertEquals(View.GONE, nutrition.findViewById(R.id.csl_ad).getVisibility());
    }

    @Test
    public void detailListsTheSelectedDaysRecords() {
        seedDays();
        WeekRecordActivity week = weekReport();
        click(week, R.id.iv_drink_next);
        DetailActivity water = next(week, DetailActivity.class);
        // The water link opens the detail with detail_type 0, titled as water records.
        assertEquals("饮水记录", text(water, R.id.tv_title));
        // Today has no water: the empty state; the strip has every day.
        assertEquals(View.VISIBLE, water.findViewById(R.id.rtl_no_data).getVisibility());
        assertEquals(3, ((RecyclerView) water.findViewById(R.id.care_recyclerview)).getAdapter().getItemCount());

        click(water, R.id.tv_statistics_date);
        click(calendarCell(water, daysAgo(2)));
        assertEquals(View.GONE, water.findViewById(R.id.rtl_no_data).getVisibility());
        RecyclerView records = water.findViewById(R.id.rc_data);
        // The two entries come from the WATER string, newest last.
        assertEquals(2, records.getAdapter().getItemCount());
        assertEquals("300 ml", text(row(water, records, 0), R.id.tv_number));

        // The weekly report is still running, so its next link opens a second detail screen.
        click(week, R.id.iv_sport_next);
        DetailActivity sport = next(week, DetailActivity.class);
        assertEquals("运动消耗记录", text(sport, R.id.tv_title));
        click(sport, R.id.tv_statistics_date);
        click(calendarCell(sport, daysAgo(2)));
        assertEquals(1, ((RecyclerView) sport.findViewById(R.id.rc_data)).getAdapter().getItemCount());

        click(week, R.id.iv_fasting_next);
        DetailActivity fasting = next(week, DetailActivity.class);
        assertEquals("禁食记录", text(fasting, R.id.tv_title));
        click(fasting, R.id.tv_statistics_date);
        // The fast was stored on yesterday's row.
        click(calendarCell(fasting, daysAgo(1)));
        assertEquals(View.GONE, fasting.findViewById(R.id.rtl_no_data).getVisibility());
        assertEquals(1, ((RecyclerView) fasting.findViewById(R.id.rc_data)).getAdapter().getItemCount());
    }

    /** 33 rows stored newest first, the oldest day twice: the detail screen still sorts them by date. */
    @Test
    public void detailWithADayStoredTwice() {
        for (int i = 0; i < 33; i++) {
            // Index 0 to 15 gives days 0 to 15, index 16 gives day 31, and index 17 to 32 gives
            // days 16 to 31, so day 31 is stored twice and out of order.
            day(daysAgo(i == 16 ? 31 : i < 16 ? i : i - 1), 60).save();
        }
        // selectDate is a static field, so it is set here because no tracker was launched to set
        // it.
        CalorieMainActivity.selectDate = today();
        DetailActivity water = launch(DetailActivity.class, "detail_type", 0);
        // Both rows for day 31 stay in the strip, which gives 33 items.
        assertEquals(33, ((RecyclerView) water.findViewById(R.id.care_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void bmiAndFatRateBands() {
        // At 1 m the BMI is the weight. {sex (0 man), age, weight, BMI tip, fat-rate tip}
        Object[][] cases = {
                {1, 30, 18.8f, "你的BMI指数为18.8，属于偏瘦范围", "你的体脂率为24.0，属于正常范围"},
                {0, 30, 24f, "你的BMI指数为24.0，属于健康范围", "你的体脂率为19.0，属于偏瘦范围"},
                {1, 30, 30f, "你的BMI指数为30.0，属于偏胖范围", "你的体脂率为37.0，属于偏胖范围"},
                {1, 60, 27f, "你的BMI指数为27.0，属于偏胖范围", "你的体脂率为40.0，属于胖范围"},
                // Fat rate 49 is past the last band: its tip keeps the layout's text.
                {1, 30, 40f, "你的BMI指数为40.0，属于胖范围", "你的体脂率"},
                {1, 30, 40.1f, "你的BMI指数", "你的体脂率"},
        };
        // The static date is set once, since every case saves its row for today.
        CalorieMainActivity.selectDate = today();
        for (Object[] c : cases) {
            // Both tables are cleared so that each case has exactly one profile and one day row.
            LitePal.deleteAll(UserInfo.class);
            LitePal.deleteAll(NutritionInfo.class);
            UserInfo user = new UserInfo();
            user.setTime(today());
            user.setSex((int) c[0]);
            user.setAge((int) c[1]);
            // At 100 cm, BMI is weight / 1², so the day's weight is the BMI.
            user.setHeight(100);
            user.setTarget(1);
            user.save();
            day(today(), (float) c[2]).save();
            BodyIndexActivity body = launch(BodyIndexActivity.class);
            // At 40.0 the BMI is still in the last band, and at 40.1 it is past it, so the tip
            // keeps the layout's text.
            assertEquals(c[3], text(body, R.id.tv_mbi_tip));
            assertEquals(c[4], text(body, R.id.tv_fat_rate_tip));
        }
    }

    @Test
    public void dayStepsStopAtTheFirstAndLastRecordedDay() {
        NutritionInfo first = day(daysAgo(1), 69);
        first.setIntakeCals(500);
        first.save();
        NutritionInfo last = day(today(), 68);
        last.setIntakeCals(800);
        last.save();
        NutritionActivity nutrition = launch(NutritionActivity.class);
        // The screen opens on today's 800 kcal.
        assertEquals("800", text(nutrition, R.id.tv_statistics_kcal));
        click(nutrition, R.id.iv_next_day);
        // Stepping forward from the last recorded day stays on that day.
        assertEquals("800", text(nutrition, R.id.tv_statistics_kcal));
        click(nutrition, R.id.iv_last_day);
        assertEquals("500", text(nutrition, R.id.tv_statistics_kcal));
        click(nutrition, R.id.iv_last_day);
        // Stepping back from the first recorded day stays on that day too.
        assertEquals("500", text(nutrition, R.id.tv_statistics_kcal));
        click(nutrition, R.id.iv_next_day);
        assertEquals("800", text(nutrition, R.id.tv_statistics_kcal));

        // Without a record for today there is nothing to step from.
        LitePal.deleteAll(NutritionInfo.class, "time = ?", today());
        nutrition = launch(NutritionActivity.class);
        String none = text(nutrition, R.id.tv_statistics_kcal);
        click(nutrition, R.id.iv_last_day);
        // Stepping back still shows the same value, so yesterday is not reached.
        assertEquals(none, text(nutrition, R.id.tv_statistics_kcal));
    }
}
