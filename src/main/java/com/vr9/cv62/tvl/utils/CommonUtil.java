/*
 * Gathers static helpers with no instance state: every value either lives in preferences read
 * through PreferenceUtil or is worked out from the clock. Day strings pass through getDateToString
 * and stringToDate, and the other day helpers are built on these two. The fasting helpers read
 * fasting_start_time and an end key, find the midnight after the start with midnightAfterStart,
 * and split the fast's seconds across its two days. The one-day unlock checks compare a stored day
 * string with today's. The keypad helpers work on the text currently shown in a TextView.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared helpers: day strings (yyyy-MM-dd, the key of the stored rows), the running fast, the
 * amount keypad, picture saving, and the VIP, ad and one-day unlock flags kept in preferences.
 */
public class CommonUtil {

    /**
     * initDaHangHaiParams calls onResult once, synchronously; an init that finishes later does not
     * call it again.
     */
    public interface IDaHangHaiParamsCallback {
        void onResult(boolean isSuccess);
    }

    /**
     * getGapCount divides the gap between two midnights by this to get whole days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** Longest amount the keypad takes (9999 g or minutes). */
    private static final int MAX_DIGITS = 4;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday, so the array must start with Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The remote ("DaHangHai") parameters are the ones BFYConfig loads in its init
     * (App.initOaidAndDaHangHai), so this reports at once whether that init has run.
     */
    public static void initDaHangHaiParams(IDaHangHaiParamsCallback callback) {
        callback.onResult(App.getInstance().isInit);
    }

    /** No ad configuration is bundled with the app; the ad service gets the remote adJson later. */
    public static String getLocalAdJson() {
        return "";
    }

    /** Bought (isPro) or won by the free-VIP tasks (isFreeVip). */
    public static boolean isVip() {
        // Either flag alone is enough; both read false when the key was never written, so a new
        // install is not VIP.
        return PreferenceUtil.getBoolean("isPro", false) || PreferenceUtil.getBoolean("isFreeVip", false);
    }

    /** Ads are switched on and the app is not in store review. */
    public static boolean isShowAd() {
        // Review state overrides the ad switch, so no ad shows during review even when ads are
        // switched on.
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState();
    }

    public static void mobclickAnalytics(Context context, String eventId) {
        // Sends a count event named eventId; unlike JPushUtil, the Context comes from the caller.
        JAnalyticsInterface.onEvent(context, new CountEvent(eventId));
    }

    /** Opens the system notification settings of this app. */
    public static void toSetting(Activity activity) {
        // This settings action exists from API 26 and needs EXTRA_APP_PACKAGE to know whose page
        // to open.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    // ---- Days ----

    public static String getDateToString(long millis) {
        // Formats in the default time zone, so the result is the local calendar day that millis
        // falls on.
        return formatMillis(millis, "yyyy-MM-dd");
    }

    /** Midnight of a y-M-d day; the parts may lack zero padding ("2021-3-5"). */
    public static long getStringToDate(String date) {
        return stringToDate(date).getTime();
    }

    public static Date stringToDate(String date) {
        try {
            // SimpleDateFormat is lenient by default, so unpadded parts parse, and so does a 30th
            // of February, rolled on into March. A new format is made per call because
            // SimpleDateFormat is not thread-safe.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            // Turns the checked exception into an unchecked one that carries the bad text, so a
            // malformed day string propagates to the caller without a try.
            throw new IllegalArgumentException(date, e);
        }
    }

    /** Days from date to today; 0 when date is today. */
    public static int getGapCount(String date) {
        // Today is formatted to a day string and parsed back, so both ends are midnights and the
        // time of day never counts.
        return getGapCount(date, getDateToString(System.currentTimeMillis()));
    }

    /** Days from start to end (end - start); 0 for the same day. */
    public static int getGapCount(String start, String end) {
        // Rounded, so a 23 or 25 hour day (daylight saving) still counts as one.
        return (int) Math.round((getStringToDate(end) - getStringToDate(start)) / (double) DAY);
    }

    public static String getDateBefore(Date date, int days) {
        // Negates days and reuses addDays, so a negative count moves the day forward instead.
        return addDays(date, -days);
    }

    public static String getDateAfter(String date, int days) {
        // Takes a day string, not a Date; Calendar carries over month ends, so the 28th of
        // February plus 1 gives the 1st of March in a non-leap year.
        return addDays(stringToDate(date), days);
    }

    /** Every day from start to end, both included. */
    public static List<String> getDays(String start, String end) {
        List<String> days = new ArrayList<>();
        // The gap is worked out again on each pass. The <= includes both ends, so start equal to
        // end gives one day, and a start after end gives an empty list.
        for (int i = 0; i <= getGapCount(start, end); i++) {
            // Each day is counted from start afresh, so no step depends on the one before.
            days.add(addDays(stringToDate(start), i));
        }
        return days;
    }

    private static String addDays(Date date, int days) {
        // Calendar.add counts calendar days, not 24-hour blocks, and carries into the next month
        // and year: the 31st of December plus 1 gives the 1st of January.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getDateToString(calendar.getTimeInMillis());
    }

    /** Weekday label, e.g. "周一". */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(stringToDate(date));
        // A Friday has DAY_OF_WEEK 6, so it maps to WEEKS[5], "周五".
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "2021-03-05" gives "3月5日". */
    public static String transDateMonthAndDay(String date) {
        // Parsing to midnight and formatting again drops leading zeros, since the pattern uses
        // single M and d.
        return formatMillis(getStringToDate(date), "M月d日");
    }

    /** "2021-03-05" gives "2021年3月". */
    public static String transDateYearAndMonth(String date) {
        return formatMillis(getStringToDate(date), "yyyy年M月");
    }

    public static String transDateYearAndMonth(int year, int month) {
        // Month is shown exactly as given, so it must already be 1-based; Calendar's 0-based
        // months need one added first.
        return year + "年" + month + "月";
    }

    /** "2021-03-05" gives "2021.03.05". */
    public static String transDateYearMonthAndDayPoint(String date) {
        return formatMillis(getStringToDate(date), "yyyy.MM.dd");
    }

    /** Chart label with the English month, "2021-03-05" gives "Mar 5". */
    public static String transMonthToEnglish(String date) {
        // Locale.ENGLISH fixes the month abbreviation whatever the device language; the other
        // formats here use the default locale.
        return new SimpleDateFormat("MMM d", Locale.ENGLISH).format(stringToDate(date));
    }

    public static String formatMillis(long millis, String pattern) {
        // Each call makes its own format, in the default locale and time zone.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---- Amount keypad ----

    /** The typed amount with digit appended; a lone 0 is replaced, and a full amount is kept. */
    public static String getEditString(TextView textView, String digit) {
        String text = textView.getText().toString();
        // A lone "0" is what getDeleteString leaves, so the first digit typed replaces it instead
        // of giving "05"; typing "0" on "0" still gives "0".
        if (text.equals("0")) {
            return digit;
        }
        // From four characters on, further digits are dropped without notice: "9999" plus "1"
        // stays "9999".
        return text.length() < MAX_DIGITS ? text + digit : text;
    }

    /** The typed amount without its last digit; "0" once none is left, as callers parse it. */
    public static String getDeleteString(TextView textView) {
        String text = textView.getText().toString();
        // Deleting from "7" or from empty text gives "0", so the field never goes blank; "120"
        // gives "12".
        return text.length() > 1 ? text.substring(0, text.length() - 1) : "0";
    }

    // ---- Fasting: fasting_start_time / fasting_end_time (millis, 0 when no fast is set) ----

    /** A fast was started and its planned end has not passed. */
    public static boolean isFasting() {
        // Both keys are read on every call, so a fast counts as over once its end has passed, even
        // while fasting_start_time is still set.
        return PreferenceUtil.getLong("fasting_start_time", 0L) != 0
                && System.currentTimeMillis() < PreferenceUtil.getLong("fasting_end_time", 0L);
    }

    /** Seconds since the fast started; 0 when none was started. */
    public static int getGapCountSeconds() {
        long start = PreferenceUtil.getLong("fasting_start_time", 0L);
        // Integer division drops the leftover milliseconds: 1999 ms counts as 1 second.
        return start == 0 ? 0 : (int) ((System.currentTimeMillis() - start) / 1000);
    }

    /** The time since the fast started as HH:mm:ss. */
    public static String getGapCountTime() {
        int seconds = getGapCountSeconds();
        // E.g. 3725 s gives 3725/3600 = 1 hour, 3725/60 % 60 = 2 minutes and 3725 % 60 = 5
        // seconds, so "01:02:05". Hours are not wrapped, so a 30-hour fast shows 30 hours.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The planned fast runs past the midnight after its start. */
    public static boolean isTwoDay() {
        return isTwoDay(PreferenceUtil.getLong("fasting_end_time", 0L));
    }

    /** Seconds of the planned fast on its start day. */
    public static int getFirstDdyFastingTime() {
        return getFirstDayTime(PreferenceUtil.getLong("fasting_end_time", 0L));
    }

    /** Seconds of the planned fast on the day after its start day. */
    public static int getSecondDdyFastingTime() {
        return getSecondDayTime(PreferenceUtil.getLong("fasting_end_time", 0L));
    }

    /** As isTwoDay, for a fast ended early at fasting_end_time_temp. */
    public static boolean isTwoDayAsEnded() {
        // The end comes from fasting_end_time_temp, but the start is still read from
        // fasting_start_time.
        return isTwoDay(PreferenceUtil.getLong("fasting_end_time_temp", 0L));
    }

    public static int getFirstDdyFastingTimeAsEnded() {
        return getFirstDayTime(PreferenceUtil.getLong("fasting_end_time_temp", 0L));
    }

    public static int getSecondDdyFastingTimeAsEnded() {
        return getSecondDayTime(PreferenceUtil.getLong("fasting_end_time_temp", 0L));
    }

    private static boolean isTwoDay(long end) {
        // The test is strict, so an end exactly at the next midnight still counts as a one-day
        // fast.
        return end > midnightAfterStart();
    }

    private static int getFirstDayTime(long end) {
        long start = PreferenceUtil.getLong("fasting_start_time", 0L);
        // The start-day share runs from the start to the earlier of the end and the next midnight;
        // a start at 20:00 with an end at 08:00 the next day gives 4 h, 14400 s.
        return (int) ((Math.min(end, midnightAfterStart()) - start) / 1000);
    }

    private static int getSecondDayTime(long end) {
        // The share after midnight, clamped at zero for a one-day fast. For the 20:00 to 08:00
        // fast it is 8 h, 28800 s, and the two shares together make up the whole fast.
        return (int) (Math.max(0, end - midnightAfterStart()) / 1000);
    }

    private static long midnightAfterStart() {
        // Takes the start's local day, adds one and parses the result back to millis, which gives
        // the next local midnight even across a daylight saving change.
        String startDay = getDateToString(PreferenceUtil.getLong("fasting_start_time", 0L));
        return getStringToDate(getDateAfter(startDay, 1));
    }

    // ---- One-day ad unlocks: the key holds the yyyy-MM-dd day of the unlock ----

    public static boolean isTanshuiFree() {
        return isUnlockedToday("tanshuiTime");
    }

    public static boolean isProteinFree() {
        return isUnlockedToday("proteinTime");
    }

    public static boolean isFatFree() {
        return isUnlockedToday("fatTime");
    }

    public static boolean isBMIFree() {
        return isUnlockedToday("BMITime");
    }

    public static boolean isFatRateFree() {
        return isUnlockedToday("fatRateTime");
    }

    private static boolean isUnlockedToday(String key) {
        // A key never written reads as empty and never matches a day string. The unlock lapses at
        // local midnight, once today's string changes.
        return PreferenceUtil.getString(key, "").equals(getDateToString(System.currentTimeMillis()));
    }

    // ---- Pictures ----

    /** The view as drawn on screen. */
    public static Bitmap viewConversionBitmap(View view) {
        // The view must already be laid out: createBitmap throws IllegalArgumentException for a
        // width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Paints the view and its children as they look right now onto the bitmap's canvas.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the PNG to getSDCardPath()/Pictures/name, where the callers share it from. */
    public static void saveFile(Bitmap bitmap, String name, Context context) throws IOException {
        File dir = new File(getSDCardPath() + "/" + Environment.DIRECTORY_PICTURES);
        // An existing folder is left as it is; if the folder cannot be made, FileOutputStream
        // throws and the IOException reaches the caller.
        dir.mkdirs();
        File file = new File(dir, name);
        // try-with-resources closes the stream even when compress fails; PNG is lossless, so the
        // quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Lets the gallery list the new picture.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
