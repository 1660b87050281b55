/*
 * Drives the settings screen through Robolectric, reached from the calorie tracker or launched on
 * its own, and checks what each row opens, shows or saves. A woman's profile is seeded before each
 * test, so the sex, age, weight and height shown come from it. Person-center edits are checked in
 * the stored UserInfo and on the tracker still open underneath. The reminder tests follow a weekly
 * choice from the chooser into SpUtil storage, then to the single AlarmManager alarm, its firing
 * and the notification it posts, and check that App.onCreate sets the alarm again from a stored
 * frequency. Helpers at the end compute the expected alarm time from the wall clock and read the
 * shadowed alarm and notification services.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.UrlPageActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The settings branch reached from the tracker's settings button (J43-J46).
 */
public class SettingsTest extends AppTestBase {

    /** Woman, 30, 160 cm, started at 70 kg, now 68 kg, losing 0.5 kg a week towards 60 kg. */
    @Before
    public void seedProfile() {
        // Later assertions start from these values: 68 shown as 68.0, and the pickers stepping it
        // to 68.1 and the 60 kg target to 59.9.
        saveProfile(today(), 1, 160, 70, 68, 0, 60);
    }

    /**
     * Opens settings the way a user does, by tapping the tracker's settings icon, and returns the
     * screen that tap started. The tracker stays alive, so tests can check that it follows changes
     * made in settings.
     */
    private static SettingActivity settings(CalorieMainActivity tracker) {
        click(tracker, R.id.iv_setting_two);
        return next(tracker, SettingActivity.class);
    }

    /** Some rows ignore a tap within a second (of the wall clock) of the last one: let it pass. */
    private static void letASecondPass(SettingActivity settings) {
        // Zeroing the field makes the last tap look long past, so the next click is not swallowed
        // by the one-second guard. The field is set by name through reflection, so renaming it
        // breaks these tests only at run time.
        ReflectionHelpers.setField(settings, "lastClickTime", 0L);
    }

    private static UserInfo user() {
        // LitePal reads the first stored row on every call, so each assertion sees what the screen
        // last saved.
        return LitePal.findFirst(UserInfo.class);
    }

    @Test
    public void settingsShowTheProfileAndOpenEachRow() {
        SettingActivity settings = settings(launch(CalorieMainActivity.class));
        // Sex 1 from the seeded profile shows as 女士, and the current weight 68 is shown with one
        // decimal.
        assertEquals("女士", text(settings, R.id.tv_setting_sex));
        assertEquals("30", text(settings, R.id.tv_setting_age));
        assertEquals("68.0", text(settings, R.id.tv_setting_weight));
        assertEquals("160", text(settings, R.id.tv_setting_height));
        // No reminder frequency is stored yet, so the reminder row shows its off text.
        assertEquals("未开启", text(settings, R.id.tv_remind_switch));
        // The update check found nothing: no update dialog.
        assertNull(settings.findViewById(R.id.btn_update));

        click(settings, R.id.csl_person_center);
        // Explicit starts are checked by class name. The share and score rows are checked by their
        // intent actions, chooser and view, because they target no class of the app.
        assertEquals(PersonCenterActivity.class.getName(), nextScreen(settings));
        click(settings, R.id.rly_remind);
        assertEquals(NewNoticeActivity.class.getName(), nextScreen(settings));
        click(settings, R.id.rl_about_update);
        assertEquals("已是最新版本", toast());
        // The about row follows the update row's tap within the same second, so the guard is
        // cleared first. The score row after share gets no clearing and still answers.
        letASecondPass(settings);
        click(settings, R.id.rly_l_about);
        assertEquals(AboutActivity.class.getName(), nextScreen(settings));
        letASecondPass(settings);
        click(settings, R.id.rly_share);
        assertEquals(Intent.ACTION_CHOOSER, nextScreen(settings));
        click(settings, R.id.rly_score);
        assertEquals(Intent.ACTION_VIEW, nextScreen(settings));
        // Feedback and more apps are pages of the maker's server: its page screen opens.
        letASecondPass(settings);
        click(settings, R.id.rly_feedback);
        // Feedback and more apps are told apart only by the EXTRA_TYPE string sent to the page
        // screen.
        assertEquals("UrlTypeFeedBack", page(settings));
        letASecondPass(settings);
        click(settings, R.id.rly_moreapp);
        assertEquals("UrlTypeMoreApp", page(settings));

        // Closing the banner is checked twice: its view leaves the layout, and the stored
        // isShowMoreApp flag turns false, read here with true as the default.
        click(settings, R.id.iv_banner_close);
        assertNull(settings.findViewById(R.id.iv_banner_close));
        assertFalse(PreferenceUtil.getBoolean("isShowMoreApp", true));
        click(settings, R.id.iv_back);
        // Back must both set result code 66 and finish the screen.
        assertEquals(66, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    // A forced update (the stand-in's server never reports one) stays up on a tap outside it.
    @Test
    public void forcedUpdateStaysOnATapOutside() {
        SettingActivity settings = launch(SettingActivity.class);
        // showUpdateDialog is private, so it is called by name with true for the forced case.
        // layout runs before the touch so the dialog's views are measured and placed.
        ReflectionHelpers.callInstanceMethod(settings, "showUpdateDialog", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        layout(settings);
        ViewGroup decor = (ViewGroup) settings.getWindow().getDecorView();
        // An ACTION_UP at (1,1), near the top-left corner, goes to the decor view's last-added
        // child. Afterwards the update button must still be present.
        decor.getChildAt(decor.getChildCount() - 1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotNull(settings.findViewById(R.id.btn_update));
        // For a forced update the close icon is hidden too, so the dialog gives no other way out.
        assertEquals(View.GONE, settings.findViewById(R.id.iv_data_error_close).getVisibility());
    }

    @Test
    public void personCenterSavesEachChangeAndTheTrackerFollows() {
        CalorieMainActivity tracker = launch(CalorieMainActivity.class);
        SettingActivity settings = settings(tracker);
        click(settings, R.id.csl_person_center);
        // Person center is opened through settings while the tracker stays alive, so the weight
        // and target labels on it can be checked after each save.
        PersonCenterActivity person = next(settings, PersonCenterActivity.class);

        click(person, R.id.rly_sex);
        click(person, R.id.fl_male);
        click(person, R.id.tv_dialog_save);
        // Choosing male and saving shows 男 and stores sex 0, the opposite of the seeded 1.
        assertEquals("男", text(person, R.id.tv_person_sex));
        assertEquals(0, user().getSex());

        // Each picker is dragged up one row: the next value.
        click(person, R.id.rly_age);
        dragPicker(person.findViewById(R.id.pickerAge), 1);
        click(person, R.id.tv_dialog_save);
        assertEquals(31, user().getAge());
        click(person, R.id.rly_height);
        dragPicker(person.findViewById(R.id.pickerHeight), 1);
        click(person, R.id.tv_dialog_save);
        assertEquals(161, user().getHeight());
        assertEquals("161cm", text(person, R.id.tv_person_height));

        click(person, R.id.rly_weight);
        dragPicker(person.findViewById(R.id.pickerWeight), 1);
        click(person, R.id.tv_dialog_save);
        assertEquals(68.1f, user().getWeight(), 0.001);
        // A weight change also rewrites today's day row and the tracker's weight label, not just
        // the profile.
        assertEquals(68.1f, dayRow(today()).getCurrentWeight(), 0.001);
        assertEquals("68.1", text(tracker, R.id.tv_weight_record));

        click(person, R.id.rly_target_weight);
        dragPicker(person.findViewById(R.id.pickerWeight), -1);
        click(person, R.id.tv_dialog_save);
        assertEquals(59.9f, user().getTargetWeight(), 0.001);
        assertEquals(" /59.9公斤", text(tracker, R.id.tv_target_weight));

        // Weight gain at 1 kg a week.
        click(person, R.id.rly_target);
        click(person, R.id.rl_gain);
        click(person, R.id.tv_dialog_save);
        click(person, R.id.rl_target_three);
        click(person, R.id.tv_dialog_save);
        assertEquals(2, user().getTarget());
        assertEquals(2, user().getWeeklyType());
        assertEquals(2, user().getWeeklyTarget());
        assertEquals("+1.0kg", text(person, R.id.tv_person_weekly_target));

        // Healthy eating drops the target weight and the weekly rate.
        click(person, R.id.rly_target);
        click(person, R.id.rl_healthy);
        click(person, R.id.tv_dialog_save);
        assertEquals(1, user().getTarget());
        assertEquals(0f, user().getTargetWeight(), 0);
        assertEquals(0, user().getWeeklyType());
        assertEquals(View.GONE, person.findViewById(R.id.rly_target_weight).getVisibility());
        assertEquals(View.GONE, tracker.findViewById(R.id.tv_target_weight).getVisibility());
    }

    @Test
    public void weeklyReminderIsSavedShownOnSettingsAndNotifiedAtItsTime() {
        // Started through a controller so the test can later pause and resume settings and see the
        // reminder row refreshed.
        ActivityController<SettingActivity> settingsScreen = start(SettingActivity.class, null);
        SettingActivity settings = settingsScreen.get();
        click(settings, R.id.rly_remind);
        NewNoticeActivity notice = next(settings, NewNoticeActivity.class);
        assertEquals("未开启", text(notice, R.id.tvFrequency));

        // Every week, on Monday and Wednesday.
        click(notice, R.id.cardFrequency);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.clChoose).getVisibility());
        // Positions are 0-based. Period item 1 is 每周, and inside it items 0 and 2 give 周一 and 周三,
        // as the saved text shows.
        chooseItem(notice, 1);
        assertEquals("每周", text(notice, R.id.tvDialogType));
        chooseItem(notice, 0);
        chooseItem(notice, 2);
        click(notice, R.id.tvSure);
        assertEquals("每周 周一 周三", text(notice, R.id.tvFrequency));
        assertEquals(View.GONE, notice.findViewById(R.id.clChoose).getVisibility());

        // Reset goes back to the periods.
        click(notice, R.id.cardFrequency);
        // Item 2 of the periods shows a 31-item list. Reset then returns to the period level
        // titled 提醒频率, and choosing weekly again keeps the Monday and Wednesday picks.
        chooseItem(notice, 2);
        assertEquals(31, ((RecyclerView) notice.findViewById(R.id.rvContent)).getAdapter().getItemCount());
        click(notice, R.id.tvResetFrequency);
        assertEquals("提醒频率", text(notice, R.id.tvDialogType));
        chooseItem(notice, 1);
        click(notice, R.id.tvSure);
        assertEquals("每周 周一 周三", text(notice, R.id.tvFrequency));

        // 下午 08:30, i.e. 20:30.
        float row = 40 * notice.getResources().getDisplayMetrics().density;
        drag(notice.findViewById(R.id.wheelTypeView), -row - 1);
        drag(notice.findViewById(R.id.wheelMinuteView), -30 * row - 1);
        click(notice, R.id.tvSaveFrequency);
        assertTrue(notice.isFinishing());
        // Saving stores a non-empty frequency in SpUtil and finishes the screen. Settings shows
        // the new state only after a pause and resume.
        assertFalse(SpUtil.getFrequency().isEmpty());
        settingsScreen.pause().resume();
        assertEquals("已开启", text(settings, R.id.tv_remind_switch));

        // One alarm, at the next Monday or Wednesday 20:30; delivered then, it posts the notice
        // and sets the following one.
        long at = nextTime(20, 30, Calendar.MONDAY, Calendar.WEDNESDAY);
        assertEquals(List.of(at), alarms());
        assertEquals(0, notifications());
        // Advances the clock one second past the alarm before firing it. The nextTime below is
        // then computed from the later clock and gives the occurrence after the fired one, e.g.
        // next Monday 20:30 after a Wednesday.
        idle(at - System.currentTimeMillis() + 1000);
        ShadowAlarmManager alarmService = shadowOf(alarmManager());
        alarmService.fireAlarm(alarmService.peekNextScheduledAlarm());
        idle();
        assertEquals(1, notifications());
        assertEquals(List.of(nextTime(20, 30, Calendar.MONDAY, Calendar.WEDNESDAY)), alarms());

        // Closing the reminder.
        click(settings, R.id.rly_remind);
        notice = next(settings, NewNoticeActivity.class);
        assertEquals("每周 周一 周三", text(notice, R.id.tvFrequency));
        // Closing the reminder is checked three ways: the text goes back to off, no alarm remains,
        // and settings shows off after a resume.
        click(notice, R.id.tvCloseNotice);
        assertEquals("未开启", text(notice, R.id.tvFrequency));
        assertEquals(List.of(), alarms());
        settingsScreen.pause().resume();
        assertEquals("未开启", text(settings, R.id.tv_remind_switch));
    }

    @Test
    public void reminderSavedInAnEarlierRunIsSetAgainWhenTheAppStarts() {
        // As NewNoticeActivity saved it: every day, at its default time 08:00.
        SpUtil.setFrequency("[{\"type\":\"每天\",\"child\":\"每天\",\"isSelect\":true,\"position\":0}]");
        // Calling onCreate again acts as a fresh start. It must schedule one alarm at the next
        // 08:00: today if run before 08:00, otherwise tomorrow.
        App.getInstance().onCreate();
        assertEquals(List.of(nextTime(8, 0)), alarms());
    }

    @Test
    public void aboutShowsVersionsAndOpensItsPages() {
        SettingActivity settings = settings(launch(CalorieMainActivity.class));
        click(settings, R.id.rly_l_about);
        // started gives the intent the about row sent. Starting AboutActivity from it through a
        // controller allows the pause and resume the rows need before they answer again.
        ActivityController<AboutActivity> aboutScreen = start(AboutActivity.class, started(settings, AboutActivity.class));
        AboutActivity about = aboutScreen.get();
        assertEquals("卡路里", text(about, R.id.tv_about_title_en));
        // The version text holds two numbers; the first matches the app_version 1.0.0 stored on a
        // first run.
        assertEquals("版本 1.0.0 / 2.9.1", text(about, R.id.tv_about_version));

        click(about, R.id.rl_setting_score);
        assertEquals(ContactUsActivity.class.getName(), nextScreen(about));
        aboutScreen.pause().resume();
        click(about, R.id.rl_about_notice);
        assertEquals(AboutNoticeActivity.class.getName(), nextScreen(about));
        aboutScreen.pause().resume();
        click(about, R.id.rl_about_update);
        assertEquals("已是最新版本", toast());
        // The agreement and privacy pages are the maker's server's: its page screen opens, and
        // back from it the rows answer again.
        click(about, R.id.rl_setting_invited);
        assertEquals("UrlTypeUserAgreement", page(about));
        aboutScreen.pause().resume();
        click(about, R.id.rl_test_google);
        assertEquals("UrlTypePrivacy", page(about));
        click(about, R.id.iv_about_back);
        assertTrue(about.isFinishing());
    }

    /** The page (its Enum.UrlType) the maker's page screen was opened for. */
    private static String page(Activity from) {
        // Reads EXTRA_TYPE from the intent that opened UrlPageActivity, e.g. UrlTypeFeedBack for
        // the feedback row.
        return started(from, UrlPageActivity.class).getStringExtra(UrlPageActivity.EXTRA_TYPE);
    }

    /** The next hh:mm of the wall clock, on one of the week days when given. */
    private static long nextTime(int hour, int minute, Integer... weekDays) {
        // Starts from today at hh:mm:00.000 in the default time zone. It adds whole days until the
        // time is in the future and, when week days are given, falls on one of them. A time equal
        // to now counts as past.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        while (at.getTimeInMillis() <= System.currentTimeMillis()
                || (weekDays.length > 0 && !Arrays.asList(weekDays).contains(at.get(Calendar.DAY_OF_WEEK)))) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        return at.getTimeInMillis();
    }

    /** The times of the alarms the alarm service holds. */
    private static List<Long> alarms() {
        List<Long> times = new ArrayList<>();
        // Trigger times in the order the shadow lists them; an empty list means no alarm is set.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        return times;
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    private static int notifications() {
        Context app = RuntimeEnvironment.getApplication();
        // Counts every notification posted so far, as held by the shadowed NotificationManager.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
    }

    /** Taps an item of the reminder chooser's list. */
    private static void chooseItem(NewNoticeActivity notice, int position) {
        // Taps the tvValue view inside the row at that position of rvContent.
        tapRow(notice, R.id.rvContent, position, R.id.tvValue);
    }
}
