/*
 * Drives the onboarding screens under Robolectric, from FirstActivity through TargetActivity,
 * TargetWeightActivity and TargetWeeklyActivity to CalorieMainActivity. The profile moves between
 * screens as the serializable "userInfo" extra, and the chosen goal moves as the "target" extra.
 * LitePal saves it only when the flow ends or a skip is tapped. Each test reads the stored
 * UserInfo row, PreferenceUtil flags and the result codes that close the earlier screens. The
 * database is shared by every case in a test, so the UserInfo rows are deleted between cases.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.UserInfo;

import org.junit.Test;
import org.litepal.LitePal;

/** Jobs J15-J17: the onboarding screens reached from the Home banner while no profile exists. */
public class OnboardingTest extends AppTestBase {

    /**
     * Fails unless exactly one UserInfo row is stored, so a screen that saves twice or not at all
     * is caught before its fields are read.
     */
    private static UserInfo only() {
        assertEquals(1, LitePal.findAll(UserInfo.class).size());
        return LitePal.findFirst(UserInfo.class);
    }

    /** Sex preset and the three pickers; continue hands the profile on without saving it. */
    @Test
    public void j15_bodyProfileIsPassedOn() {
        FirstActivity first = openTracker(FirstActivity.class);
        // The female preset is checked after continue as sex 1.
        click(first, R.id.fl_female);
        // Five rows down the age picker reads 30, which is asserted once the other pickers are
        // set.
        dragPicker(first.findViewById(R.id.pickerAge), 5);
        // Row i of the weight picker is 30 + i / 10 kg: 30.0 at the top, 229.9 at the bottom.
        View weight = first.findViewById(R.id.pickerWeight);
        // Dragging 400 rows up overshoots the top, and the picker stops at row 0 instead of
        // wrapping.
        dragPicker(weight, -400);
        assertEquals("30.0", text(first, R.id.tvWeight));
        dragPicker(weight, 1);
        assertEquals("30.1", text(first, R.id.tvWeight));
        // Dragging 3000 rows down also overshoots and stops at the last row, 1999, which is 30 +
        // 199.9.
        dragPicker(weight, 3000);
        assertEquals("229.9", text(first, R.id.tvWeight));
        // From row 1999, 1744 rows up leaves row 255, which is 30 + 25.5 = 55.5 kg, the weight the
        // profile must carry.
        dragPicker(weight, -1744);
        dragPicker(first.findViewById(R.id.pickerHeight), -2);
        assertEquals("30", text(first, R.id.tvAge));
        assertEquals("55.5", text(first, R.id.tvWeight));
        assertEquals("158", text(first, R.id.tvHeight));
        click(first, R.id.tv_continue);

        // The profile reaches the next screen only inside the intent, and the row count at the end
        // proves nothing was written yet.
        UserInfo user = (UserInfo) started(first, TargetActivity.class).getSerializableExtra("userInfo");
        assertEquals(1, user.getSex());
        assertEquals(30, user.getAge());
        assertEquals(158, user.getHeight());
        assertEquals(55.5f, user.getWeight(), 0.001);
        // The initial weight takes the chosen value too, so later progress is measured from 55.5.
        assertEquals(55.5f, user.getInitialWeight(), 0.001);
        // This key is set by continue, and it differs from the keys that skip sets in j17.
        assertTrue(PreferenceUtil.getBoolean("asfasf311", false));
        assertEquals(0, LitePal.findAll(UserInfo.class).size());
    }

    /** Fat loss: goal, target weight and weekly rate; saved once, the tracker opens, 101 closes the flow. */
    @Test
    public void j16_goalTargetWeightAndWeeklyRate() {
        FirstActivity first = openTracker(FirstActivity.class);
        // Continue with untouched pickers hands on the defaults (sex 0, age 25, 175 cm, 70 kg),
        // which are checked once the profile is saved.
        click(first, R.id.tv_continue);
        Intent toTarget = started(first, TargetActivity.class);

        TargetActivity target = launch(TargetActivity.class, toTarget);
        click(target, R.id.rl_fat);
        click(target, R.id.tv_continue);
        Intent toWeight = started(target, TargetWeightActivity.class);
        // rl_fat is goal 0 and is passed on as the "target" extra, and no row is saved before the
        // last screen.
        assertEquals(0, toWeight.getIntExtra("target", -1));
        assertEquals(0, LitePal.findAll(UserInfo.class).size());

        TargetWeightActivity weight = launch(TargetWeightActivity.class, toWeight);
        assertEquals("70.0", text(weight, R.id.tvWeight));
        // The target weight picker opens at the profile's 70.0 kg and steps 0.1 kg a row, so 45
        // rows up gives 70 - 4.5 = 65.5.
        dragPicker(weight.findViewById(R.id.pickerWeight), -45);
        assertEquals("65.5", text(weight, R.id.tvWeight));
        click(weight, R.id.tv_continue);
        Intent toWeekly = started(weight, TargetWeeklyActivity.class);

        TargetWeeklyActivity weekly = launch(TargetWeeklyActivity.class, toWeekly);
        // For goal 0 the third row offers losing 1.0 kg a week.
        assertEquals("每周减重1.0公斤", text(weekly, R.id.tv_target_three));
        // The rl_gain tap on this screen is stored below as weekly type 1 with weekly target 2.
        click(weekly, R.id.rl_gain);
        click(weekly, R.id.tv_continue);
        started(weekly, CalorieMainActivity.class);
        // Code 101 is the result each earlier screen must pass back so that the whole flow closes.
        assertEquals(101, shadowOf(weekly).getResultCode());
        assertTrue(weekly.isFinishing());

        UserInfo user = only();
        assertEquals(0, user.getSex());
        assertEquals(25, user.getAge());
        assertEquals(175, user.getHeight());
        assertEquals(70f, user.getWeight(), 0.001);
        assertEquals(0, user.getTarget());
        assertEquals(65.5f, user.getTargetWeight(), 0.001);
        assertEquals(1, user.getWeeklyType());
        assertEquals(2, user.getWeeklyTarget());
        // The saved profile is stamped with today's date.
        assertEquals(today(), user.getTime());

        // The 101 result travels back and closes every onboarding screen.
        shadowOf(weight).receiveResult(toWeekly, 101, null);
        // Each screen's own result code is fed to the screen before it, so a screen that does not
        // forward 101 leaves its caller open.
        shadowOf(target).receiveResult(toWeight, shadowOf(weight).getResultCode(), null);
        shadowOf(first).receiveResult(toTarget, shadowOf(target).getResultCode(), null);
        assertTrue(weight.isFinishing() && target.isFinishing() && first.isFinishing());
    }

    /** Skip on each screen saves the defaults that screen gives and opens the tracker. */
    @Test
    public void j17_skipSavesDefaults() {
        FirstActivity first = openTracker(FirstActivity.class);
        // Skip on the first screen saves at once and opens the tracker without passing through the
        // goal screens.
        click(first, R.id.tv_skip);
        Intent toTracker = started(first, CalorieMainActivity.class);
        assertEquals(101, shadowOf(first).getResultCode());
        UserInfo user = only();
        assertEquals(0, user.getSex());
        assertEquals(25, user.getAge());
        assertEquals(175, user.getHeight());
        assertEquals(70f, user.getWeight(), 0.001);
        // The default target weight is the weight minus 5: 70 - 5 = 65.
        assertEquals(65f, user.getTargetWeight(), 0.001);
        assertEquals(0, user.getTarget());
        assertEquals(1, user.getWeeklyType());
        assertEquals(1, user.getWeeklyTarget());
        // Skip sets "is_skip" and the second key, not the key that continue sets in j15.
        assertTrue(PreferenceUtil.getBoolean("is_skip", false));
        assertTrue(PreferenceUtil.getBoolean("asfasf312", false));
        // The tracker writes today's row, with the profile's weight and the day's intake range.
        launch(CalorieMainActivity.class, toTracker);
        NutritionInfo day = dayRow(today());
        assertEquals(70f, day.getCurrentWeight(), 0f);
        // Only the order of the intake range is asserted here, not its values.
        assertTrue(day.getLowestIntake() > 0 && day.getHighestIntake() > day.getLowestIntake());
        // Opening it again updates that row instead of adding one.
        launch(CalorieMainActivity.class, toTracker);
        assertEquals(1, LitePal.findAll(NutritionInfo.class).size());
        assertEquals(70f, dayRow(today()).getCurrentWeight(), 0f);
        LitePal.deleteAll(UserInfo.class);

        // On the goal and target weight screens: target weight = weight - 5, goal 0, weekly 1/1.
        UserInfo passed = profile(1, 165, 58);
        TargetActivity target = launch(TargetActivity.class, new Intent().putExtra("userInfo", passed));
        // The rl_gain tap is ignored by skip, which still saves goal 0.
        click(target, R.id.rl_gain);
        click(target, R.id.tv_skip);
        started(target, CalorieMainActivity.class);
        user = only();
        assertEquals(53f, user.getTargetWeight(), 0.001);
        assertEquals(0, user.getTarget());
        assertEquals(1, user.getWeeklyTarget());
        LitePal.deleteAll(UserInfo.class);

        // Even with goal 2 in the intent, skip on this screen stores goal 0 and 58 - 5 kg.
        TargetWeightActivity weight = launch(TargetWeightActivity.class,
                new Intent().putExtra("userInfo", profile(1, 165, 58)).putExtra("target", 2));
        click(weight, R.id.tv_skip);
        user = only();
        assertEquals(53f, user.getTargetWeight(), 0.001);
        assertEquals(0, user.getTarget());
        LitePal.deleteAll(UserInfo.class);

        // On the weekly screen only the weekly rate gets defaults; goal and target weight stay.
        UserInfo gain = profile(1, 165, 58);
        // Goal 2 and the 62 kg target are set before launch, and they must survive skip on the
        // weekly screen.
        gain.setTarget(2);
        gain.setTargetWeight(62);
        TargetWeeklyActivity weekly = launch(TargetWeeklyActivity.class,
                new Intent().putExtra("userInfo", gain).putExtra("target", 2));
        // The rl_fat tap is ignored as well, and the weekly rate still falls back to 1/1.
        click(weekly, R.id.rl_fat);
        click(weekly, R.id.tv_skip);
        started(weekly, CalorieMainActivity.class);
        assertEquals(101, shadowOf(weekly).getResultCode());
        user = only();
        assertEquals(2, user.getTarget());
        assertEquals(62f, user.getTargetWeight(), 0.001);
        assertEquals(1, user.getWeeklyType());
        assertEquals(1, user.getWeeklyTarget());
    }

    /** Healthy ends the flow on the goal screen, keto on the target weight screen; gain gets the gaining rates. */
    @Test
    public void goalBranches() {
        TargetActivity target = launch(TargetActivity.class, new Intent().putExtra("userInfo", profile(1, 165, 58)));
        // A healthy goal needs no target weight, so the button reads start_use and continue opens
        // the tracker directly.
        click(target, R.id.rl_healthy);
        assertEquals(target.getString(R.string.start_use), text(target, R.id.tv_continue));
        click(target, R.id.tv_continue);
        started(target, CalorieMainActivity.class);
        assertEquals(1, only().getTarget());
        // No target weight screen was passed, so the target weight stays 0.
        assertEquals(0f, only().getTargetWeight(), 0.001);
        LitePal.deleteAll(UserInfo.class);

        UserInfo keto = profile(1, 165, 58);
        // For keto, goal 3, the flow ends on the target weight screen, whose button also reads
        // start_use.
        keto.setTarget(3);
        TargetWeightActivity weight = launch(TargetWeightActivity.class,
                new Intent().putExtra("userInfo", keto).putExtra("target", 3));
        assertEquals(weight.getString(R.string.start_use), text(weight, R.id.tv_continue));
        // The picker opens at the profile's 58.0, so 30 rows up at 0.1 kg a row gives 55.0.
        dragPicker(weight.findViewById(R.id.pickerWeight), -30);
        click(weight, R.id.tv_continue);
        started(weight, CalorieMainActivity.class);
        assertEquals(3, only().getTarget());
        assertEquals(55f, only().getTargetWeight(), 0.001);
        LitePal.deleteAll(UserInfo.class);

        UserInfo gain = profile(1, 165, 58);
        gain.setTarget(2);
        TargetWeeklyActivity weekly = launch(TargetWeeklyActivity.class,
                new Intent().putExtra("userInfo", gain).putExtra("target", 2));
        // With goal 2 the weekly rows offer gaining rates, and the first row is 0.25 kg a week.
        assertEquals("每周增重0.25公斤", text(weekly, R.id.tv_target_one));
        // On this screen rl_healthy is stored as weekly type 2 with weekly target 1.
        click(weekly, R.id.rl_healthy);
        click(weekly, R.id.tv_continue);
        assertEquals(2, only().getWeeklyType());
        assertEquals(1, only().getWeeklyTarget());

        // Continue without a tap takes the first row, shown selected: 0.25 kg a week.
        LitePal.deleteAll(UserInfo.class);
        // This profile has no goal of its own, so the gaining rows come from the "target" 2 extra.
        weekly = launch(TargetWeeklyActivity.class, new Intent().putExtra("userInfo", profile(1, 165, 58)).putExtra("target", 2));
        click(weekly, R.id.tv_continue);
        assertEquals(0, only().getWeeklyTarget());
    }
}
