/*
 * Tests MainActivity, built through the base class's main(). Tab switching goes through the tab
 * helper, which clicks a tab container and fetches the fragment at a given index of getFragments.
 * Other tests cover the launch ad, the notification prompt, the double-Back exit timer, the Home
 * banner's three pages and the guide articles they lead to. System behaviour is controlled through
 * Robolectric shadows: notification permission on the NotificationManager, and toasts and started
 * or stopped services on the application. The exit timer is moved back by setting mExitTime
 * through reflection. Screens started by a tap are read from the shadow's next started activity
 * rather than shown.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.service.BackgroundService;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** MainActivity: its four tabs, the launch ad and prompts, and what the tabs open. */
public class MainTabsTest extends AppTestBase {

    /**
     * The click is followed by a short idle so the fragment change has run before the lookup. The
     * caller must pass the index that matches the container id.
     */
    private static Fragment tab(MainActivity main, int id, int index) {
        main.findViewById(id).performClick();
        idle(100);
        return main.getFragments().get(index);
    }

    // J6: the Text tab opens first; each tab button shows its fragment, laid out, and hides the others.
    @Test
    public void tabsSwitch() {
        MainActivity main = main().get();
        RadioButton[] radios = {main.rbt_main_home, main.rbt_main_specification, main.rbt_main_weekly, main.rbt_main_history};
        assertTrue(main.getFragments().get(1).isVisible());
        assertTrue(radios[1].isChecked());
        // The list ends on rl_main_beats again, so a tab that was hidden once is also checked on
        // being shown again.
        int[] ids = {R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_weekly, R.id.rl_main_setting, R.id.rl_main_beats};
        for (int id : ids) {
            // Maps each container to its fragment index: beats 0, rhythm 1, weekly 2, setting 3.
            int index = id == R.id.rl_main_beats ? 0 : id == R.id.rl_main_rhythm ? 1 : id == R.id.rl_main_weekly ? 2 : 3;
            View shown = tab(main, id, index).getView();
            layout(main);
            // A height above zero after layout shows the fragment was actually measured and laid
            // out.
            assertTrue(shown.getHeight() > 0);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == index, radios[i].isChecked());
                Fragment f = main.getFragments().get(i);
                // Every other fragment must be either not added or hidden.
                assertEquals(i == index, f.isAdded() && f.isVisible());
            }
        }
    }

    // J7: the launch interstitial: the ad service has none, so MainActivity stays as it is.
    @Test
    public void launchAdShowsNothing() {
        MainActivity main = main().get();
        idle(1000);
        assertFalse(main.isFinishing());
        // No screen was started during the idle.
        assertNull(nextScreen(main));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // A single decor child means no ad view was laid over the content.
        assertEquals(1, decor.getChildCount());
    }

    // J8: with notifications off, the prompt shows once and its button opens the system setting.
    @Test
    public void notificationPrompt() {
        Context app = RuntimeEnvironment.getApplication();
        // Notification permission is turned off on the shadowed NotificationManager before
        // MainActivity starts.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = main().get();
        // MainActivity records the disabled state in the allowNotify preference.
        assertFalse(PreferenceUtil.getBoolean("allowNotify", true));
        View button = main.findViewById(R.id.btn_update);
        assertTrue(button.isShown());
        button.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        idle(100);
        // The prompt is dismissed once its button has opened the settings screen.
        assertNull(main.findViewById(R.id.btn_update));

        MainActivity again = main().get();
        // A second launch does not show the prompt again.
        assertNull(again.findViewById(R.id.btn_update));
    }

    // J9: no update or policy badge; Back twice within 2 s leaves, slower presses only warn.
    @Test
    public void badgesAndDoubleBackExit() {
        MainActivity main = main().get();
        assertEquals(View.GONE, main.viewTag.getVisibility());
        assertEquals(View.GONE, main.iv_new_update.getVisibility());
        String warn = main.getString(R.string.press_exit_again);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(warn, ShadowToast.getTextOfLatestToast());
        // 2.1 s pass before the next press
        ReflectionHelpers.setField(main, "mExitTime", System.currentTimeMillis() - 2100);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(warn, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        // Exiting also stops BackgroundService.
        assertEquals(BackgroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    // J10: Home shows the week around today; banner page 0 opens onboarding without a profile
    // and the tracker with one, pages 1 and 2 the two guides.
    @Test
    public void homeWeekAndBanner() {
        MainActivity main = main().get();
        View home = tab(main, R.id.rl_main_beats, 0).getView();
        String today = today();
        assertEquals(new SimpleDateFormat("yyyy,MM").format(new Date()), text(home, R.id.tv_month));
        // The day is the part of today() from index 8 on. It sits in the fourth slot, with the
        // seventh slot three days later.
        assertEquals(today.substring(8), text(home, R.id.tv_day_four));
        assertEquals(CommonUtil.getWeek(today), text(home, R.id.tv_four));
        assertEquals(CommonUtil.getWeek(CommonUtil.getDateAfter(today, 3)), text(home, R.id.tv_seven));

        layout(main);
        // The banner's first child is its ViewPager, holding the three pages.
        ViewGroup pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getChildCount());
        // Run before each tap, since every tap here is expected to open a screen.
        clearTapGuards();
        pager.getChildAt(0).performClick();
        assertEquals(FirstActivity.class.getName(), nextScreen(main));
        // The same page 0 now leads to the tracker, as a profile exists.
        saveProfile(today(), 1, 165, 60, 60, 0, 55);
        clearTapGuards();
        pager.getChildAt(0).performClick();
        assertEquals(CalorieMainActivity.class.getName(), nextScreen(main));
        for (int page = 1; page <= 2; page++) {
            clearTapGuards();
            pager.getChildAt(page).performClick();
            Intent guide = started(main, GuideActivity.class);
            // Page 1 opens guide position 0 and page 2 position 1.
            assertEquals(page - 1, guide.getIntExtra("position", -1));
        }
    }

    // J11: each guide shows its tips and opens its article, a tall image of its own ratio.
    @Test
    public void guidesOpenArticles() {
        // Width:height ratios of the two articles' images.
        String[] ratios = {"375:1932", "375:2583"};
        int[] buttons = {R.id.tv_to_see_1, R.id.tv_to_see_2};
        for (int position = 0; position < 2; position++) {
            clearTapGuards();
            GuideActivity guide = launch(GuideActivity.class, "position", position);
            assertEquals(position == 0, guide.csl_tips_1.getVisibility() == View.VISIBLE);
            assertEquals(position == 1, guide.csl_tips_2.getVisibility() == View.VISIBLE);
            guide.findViewById(buttons[position]).performClick();
            MessageActivity article = next(guide, MessageActivity.class);
            assertEquals(ratios[position], ((ConstraintLayout.LayoutParams) article.iv_message.getLayoutParams()).dimensionRatio);
            layout(article);
            String[] wh = ratios[position].split(":");
            // After layout the image keeps its ratio: 1932 / 375 ≈ 5.15 for the first article and
            // 2583 / 375 ≈ 6.89 for the second.
            assertEquals(Integer.parseInt(wh[1]) / (double) Integer.parseInt(wh[0]),
                    article.iv_message.getHeight() / (double) article.iv_message.getWidth(), 0.01);
            article.iv_back.performClick();
            // The back button closes the article.
            assertTrue(article.isFinishing());
        }
    }

    // J12, J14: the Text and Setting tabs show the maker's views (stand-ins). (J13, the Ruler
    // tab's cookbook: CookbookTest.)
    @Test
    public void textAndSettingTabs() {
        MainActivity main = main().get();
        // Fragment 1, shown at launch, is read without switching tabs. The Setting tab, index 3,
        // is switched to first.
        assertTrue(texts(main.getFragments().get(1).getView()).contains("YOUR_APP_KEY"));
        List<String> settings = texts(tab(main, R.id.rl_main_setting, 3).getView());
        // The message lists all texts found, to show what the tab held on failure.
        assertTrue(settings.toString(), settings.contains("YOUR_APP_KEY") && settings.contains("保活文案"));
    }
}
