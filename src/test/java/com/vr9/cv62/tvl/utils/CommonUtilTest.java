/*
 * Pins the CommonUtil behaviour that other screens depend on. This covers day keys in yyyy-MM-dd
 * form and the gaps, ranges and labels derived from them. It also covers the split of a fast
 * across midnight, read from the fasting_* preferences, and the keypad edits of an amount typed
 * into a TextView. The fasting test writes every PreferenceUtil key it relies on before it
 * asserts. The time-zone case changes the JVM default zone and restores it in a finally block.
 */
package com.vr9.cv62.tvl.utils;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;

/** The rules of CommonUtil the day lookups, the fasting card and the amount keypads rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Parses in the JVM default zone, the zone the day keys are read back in, so 23:59 stays on
     * its own day.
     */
    private static long at(String dateTime) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime();
    }

    @Test
    public void daysAreYyyyMmDdKeys() throws Exception {
        // The calendar builds unpadded days; they come back as the stored key.
        assertEquals("2021-03-05", CommonUtil.getDateToString(CommonUtil.getStringToDate("2021-3-5")));
        assertEquals("2021-03-05", CommonUtil.getDateToString(at("2021-03-05 23:59")));
        // The padded and unpadded forms of the same day are 0 days apart.
        assertEquals(0, CommonUtil.getGapCount("2021-03-05", "2021-3-5"));
        // 2021 is not a leap year, so 27 February to 1 March is 2 days.
        assertEquals(2, CommonUtil.getGapCount("2021-02-27", "2021-03-01"));
        // Today against a later day is positive.
        String today = CommonUtil.getDateToString(System.currentTimeMillis());
        // The one-argument form gives 0 for today's own key.
        assertEquals(0, CommonUtil.getGapCount(today));
        assertEquals(1, CommonUtil.getGapCount(today, CommonUtil.getDateAfter(today, 1)));
        // HomeFragment's strip: three days either side, seven in all, over a year end.
        assertEquals("2020-12-29", CommonUtil.getDateBefore(CommonUtil.stringToDate("2021-01-01"), 3));
        assertEquals("2021-01-04", CommonUtil.getDateAfter("2021-01-01", 3));
        // Both ends are included: 29 December to 4 January gives seven days.
        assertEquals(Arrays.asList("2020-12-29", "2020-12-30", "2020-12-31", "2021-01-01", "2021-01-02",
                "2021-01-03", "2021-01-04"), CommonUtil.getDays("2020-12-29", "2021-01-04"));
        // 1 March 2021 was a Monday and 7 March a Sunday.
        assertEquals("周一", CommonUtil.getWeek("2021-03-01"));
        assertEquals("周日", CommonUtil.getWeek("2021-03-07"));
        assertEquals("3月5日", CommonUtil.transDateMonthAndDay("2021-03-05"));
        assertEquals("2021.03.05", CommonUtil.transDateYearMonthAndDayPoint("2021-03-05"));
        // A 23-hour day (daylight saving) still counts as one day.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The 28th is the day Berlin's clocks move forward, so it lasts 23 hours; dividing a
            // millisecond difference by 24 h would floor that to 0 days.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            assertEquals(1, CommonUtil.getGapCount("2021-03-28", "2021-03-29"));
            // 26 March to 1 April, inclusive, is seven days across the same clock change.
            assertEquals(7, CommonUtil.getDays("2021-03-26", "2021-04-01").size());
        } finally {
            // Restores the zone even when an assertion fails, so later tests keep the original
            // default.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void fastingSplitsAtMidnightAndEndsAtItsPlannedEnd() throws Exception {
        // 16 h from 20:00: 4 h on the start day, 12 h on the next.
        long start = at("2021-03-05 20:00");
        // The fast starts at 20:00 and is planned to end at 12:00 the next day: 4 h fall before
        // midnight and 12 h after.
        PreferenceUtil.put("fasting_start_time", start);
        PreferenceUtil.put("fasting_end_time", start + 16 * HOUR);
        assertTrue(CommonUtil.isTwoDay());
        assertEquals(4 * 3600, CommonUtil.getFirstDdyFastingTime());
        assertEquals(12 * 3600, CommonUtil.getSecondDdyFastingTime());
        // Ended early at 23:00: all of it on the start day.
        PreferenceUtil.put("fasting_end_time_temp", at("2021-03-05 23:00"));
        assertFalse(CommonUtil.isTwoDayAsEnded());
        assertEquals(3 * 3600, CommonUtil.getFirstDdyFastingTimeAsEnded());
        assertEquals(0, CommonUtil.getSecondDdyFastingTimeAsEnded());
        // The whole planned window lies in the past, so no fast is running.
        assertFalse(CommonUtil.isFasting());

        // Running for an hour of 16: elapsed seconds, shown as HH:mm:ss.
        long now = System.currentTimeMillis();
        PreferenceUtil.put("fasting_start_time", now - HOUR);
        PreferenceUtil.put("fasting_end_time", now + 15 * HOUR);
        assertTrue(CommonUtil.isFasting());
        int elapsed = CommonUtil.getGapCountSeconds();
        // Allows up to 2 s for the time that passes between setting the values and reading them.
        assertTrue(elapsed >= 3600 && elapsed <= 3602);
        // Matches 01:00:00 through 01:00:09, which covers the same slack.
        assertTrue(CommonUtil.getGapCountTime().startsWith("01:00:0"));

        // Finished (FastingMainActivity clears both times): no fast, nothing elapsed.
        PreferenceUtil.put("fasting_start_time", 0L);
        PreferenceUtil.put("fasting_end_time", 0L);
        assertFalse(CommonUtil.isFasting());
        assertEquals(0, CommonUtil.getGapCountSeconds());
    }

    @Test
    public void keypadEditsTheTypedAmount() {
        TextView amount = new TextView(RuntimeEnvironment.getApplication());
        amount.setText("");
        // An empty field takes the digit as it is.
        amount.setText(CommonUtil.getEditString(amount, "0"));
        assertEquals("0", amount.getText().toString());
        // A lone 0 is replaced by the next digit and never kept as a leading zero.
        amount.setText(CommonUtil.getEditString(amount, "2"));
        assertEquals("2", amount.getText().toString());
        for (String d : new String[]{"5", "0", "7", "9"}) {
            amount.setText(CommonUtil.getEditString(amount, d));
        }
        // The digits 2, 5, 0 and 7 are appended but the 9 is dropped, so an amount holds at most
        // four digits.
        assertEquals("2507", amount.getText().toString());
        amount.setText(CommonUtil.getDeleteString(amount));
        assertEquals("250", amount.getText().toString());
        // Deleting the last digit leaves "0", which the callers parse as a number.
        amount.setText("3");
        amount.setText(CommonUtil.getDeleteString(amount));
        // Deleting the only digit gives "0", not an empty string.
        assertEquals("0", amount.getText().toString());
    }
}
