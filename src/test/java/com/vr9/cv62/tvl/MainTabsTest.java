package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.service.BackgroundService;
import com.vr9.cv62.tvl.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** MainActivity: its four tabs, the launch ad and prompts, and what the tabs open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static Fragment tab(MainActivity main, int id, int index) {
        main.findViewById(id).performClick();
        AppHost.idle(100);
        return main.getFragments().get(index);
    }

    // J6: the Text tab opens first; each tab button shows its fragment and hides the others.
    @Test
    public void tabsSwitch() {
        MainActivity main = AppHost.main().get();
        RadioButton[] radios = {main.rbt_main_home, main.rbt_main_specification, main.rbt_main_weekly, main.rbt_main_history};
        assertTrue(main.getFragments().get(1).isVisible());
        assertTrue(radios[1].isChecked());
        int[] ids = {R.id.rl_main_beats, R.id.rl_main_rhythm, R.id.rl_main_weekly, R.id.rl_main_setting, R.id.rl_main_beats};
        for (int id : ids) {
            int index = id == R.id.rl_main_beats ? 0 : id == R.id.rl_main_rhythm ? 1 : id == R.id.rl_main_weekly ? 2 : 3;
            tab(main, id, index);
            for (int i = 0; i < 4; i++) {
                assertEquals(i == index, radios[i].isChecked());
                Fragment f = main.getFragments().get(i);
                assertEquals(i == index, f.isAdded() && f.isVisible());
            }
        }
    }

    // J7: the launch interstitial: the ad service has none, so MainActivity stays as it is.
    @Test
    public void launchAdShowsNothing() {
        MainActivity main = AppHost.main().get();
        AppHost.idle(1000);
        assertFalse(main.isFinishing());
        assertNull(started(main));
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        assertEquals(1, decor.getChildCount());
    }

    // J8: with notifications off, the prompt shows once and its button opens the system setting.
    @Test
    public void notificationPrompt() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = AppHost.main().get();
        assertFalse(PreferenceUtil.getBoolean("allowNotify", true));
        View button = main.findViewById(R.id.btn_update);
        assertTrue(button.isShown());
        button.performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        AppHost.idle(100);
        assertNull(main.findViewById(R.id.btn_update));

        MainActivity again = AppHost.main().get();
        assertNull(again.findViewById(R.id.btn_update));
    }

    // J9: no update or policy badge; Back twice within 2 s leaves, slower presses only warn.
    @Test
    public void badgesAndDoubleBackExit() {
        MainActivity main = AppHost.main().get();
        assertEquals(View.GONE, main.viewTag.getVisibility());
        assertEquals(View.GONE, main.iv_new_update.getVisibility());
        String warn = main.getString(R.string.press_exit_again);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(warn, ShadowToast.getTextOfLatestToast());
        AppHost.sleep(2100);
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(warn, ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
        assertEquals(BackgroundService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    // J10: Home shows the week around today; banner page 0 opens onboarding without a profile
    // and the tracker with one, pages 1 and 2 the two guides.
    @Test
    public void homeWeekAndBanner() {
        MainActivity main = AppHost.main().get();
        View home = tab(main, R.id.rl_main_beats, 0).getView();
        String today = AppHost.today();
        assertEquals(new SimpleDateFormat("yyyy,MM").format(new Date()),
                ((TextView) home.findViewById(R.id.tv_month)).getText().toString());
        assertEquals(today.substring(8), ((TextView) home.findViewById(R.id.tv_day_four)).getText().toString());
        assertEquals(CommonUtil.getWeek(today), ((TextView) home.findViewById(R.id.tv_four)).getText().toString());
        assertEquals(CommonUtil.getWeek(CommonUtil.getDateAfter(today, 3)),
                ((TextView) home.findViewById(R.id.tv_seven)).getText().toString());

        AppHost.layout(main);
        ViewGroup pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getChildCount());
        AppHost.sleep(510);
        pager.getChildAt(0).performClick();
        assertEquals(FirstActivity.class.getName(), started(main));
        AppHost.profile();
        AppHost.sleep(510);
        pager.getChildAt(0).performClick();
        assertEquals(CalorieMainActivity.class.getName(), started(main));
        for (int page = 1; page <= 2; page++) {
            AppHost.sleep(510);
            pager.getChildAt(page).performClick();
            Intent guide = shadowOf(main).getNextStartedActivity();
            assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
            assertEquals(page - 1, guide.getIntExtra("position", -1));
        }
    }

    // J11: each guide shows its tips and opens its article, a tall image of its own ratio.
    @Test
    public void guidesOpenArticles() {
        String[] ratios = {"375:1932", "375:2583"};
        int[] buttons = {R.id.tv_to_see_1, R.id.tv_to_see_2};
        for (int position = 0; position < 2; position++) {
            AppHost.sleep(510);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class).putExtra("position", position);
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
            assertEquals(position == 0, guide.csl_tips_1.getVisibility() == View.VISIBLE);
            assertEquals(position == 1, guide.csl_tips_2.getVisibility() == View.VISIBLE);
            guide.findViewById(buttons[position]).performClick();
            Intent toArticle = shadowOf(guide).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), toArticle.getComponent().getClassName());
            MessageActivity article = Robolectric.buildActivity(MessageActivity.class, toArticle).setup().get();
            assertEquals(ratios[position], ((ConstraintLayout.LayoutParams) article.iv_message.getLayoutParams()).dimensionRatio);
            AppHost.layout(article);
            String[] wh = ratios[position].split(":");
            assertEquals(Integer.parseInt(wh[1]) / (double) Integer.parseInt(wh[0]),
                    article.iv_message.getHeight() / (double) article.iv_message.getWidth(), 0.01);
            article.iv_back.performClick();
            assertTrue(article.isFinishing());
        }
    }

    // J12, J13, J14: the Text, Ruler and Setting tabs show the maker's views (stand-ins) and
    // the cookbook poster.
    @Test
    public void textRulerAndSettingTabs() {
        MainActivity main = AppHost.main().get();
        assertTrue(AppHost.texts(main.getFragments().get(1).getView()).contains("YOUR_APP_KEY"));

        View ruler = tab(main, R.id.rl_main_weekly, 2).getView();
        List<String> poster = AppHost.texts(ruler);
        assertTrue(poster.toString(), poster.contains("美食菜谱") && poster.contains("查看菜谱"));
        // the licence check refuses, so its notice shows
        assertTrue(ruler.findViewById(R.id.tvSecurity).isShown());
        AppHost.sleep(510);
        ruler.findViewById(R.id.button_go).performClick();
        assertEquals("com.raldator.cookbook.ui.CookbookItemActivity", started(main));

        List<String> settings = AppHost.texts(tab(main, R.id.rl_main_setting, 3).getView());
        assertTrue(settings.toString(), settings.contains("YOUR_APP_KEY") && settings.contains("保活文案"));
    }
}
