package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

/** The data layer as the screens use it: first-run seeding (J2) and a day's NutritionInfo row. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private static int assetRows(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).length();
        }
    }

    // The seeding runs on Splash's own threads; waits until the table holds rows rows.
    private static void waitForRows(Class<?> table, int rows) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (LitePal.findAll(table).size() < rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @Test
    public void splashSeedsFoodAndSportTablesOnce() throws Exception {
        int foods = assetRows("yk_foodnutrition.json");
        int sports = assetRows("exercise.json");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForRows(FoodInfo.class, foods);
        waitForRows(SportData.class, sports);
        List<FoodInfo> foodRows = LitePal.findAll(FoodInfo.class);
        List<SportData> sportRows = LitePal.findAll(SportData.class);
        assertEquals(foods, foodRows.size());
        assertEquals(sports, sportRows.size());
        // In file order, with the fields the searches read.
        assertEquals("米饭", foodRows.get(0).getName());
        assertEquals("116", foodRows.get(0).getNengliang());
        assertEquals("散步", sportRows.get(0).getName());
        assertEquals(180, sportRows.get(0).getCals());
        assertEquals("60", sportRows.get(0).getTimeRequired());

        // The next launch finds the tables filled and adds nothing.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Thread.sleep(500);
        assertEquals(foods, LitePal.findAll(FoodInfo.class).size());
        assertEquals(sports, LitePal.findAll(SportData.class).size());
    }

    @Test
    public void calorieScreenWritesTodaysRowOnce() {
        // Skipping onboarding saves the default profile and opens the tracker.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.tv_skip).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(CalorieMainActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(CalorieMainActivity.class, next).setup();

        String today = CommonUtil.getDateToString(System.currentTimeMillis());
        List<NutritionInfo> day = LitepalUtil.getDayOfNutrition(today);
        assertEquals(1, day.size());
        assertEquals(today, day.get(0).getTime());
        assertEquals(70f, day.get(0).getCurrentWeight(), 0f);
        assertTrue(day.get(0).getLowestIntake() > 0);
        assertTrue(day.get(0).getHighestIntake() > day.get(0).getLowestIntake());
        assertTrue(LitepalUtil.getDayOfNutrition(CommonUtil.getDateBefore(new Date(), 1)).isEmpty());

        // Opening the tracker again updates that row instead of adding one.
        Robolectric.buildActivity(CalorieMainActivity.class, next).setup();
        assertEquals(1, LitePal.findAll(NutritionInfo.class).size());
        assertEquals(70f, LitepalUtil.getDayOfNutrition(today).get(0).getCurrentWeight(), 0f);
    }
}
