/*
 * Follows the app from launch: the splash's agreement dialog and first-run preferences, and the
 * background filling of the food and sport tables from assets. It then covers the ad wait before
 * MainActivity, BrowserUrlActivity opening pushed links, and the notification loop
 * BackgroundService runs while the app is in the background. Splash timing is driven by idling the
 * main looper in fixed steps, while the seeding runs on other threads and is polled with real
 * sleeps. Remote content goes into BFYConfig's static remoteParams and NotifyContentDataBean's
 * instance, and the after-method clears both so no later test inherits them.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;
import com.vr9.cv62.tvl.service.BackgroundService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The app's start: launcher, agreement, splash and its seeding, notification links and the background loop. */
public class StartTest extends AppTestBase {

    /**
     * The Robolectric application, used for the package manager, system services and shadow checks
     * of started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // J1: agree → permission prompt → MainActivity; a second launch goes straight on.
    @Test
    public void firstRunAgreementLeadsToMain() {
        // After agreeing, the first run must have stored the version, the PhoneState flag, today
        // as firstDay and the newUser flag.
        MainActivity first = startFromLauncher().get();
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        assertEquals(today(), PreferenceUtil.getString("firstDay", ""));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));

        // Clearing the shadow's dialog record first means the null check below proves the second
        // launch showed no agreement.
        ShadowAlertDialog.reset();
        SplashActivity again = launch(SplashActivity.class);
        // 1100 ms is past the splash's one-second wait, by which time MainActivity must have been
        // started.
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
        // 100 ms lets the agreement dialog appear before its negative button is pressed. The 2000
        // ms idle after it lets the closing run.
        idle(100);
        agreement().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(2000);
        assertTrue(splash.isFinishing());
        assertNull(nextScreen(splash));
        // The empty default shows that no app_version was stored, unlike after agreeing.
        assertEquals("", PreferenceUtil.getString("app_version", ""));
    }

    // The seeding runs on Splash's own threads; waits until the table holds rows rows.
    private static void waitForRows(Class<?> table, int rows) throws InterruptedException {
        // Polls every 50 ms for at most 10 s. On timeout it returns silently, and the size
        // assertions that follow fail with the counts reached.
        long deadline = System.currentTimeMillis() + 10000;
        while (LitePal.findAll(table).size() < rows && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    // J2: the first splash fills the food and sport tables from the assets, in the background.
    @Test
    public void splashSeedsFoodAndSportTablesOnce() throws Exception {
        // Expected counts are the array lengths of the two asset files, so the test holds for any
        // asset content.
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
        // A fixed half-second sleep gives a second seeding, if one ran, time to add rows before
        // the counts are compared.
        Thread.sleep(500);
        assertEquals(foods, LitePal.findAll(FoodInfo.class).size());
        assertEquals(sports, LitePal.findAll(SportData.class).size());
    }

    // J3: with the ad service showing nothing, the splash waits a second and goes on; the
    // return-to-app ad screen closes at once, and returning to the app opens none.
    @Test
    public void splashShowsNoAdThenGoesOn() {
        // Storing the version a first run stores after agreeing makes the splash skip the
        // agreement, as the first test's second launch shows.
        PreferenceUtil.put("app_version", "1.0.0");
        SplashActivity splash = launch(SplashActivity.class);
        // At 900 ms nothing has started and the ad container is empty. Another 200 ms passes the
        // one-second wait.
        idle(900);
        assertNull(nextScreen(splash));
        assertEquals(0, splash.container.getChildCount());
        idle(200);
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // Launched directly, the ad screen finishes at once when no ad is shown.
        assertTrue(launch(SplashAdActivity.class).isFinishing());

        ActivityController<MainActivity> main = main();
        // Stopping and restarting MainActivity, with an idle second on each side, models leaving
        // the app and coming back. No screen may start on the return.
        main.pause().stop();
        idle(1000);
        main.start().resume();
        idle(1000);
        assertNull(nextScreen(main.get()));
    }

    // J4: a pushed link opens in the browser (a local notification's: backgroundNotificationLoop).
    @Test
    public void pushedLinkOpens() throws Exception {
        // The push service, another process, may start it.
        assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, BrowserUrlActivity.class), 0).exported);
        // the push SDK left the link in the preferences
        ComponentName browser = installBrowser();
        // The %20 in the stored link must arrive as a space in the started VIEW intent. The intent
        // must also resolve to the browser installBrowser registered.
        PreferenceUtil.put("notifyUrl", "https://example.com/sale%20today");
        BrowserUrlActivity push = launch(BrowserUrlActivity.class);
        Intent view = shadowOf(push).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/sale today", view.getDataString());
        assertEquals(browser, view.resolveActivity(app.getPackageManager()));
        // Opening a pushed link also sets banService, then the activity finishes.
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

        // With no extras and no stored link, the activity only finishes.
        BrowserUrlActivity empty = launch(BrowserUrlActivity.class);
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());

        // With go=alipay before any app handles the alipays scheme, nothing is started.
        Intent alipay = new Intent(app, BrowserUrlActivity.class).putExtra("go", "alipay")
                .putExtra("url", "alipays://platformapi/startapp?appId=1");
        BrowserUrlActivity b = launch(BrowserUrlActivity.class, alipay);
        assertTrue(b.isFinishing());
        assertNull(shadowOf(b).getNextStartedActivity());

        // With Alipay on the phone its link opens; a cut-off intent address, or one no app opens, just closes.
        ComponentName zfb = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(zfb);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(zfb, filter);
        // checkActivities(true) makes Robolectric fail startActivity for intents that no installed
        // activity resolves. The loop below relies on this.
        shadowOf(app).checkActivities(true);
        assertEquals(zfb, shadowOf(launch(BrowserUrlActivity.class, alipay)).getNextStartedActivity().resolveActivity(app.getPackageManager()));
        // The first address lacks the intent syntax's closing end part. The second has a scheme no
        // registered activity opens. Both must close without starting anything.
        for (String url : new String[]{"intent://pay#Intent;scheme=alipays", "weixin://dl/business/?t=1"}) {
            BrowserUrlActivity c = launch(BrowserUrlActivity.class, new Intent(alipay).putExtra("url", url));
            assertTrue(url, c.isFinishing());
            assertNull(shadowOf(c).getNextStartedActivity());
        }
    }

    @After
    public void clearRemoteContent() {
        // Both are static, so a value set by one test would otherwise reach the next.
        ReflectionHelpers.setStaticField(BFYConfig.class, "remoteParams", null);
        NotifyContentDataBean.setInstance(null);
    }

    // J5: in the background one notification loop posts the remote notifyLocalJson items in
    // turn, after 5 s and then every 40 s; a tap opens the splash with the item's link (J4);
    // back in front the loop stops.
    @Test
    public void backgroundNotificationLoop() throws Exception {
        String items = "{\"data\":[{\"title\":\"喝水提醒\",\"content\":\"该喝水了\",\"url\":\"https://example.com/water\"},"
                + "{\"title\":\"今日运动提醒\",\"content\":\"动一动\",\"url\":\"https://example.com/sport\"}]}";
        // The two items are placed in remoteParams under notifyLocalJson, as a JSON string rather
        // than a nested object.
        ReflectionHelpers.setStaticField(BFYConfig.class, "remoteParams", new JSONObject().put("notifyLocalJson", items));
        ActivityController<MainActivity> main = startFromLauncher();
        main.pause().stop();
        // Going to the background starts BackgroundService.
        assertEquals(BackgroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted at 4900 ms. The first item is posted by 5100 ms and the second by
        // 45100 ms, titled 今日运动提醒 because items are posted in turn.
        idle(4900);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        idle(200);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        idle(40000);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        Notification second = shadowOf(nm).getAllNotifications().get(1);
        assertEquals("今日运动提醒", second.extras.getString(Notification.EXTRA_TITLE));
        main.start().resume();
        idle(1000);
        // Once the app is back in front, no main-looper task remains scheduled, so the loop has
        // stopped.
        assertFalse(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);

        // The second notification's saved content intent is replayed into a new splash, as a tap
        // on it would do.
        SplashActivity splash = launch(SplashActivity.class, shadowOf(second.contentIntent).getSavedIntent());
        idle(1100);
        // notifyTitle keeps the first five characters of the six-character title.
        assertEquals("今日运动提", PreferenceUtil.getString("notifyTitle", ""));
        MainActivity again = next(splash, MainActivity.class);
        // appNotifyType is 0 once MainActivity has gone on to UrlActivity, whose WebView loads the
        // second item's url.
        assertEquals(0, App.appNotifyType);
        WebView web = next(again, UrlActivity.class).findViewById(R.id.wv_url);
        assertEquals("https://example.com/sport", shadowOf(web).getLastLoadedUrl());
    }
}
