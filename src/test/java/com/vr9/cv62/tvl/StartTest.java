package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;
import com.vr9.cv62.tvl.service.BackgroundService;

import org.json.JSONArray;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The app's start: launcher, agreement, splash and its seeding, notification links and the background loop. */
public class StartTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    // J1: agree → permission prompt → MainActivity; a second launch goes straight on.
    @Test
    public void firstRunAgreementLeadsToMain() {
        Intent toMain = startFromLauncher();
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(today(), PreferenceUtil.getString("firstDay", ""));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        MainActivity first = launch(MainActivity.class, toMain);

        ShadowAlertDialog.reset();
        SplashActivity again = launch(SplashActivity.class);
        idle(1100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), nextScreen(again));
        // the splash closes the screens left from before
        assertTrue(first.isFinishing());
    }

    // J1: refusing the agreement closes the app and stores nothing.
    @Test
    public void refusingTheAgreementCloses() {
        SplashActivity splash = launch(SplashActivity.class);
        idle(100);
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(2000);
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    // The seeding runs on Splash's own threads; waits until the table holds rows rows.
    private static void waitForRows(Class<?> table, int rows) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (LitePal.findAll(table).size() < rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    // J2: the first splash fills the food and sport tables from the assets, in the background.
    @Test
    public void splashSeedsFoodAndSportTablesOnce() throws Exception {
        int foods = new JSONArray(asset("yk_foodnutrition.json")).length();
        int sports = new JSONArray(asset("exercise.json")).length();
        launch(SplashActivity.class);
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
        launch(SplashActivity.class);
        Thread.sleep(500);
        assertEquals(foods, LitePal.findAll(FoodInfo.class).size());
        assertEquals(sports, LitePal.findAll(SportData.class).size());
    }

    // J3: with the ad service showing nothing, the splash waits a second and goes on; the
    // return-to-app ad screen closes at once, and returning to the app opens none.
    @Test
    public void splashShowsNoAdThenGoesOn() {
        PreferenceUtil.put("app_version", "1.0.0");
        SplashActivity splash = launch(SplashActivity.class);
        idle(900);
        assertNull(nextScreen(splash));
        assertEquals(0, splash.container.getChildCount());
        idle(200);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        assertTrue(launch(SplashAdActivity.class).isFinishing());

        ActivityController<MainActivity> main = main();
        main.pause().stop();
        idle(1000);
        main.start().resume();
        idle(1000);
        assertNull(nextScreen(main.get()));
    }

    // J4: a local notification's link opens in UrlActivity; a pushed one in the browser.
    @Test
    public void notificationLinksOpen() {
        PreferenceUtil.put("app_version", "1.0.0");
        Intent tap = new Intent(app, SplashActivity.class)
                .putExtra("url", "https://example.com/tips").putExtra("title", "今日健康提示");
        SplashActivity splash = launch(SplashActivity.class, tap);
        idle(1100);
        assertEquals("今日健康提", PreferenceUtil.getString("notifyTitle", ""));
        MainActivity main = next(splash, MainActivity.class);
        assertEquals(0, App.appNotifyType);
        UrlActivity page = next(main, UrlActivity.class);
        WebView web = page.findViewById(R.id.wv_url);
        assertEquals("https://example.com/tips", shadowOf(web).getLastLoadedUrl());

        // a push: the SDK left the link in the preferences
        ComponentName browser = installBrowser();
        PreferenceUtil.put("notifyUrl", "https://example.com/sale%20today");
        BrowserUrlActivity push = launch(BrowserUrlActivity.class);
        Intent view = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/sale today", view.getDataString());
        assertEquals(browser, view.resolveActivity(app.getPackageManager()));
        assertTrue(PreferenceUtil.getBoolean("banService", false));
        assertTrue(push.isFinishing());
    }

    // J4 rules: a tracking link opens its "&url=" target; no link, or Alipay missing, just closes.
    @Test
    public void browserUrlBranches() {
        installBrowser();
        Intent tracked = new Intent(app, BrowserUrlActivity.class).putExtra("go", "systemBrowser")
                .putExtra("url", "https://t.example/?id=1&url=https%3A%2F%2Fshop.example%2Fp");
        BrowserUrlActivity a = launch(BrowserUrlActivity.class, tracked);
        assertEquals("https://shop.example/p", shadowOf(a).getNextStartedActivity().getDataString());

        BrowserUrlActivity empty = launch(BrowserUrlActivity.class);
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());

        Intent alipay = new Intent(app, BrowserUrlActivity.class).putExtra("go", "alipay")
                .putExtra("url", "alipays://platformapi/startapp?appId=1");
        BrowserUrlActivity b = launch(BrowserUrlActivity.class, alipay);
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    // J5: in the background the notification loop runs (every 40 s after 5 s); the remote
    // notification content never arrives, so nothing is posted; back in front it stops.
    @Test
    public void backgroundNotificationLoop() {
        ActivityController<MainActivity> main = main();
        main.pause().stop();
        assertEquals(BackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        idle(100);
        assertEquals(4900, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis(), 50);
        idle(4900);
        assertEquals(40000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis(), 50);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        main.start().resume();
        idle(1000);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
