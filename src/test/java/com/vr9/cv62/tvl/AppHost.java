package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Shared steps of the start tests and the launcher: the way a user gets from the launcher icon
 * to MainActivity, and the profile row onboarding leaves behind.
 */
public class AppHost {

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets wall-clock time pass. The app's double-tap guards and Back timing read
     * System.currentTimeMillis, which the looper's idling does not move.
     */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The agreement dialog on screen, or fails. */
    static AlertDialog agreement() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("agreement dialog", dialog);
        return dialog;
    }

    /** Taps "agree" and answers the system prompt that follows by granting everything. */
    static void acceptAgreement(Activity splash) {
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("permission prompt", request);
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** Launcher → splash → agreement accepted → the intent splash starts MainActivity with. */
    static Intent startFromLauncher() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle(100);
        acceptAgreement(splash.get());
        idle(1100);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("splash went on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** MainActivity as the splash opens it, looper idled past its 300 ms checks. */
    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        return main;
    }

    /** The profile FirstActivity hands on to TargetActivity, not saved yet. */
    static UserInfo profileForm() {
        UserInfo user = new UserInfo();
        user.setTime(today());
        user.setSex(1);
        user.setAge(30);
        user.setHeight(165);
        user.setInitialWeight(60);
        user.setWeight(60);
        return user;
    }

    /** Measures and lays the window out at phone size (1080 x 1920), as a frame would. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The profile row onboarding saves (a 30 year old woman, 165 cm, 60 kg aiming for 55 kg). */
    static UserInfo profile() {
        UserInfo user = profileForm();
        user.setTarget(0);
        user.setTargetWeight(55);
        user.setWeeklyType(1);
        user.setWeeklyTarget(1);
        user.save();
        return user;
    }

    /** Every non-empty TextView text shown under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A browser on the phone, for links handed to the system. */
    static ComponentName installBrowser() {
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, filter);
        return browser;
    }
}
