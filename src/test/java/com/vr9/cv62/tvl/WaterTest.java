/*
 * Robolectric tests of WaterActivity, always launched for one day through the "selectDate" extra,
 * run after a profile is seeded. Taps on the rc_water_rab tabs add a drink to that day. Each test
 * then checks both the stored NutritionInfo row and what the screen shows. The graduation and wave
 * views are read through private fields by reflection, so renaming those fields breaks these
 * tests. saveWater writes a day row directly, so a test can start from a chosen total or from a
 * past day.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class WaterTest extends AppTestBase {

    /** Man, 30, 170 cm, 60 kg, healthy eating: a daily budget of 1685 kcal. */
    @Before
    public void seedProfile() {
        saveProfile(today(), 0, 170, 60, 60, 1, 60);
    }

    /**
     * Each tab position adds a fixed amount, as the assertions below bear out: 0 adds 150 ml, 1
     * adds 250, 2 adds 500 and 3 adds 1000.
     */
    private void tab(WaterActivity a, int position) {
        click(row(a, a.findViewById(R.id.rc_water_rab), position));
    }

    /**
     * The private drinkWater field holds the millilitres the graduation view shows.
     */
    private static int graduation(WaterActivity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.ftv_graduation), "drinkWater");
    }

    /**
     * Wave progress is the day's total as a percent of 2500 ml and is not capped at 100: 750 ml
     * gives 30, and 3500 ml gives 140.
     */
    private static int wave(WaterActivity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.waveLoadingView), "mProgressValue");
    }

    /**
     * The daily total and a JSON list holding one 08:00 record are set to the same amount, with
     * the number and time keys that WaterRecord reads.
     */
    private static void saveWater(String date, int ml) {
        NutritionInfo info = new NutritionInfo();
        info.setTime(date);
        info.setDailyWater(ml);
        info.setWater("[{\"number\":" + ml + ",\"time\":\"08:00\"}]");
        info.save();
    }

    // J34: the tabs add records to the day; total, graduation, wave, list and today's tip follow.
    @Test
    public void recordWater() {
        WaterActivity a = launch(WaterActivity.class, "selectDate", today());
        // With nothing drunk yet, the result banner stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rtl_result).getVisibility());

        tab(a, 1);
        tab(a, 2);
        // The row holds 250 then 500 ml, in tap order, for a total of 750.
        NutritionInfo day = dayRow(today());
        assertEquals(750, day.getDailyWater());
        List<WaterRecord> records = list(day.getWater(), WaterRecord.class);
        assertEquals(250, records.get(0).getNumber());
        assertEquals(500, records.get(1).getNumber());
        // A tapped record is stamped with the current clock time as HH:mm, unlike the 08:00 of
        // seeded rows.
        assertEquals(CommonUtil.formatMillis(System.currentTimeMillis(), "HH:mm"), records.get(1).getTime());

        RecyclerView list = a.findViewById(R.id.rc_water_record);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("500 ml", text(row(a, list, 1), R.id.tv_number));
        assertEquals("750ML", text(a, R.id.tv_drink_water));
        assertEquals(750, graduation(a));
        assertEquals(30, wave(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rtl_result).getVisibility());
        assertEquals("500~1000ml", text(a, R.id.tv_percent));
        // 750 ml falls in the 500~1000 level, which shows tip 2 of water_tips.
        assertEquals(a.getResources().getStringArray(R.array.water_tips)[2], text(a, R.id.tv_tips));

        click(a, R.id.iv_back);
        assertEquals(66, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    // J35: the tips dialog opens and closes.
    @Test
    public void waterTips() {
        WaterActivity a = launch(WaterActivity.class, "selectDate", today());
        click(a, R.id.iv_tips);
        assertNotNull(a.findViewById(R.id.iv_close));
        click(a, R.id.iv_close);
        // The close button exists only while the dialog is showing, so its absence shows that the
        // dialog was dismissed.
        assertNull(a.findViewById(R.id.iv_close));
    }

    // Levels: <500, 500-1000, 1001-1500, 1501-2499, 2500 and over; wave % of 2500 ml; the
    // result banner only for today.
    @Test
    public void waterLevels() {
        saveWater(today(), 350);
        WaterActivity a = launch(WaterActivity.class, "selectDate", today());
        assertEquals("<500ml", text(a, R.id.tv_percent));
        // Tab 0 adds 150 to reach exactly 500, so 500 belongs to the second level.
        tab(a, 0);
        assertEquals("500~1000ml", text(a, R.id.tv_percent));
        // 1000 ml is still in 500~1000; 1500 then gives 1001~1500, and 2000 gives 1501~2500.
        tab(a, 2);
        assertEquals("500~1000ml", text(a, R.id.tv_percent));
        tab(a, 2);
        assertEquals("1001~1500ml", text(a, R.id.tv_percent));
        tab(a, 2);
        assertEquals("1501~2500ml", text(a, R.id.tv_percent));
        // At exactly 2500 the label is ">2500ml", the tip is index 5 and the wave is 100.
        tab(a, 2);
        assertEquals(">2500ml", text(a, R.id.tv_percent));
        assertEquals(a.getResources().getStringArray(R.array.water_tips)[5], text(a, R.id.tv_tips));
        assertEquals(100, wave(a));
        // Tab 3 adds 1000: 3500 ml gives a wave of 140.
        tab(a, 3);
        assertEquals(140, wave(a));
        assertEquals(3500, dayRow(today()).getDailyWater());

        // For a past day, the graduation still shows the stored 1200 ml, but the result banner
        // stays hidden.
        String yesterday = CommonUtil.getDateBefore(new java.util.Date(), 1);
        saveWater(yesterday, 1200);
        WaterActivity past = launch(WaterActivity.class, "selectDate", yesterday);
        assertEquals(1200, graduation(past));
        assertEquals(View.GONE, past.findViewById(R.id.rtl_result).getVisibility());
    }
}
