/*
 * Base for every Robolectric test class here. Its static helpers start activities through
 * ActivityController and record each one in a shared list; destroyLaunched tears that list down
 * after every test, and clearGuards resets static tap timers and FileProvider's cache before each
 * one. Most helpers end by idling the main looper, so posted work has run before a test reads
 * views. Screen helpers read started intents from Robolectric's shadows, while data helpers write
 * profiles, preferences and JSON lists into the app's own storage.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldator.cookbook.ui.CookbookUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.UserInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.DataConstant;
import com.vr9.cv62.tvl.utils.FastClickHelper;
import com.vr9.cv62.tvl.utils.LitepalUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * Shared steps of the tests and the launcher: screens started as the app starts them (and
 * destroyed after each test), the main looper, taps and texts, the profile onboarding saves, the
 * day rows the tracker keeps, and the way from the launcher icon to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    // Activities a test started; destroyed after it, because the utilcode library keeps its
    // activity list (ActivityUtils.getTopActivity) in static state across tests.
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    // The main screen the tracker was last opened from.
    protected static MainActivity host;

    @Before
    public void clearGuards() {
        clearTapGuards();
        // FileProvider keeps its roots in static state, and each test has its own storage folder.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @After
    public void destroyLaunched() {
        // Works newest first, so screens are torn down before the ones that started them.
        // Controllers already destroyed, such as the splash in startFromLauncher, are skipped.
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).get().isDestroyed()) {
                launched.get(i).pause().stop().destroy();
            }
        }
        // The list is static, so it is emptied here to keep one test's controllers out of the
        // next.
        launched.clear();
    }

    /**
     * The double-tap guards keep the wall-clock time of the last tap in static state, across
     * tests too: clearing them lets the next tap through without waiting half a second.
     */
    protected static void clearTapGuards() {
        // The field names must match these classes' static fields exactly, or setStaticField
        // fails.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(FastClickHelper.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(CookbookUtils.class, "lastClickTime", 0L);
    }

    // ---- screens ----

    protected static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; the idle call that follows
        // runs whatever those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Recorded before idling, so the activity is still destroyed after the test even if the
        // idle throws.
        launched.add(controller);
        idle();
        return controller;
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** Launches with extras given as name, value pairs (String or Integer values). */
    protected static <T extends Activity> T launch(Class<T> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // extras must hold name, value pairs, so its length must be even; any value that is not an
        // Integer is cast to String.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return launch(cls, intent);
    }

    /** The next screen the activity started, checked by class. */
    protected static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be checked only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the activity started, checked and brought up as the app would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return launch(screen, started(from, screen));
    }

    /** The class (or, without one, the action) of the next screen started, or null. */
    protected static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Implicit intents, such as share or view actions, have no component, so their action is
        // returned instead.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** MainActivity as the splash opens it, looper idled past its 300 ms checks. */
    protected static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = start(MainActivity.class, null);
        idle(500);
        return main;
    }

    /** The way the Home banner opens the tracker: CalorieMainActivity.startActivity from MainActivity. */
    protected static <T extends Activity> T openTracker(Class<T> expected) {
        // Kept in the static host field so tests can later inspect the MainActivity the tracker
        // was opened from.
        host = launch(MainActivity.class);
        CalorieMainActivity.startActivity(host);
        return next(host, expected);
    }

    // ---- the looper and the views ----

    /** Runs what is due on the main thread. */
    protected static void idle() {
        // Runs only tasks that are already due; delayed ones wait for idle(millis).
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        // Advances the looper clock by millis and runs everything that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Measures and lays the window out at phone size (1080 x 1920), as a frame would. */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the phone size whatever the views ask for, so lists create rows that
        // findViewHolderForAdapterPosition can return.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The row at position of a list, laid out. */
    protected static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        // position must be among the rows laid out within the 1920 px height, because a row not
        // bound there has no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps a view of the activity or of a layer (dialog) shown over it. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(root.findViewById(id));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    protected static String toast() {
        // A toast must have been shown during the test for there to be a latest one to read.
        return text(ShadowToast.getLatestToast().getView(), android.R.id.message);
    }

    /** Presses the keypad keys of dialog_edit for the digits of amount. */
    protected static void type(Activity activity, String amount) {
        // Indexed by digit, so keys[c - '0'] maps '0' to the zero key and '7' to the seven key;
        // amount must contain digits only.
        int[] keys = {R.id.tv_edit_zero, R.id.tv_edit_one, R.id.tv_edit_two, R.id.tv_edit_three, R.id.tv_edit_four,
                R.id.tv_edit_five, R.id.tv_edit_six, R.id.tv_edit_seven, R.id.tv_edit_eight, R.id.tv_edit_nine};
        for (char c : amount.toCharArray()) {
            click(activity.findViewById(keys[c - '0']));
        }
    }

    /** The first view in root showing exactly this text, or null. */
    private static View findText(View root, String text) {
        // Searches depth first, parent before children, and matches only whole, exact texts.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every non-empty TextView text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is invisible or gone adds nothing, and neither do its children.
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

    /** Taps the view viewId in the row at position of the list listId. */
    protected static void tapRow(Activity activity, int listId, int position, int viewId) {
        click(row(activity, activity.findViewById(listId), position).findViewById(viewId));
    }

    /** Waits for a search screen's list field table, which it loads on a thread of its own. */
    protected static void awaitTable(Activity search, String table) throws InterruptedException {
        // Polls up to 100 times at 50 ms intervals, about five seconds, reading the field by name
        // as a List. It returns quietly if the list is still empty, leaving the caller's
        // assertions to catch that.
        for (int i = 0; i < 100 && ((List<?>) ReflectionHelpers.getField(search, table)).isEmpty(); i++) {
            Thread.sleep(50);
        }
    }

    /** Types keyword into a search screen's box and presses the keyboard's search key. */
    protected static void search(Activity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Delivers the search action to the field's editor-action listener, as the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The "删除" item of a swipe list row's menu. */
    protected static View deleteItem(View row) {
        View found = findText(row, "删除");
        // Climbs from the matched text to the first ancestor with a click listener, which is the
        // menu item that reacts; the text must be present in the row.
        while (!found.hasOnClickListeners()) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** A slow drag (no fling) of dy pixels over the view, then time for it to settle. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move comes 5 s after the down, and the release 5 s later at the same point, so the
        // velocity tracker sees almost no speed and a ScrollPickerView settles instead of
        // flinging.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10000, MotionEvent.ACTION_UP, x, y + dy, 0));
        // One second of looper time lets settle animations finish and report.
        idle(1000);
    }

    /** Drags a scroll picker up by the given number of rows (5 rows show), as a finger would. */
    protected static void dragPicker(View picker, int rows) {
        // A row is a fifth of the height in integer pixels, as in ScrollPickerView.getItemHeight.
        // With height 500 and rows 2 the drag is -200 px, moving the selection two items on.
        drag(picker, -rows * (picker.getHeight() / 5));
    }

    /** The calendar dialog's cell for date, paging back a month when needed. */
    protected static TextView calendarCell(Activity activity, String date) {
        String[] p = date.split("-");
        // date is year-month-day separated by '-'; parseInt drops leading zeros so the header text
        // built here matches the dialog's.
        String month = Integer.parseInt(p[0]) + "年" + Integer.parseInt(p[1]) + "月";
        // Pages only backwards, so date must lie in the month shown or an earlier one.
        while (!text(activity, R.id.tv_dialog_date).equals(month)) {
            activity.findViewById(R.id.iv_last_month).performClick();
        }
        ViewGroup calendar = activity.findViewById(R.id.calendarView);
        // Starts at child 1 and skips the calendar's first row; the day is compared without a
        // leading zero.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().equals(String.valueOf(Integer.parseInt(p[2])))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    // ---- the profile and the day rows ----

    protected static String today() {
        return CommonUtil.getDateToString(System.currentTimeMillis());
    }

    protected static String daysAgo(int days) {
        return CommonUtil.getDateBefore(new Date(), days);
    }

    /** A profile of 30 years as FirstActivity hands it on, not saved yet. */
    protected static UserInfo profile(int sex, int height, float weight) {
        UserInfo user = new UserInfo();
        user.setTime(today());
        user.setSex(sex);
        user.setAge(30);
        user.setHeight(height);
        user.setInitialWeight(weight);
        user.setWeight(weight);
        return user;
    }

    /**
     * Saves a profile of 30 years the way onboarding does: sex 0 man, 1 woman; goal 0 lose (at
     * 0.5 kg a week, weekly 1/1) or 1 healthy eating (no weekly rate).
     */
    protected static UserInfo saveProfile(String time, int sex, int height, float initialWeight, float weight,
                                          int target, float targetWeight) {
        UserInfo user = profile(sex, height, initialWeight);
        user.setTime(time);
        user.setWeight(weight);
        user.setTarget(target);
        user.setTargetWeight(targetWeight);
        // Only goal 0 gets a weekly rate; other goals keep the weekly fields at their defaults.
        if (target == 0) {
            user.setWeeklyType(1);
            user.setWeeklyTarget(1);
        }
        user.save();
        return user;
    }

    /** A running fast of plan type (DataConstant.fastingHours hours) that started the given time ago. */
    protected static long runningFast(int type, long startedAgo) {
        long start = System.currentTimeMillis() - startedAgo;
        PreferenceUtil.put("fasting_type", type);
        PreferenceUtil.put("fasting_start_time", start);
        // The end is start plus the plan's hours in milliseconds; 1000L makes the product long, so
        // 16 hours gives 57,600,000 ms.
        PreferenceUtil.put("fasting_end_time", start + DataConstant.fastingHours[type] * 3600 * 1000L);
        return start;
    }

    /** The one row the tracker keeps for the day. */
    protected static NutritionInfo dayRow(String date) {
        List<NutritionInfo> rows = LitepalUtil.getDayOfNutrition(date);
        // Fails unless exactly one row exists for the date, so a duplicate row shows up as a test
        // failure.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** A list as a day row stores it (meals, sports, fasts) in JSON. */
    protected static String json(Object... items) {
        // Gson writes the varargs as a JSON array, so two foods give a two-element array.
        return new Gson().toJson(Arrays.asList(items));
    }

    protected static <T> List<T> list(String json, Class<T> type) {
        // getParameterized builds List of the given class at run time, so Gson creates elements of
        // that class rather than maps.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** A food as a meal list stores it: kcal for the eaten grams; 20 g carbs, 10 g protein, 5 g fat per 100 g. */
    protected static FoodInfo food(String name, int kcal, int grams) {
        FoodInfo f = new FoodInfo();
        f.setName(name);
        f.setNengliang(String.valueOf(kcal));
        f.setIntake(grams);
        f.setTanshui("20");
        f.setDanbai("10");
        f.setZhifang("5");
        return f;
    }

    protected static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one string; an empty asset has no token and next() throws.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /** Seeds the food and exercise tables from the shipped assets, as SplashActivity does on first run. */
    protected static void seedTables() throws Exception {
        // Both assets must hold JSON arrays, and each element is saved as its own row.
        for (FoodInfo food : list(asset("yk_foodnutrition.json"), FoodInfo.class)) {
            food.save();
        }
        for (SportData sport : list(asset("exercise.json"), SportData.class)) {
            sport.save();
        }
    }

    /**
     * Taps the fast-completed card's share without storage permission and grants it at the
     * prompt: the link the chooser hands on.
     */
    protected static Uri shareAfterPrompt(Activity activity) {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denying first makes the tap take the permission-request path, and that request must use
        // code 4.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(write);
        activity.findViewById(R.id.tv_share).performClick();
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(write);
        // The result callback is invoked by hand with a grant, which is how the test answers the
        // prompt.
        activity.onRequestPermissionsResult(4, new String[]{write}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM is
        // the link handed on.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    // ---- the start and the phone ----

    /** The agreement dialog on screen, or fails. */
    protected static AlertDialog agreement() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("agreement dialog", dialog);
        return dialog;
    }

    /** Taps "agree" and answers the system prompt that follows by granting everything. */
    private static void acceptAgreement(Activity splash) {
        agreement().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs only what is due now, including the permission request posted by the tap.
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("permission prompt", request);
        // Grants in the shadow application first so later permission checks pass, then delivers
        // the result as the system callback would.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /**
     * Launcher → splash → agreement accepted → the MainActivity the splash starts; the finished
     * splash is then destroyed, as the system does.
     */
    protected static ActivityController<MainActivity> startFromLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent must name SplashActivity, because that is what the icon
        // starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<SplashActivity> splash = start(SplashActivity.class, launch);
        idle(100);
        acceptAgreement(splash.get());
        // Gives the splash 1100 ms of looper time to start MainActivity, which started then
        // asserts.
        idle(1100);
        ActivityController<MainActivity> main = start(MainActivity.class, started(splash.get(), MainActivity.class));
        // The splash controller is also in the launched list; destroyLaunched skips it later
        // because it is already destroyed.
        splash.pause().stop().destroy();
        idle(500);
        return main;
    }

    /** A browser on the phone, for links handed to the system. */
    protected static ComponentName installBrowser() {
        // No class is needed behind this component; it exists only so ACTION_VIEW https intents
        // resolve to something.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Registered with the shadow package manager so that intent resolution for such links
        // finds this activity.
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, filter);
        return browser;
    }
}
