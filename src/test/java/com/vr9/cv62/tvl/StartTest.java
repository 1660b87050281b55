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
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;
import com.vr9.cv62.tvl.service.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start: launcher, agreement, splash, notification links and the background loop. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    // J1: agree → permission prompt → MainActivity; a second launch goes straight on.
    @Test
    public void firstRunAgreementLeadsToMain() {
        Intent toMain = AppHost.startFromLauncher();
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(AppHost.today(), PreferenceUtil.getString("firstDay", ""));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        MainActivity first = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();

        ShadowAlertDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idle(1100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), started(again));
        // the splash closes the screens left from before
        assertTrue(first.isFinishing());
    }

    // J1: refusing the agreement closes the app and stores nothing.
    @Test
    public void refusingTheAgreementCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idle(100);
        AppHost.agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(2000);
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    // J3: with the ad service showing nothing, the splash waits a second and goes on; the
    // return-to-app ad screen closes at once, and returning to the app opens none.
    @Test
    public void splashShowsNoAdThenGoesOn() {
        PreferenceUtil.put("app_version", "1.0.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.idle(900);
        assertNull(started(splash));
        assertEquals(0, splash.container.getChildCount());
        AppHost.idle(200);
        assertEquals(MainActivity.class.getName(), started(splash));

        assertTrue(Robolectric.buildActivity(SplashAdActivity.class).setup().get().isFinishing());

        ActivityController<MainActivity> main = AppHost.main();
        main.pause().stop();
        AppHost.idle(1000);
        main.start().resume();
        AppHost.idle(1000);
        assertNull(started(main.get()));
    }

    // J4: a local notification's link opens in UrlActivity; a pushed one in the browser.
    @Test
    public void notificationLinksOpen() {
        PreferenceUtil.put("app_version", "1.0.0");
        Intent tap = new Intent(app, SplashActivity.class)
                .putExtra("url", "https://example.com/tips").putExtra("title", "今日健康提示");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        AppHost.idle(1100);
        assertEquals("今日健康提", PreferenceUtil.getString("notifyTitle", ""));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertEquals(0, App.appNotifyType);
        Intent toUrl = shadowOf(main).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), toUrl.getComponent().getClassName());
        UrlActivity page = Robolectric.buildActivity(UrlActivity.class, toUrl).setup().get();
        WebView web = page.findViewById(R.id.wv_url);
        assertEquals("https://example.com/tips", shadowOf(web).getLastLoadedUrl());

        // a push: the SDK left the link in the preferences
        ComponentName browser = AppHost.installBrowser();
        PreferenceUtil.put("notifyUrl", "https://example.com/sale%20today");
        BrowserUrlActivity push = Robolectric.buildActivity(BrowserUrlActivity.class).setup().get();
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
        AppHost.installBrowser();
        Intent tracked = new Intent(app, BrowserUrlActivity.class).putExtra("go", "systemBrowser")
                .putExtra("url", "https://t.example/?id=1&url=https%3A%2F%2Fshop.example%2Fp");
        BrowserUrlActivity a = Robolectric.buildActivity(BrowserUrlActivity.class, tracked).setup().get();
        assertEquals("https://shop.example/p", shadowOf(a).getNextStartedActivity().getDataString());

        BrowserUrlActivity empty = Robolectric.buildActivity(BrowserUrlActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());

        Intent alipay = new Intent(app, BrowserUrlActivity.class).putExtra("go", "alipay")
                .putExtra("url", "alipays://platformapi/startapp?appId=1");
        BrowserUrlActivity b = Robolectric.buildActivity(BrowserUrlActivity.class, alipay).setup().get();
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    // J5: in the background the notification loop runs (every 40 s after 5 s); the remote
    // notification content never arrives, so nothing is posted; back in front it stops.
    @Test
    public void backgroundNotificationLoop() {
        ActivityController<MainActivity> main = AppHost.main();
        main.pause().stop();
        assertEquals(BackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        AppHost.idle(100);
        assertEquals(4900, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis(), 50);
        AppHost.idle(4900);
        assertEquals(40000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis()
                - android.os.SystemClock.uptimeMillis(), 50);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        main.start().resume();
        AppHost.idle(1000);
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
    }
}
