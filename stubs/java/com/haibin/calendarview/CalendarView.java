// Stand-in for CalendarView (com.haibin.calendarview, the app's fork): a month grid of day cells with paging, range, selectable days and scheme colours.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private static final String WEEK = "日一二三四五六";

    // 6 rows x 7 columns, Sunday first
    private final TextView[] mCells = new TextView[42];
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private String mMin = "19000101";
    private String mMax = "20991231";
    private Set<String> mCanSelect;
    private boolean mCanClick = true;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mSelectListener;

    /**
     * Reads no XML attributes, while the library's CalendarView takes its colours, text sizes and
     * year range from them.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout week = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            week.addView(cell(String.valueOf(WEEK.charAt(i))), new LayoutParams(0, cellHeight, 1));
        }
        addView(week);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell("");
                cell.setOnClickListener(v -> onDayClick((Integer) v.getTag()));
                mCells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(row);
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mSelected = day(mYear, mMonth, today.get(java.util.Calendar.DAY_OF_MONTH));
        refresh();
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.year = year;
        c.month = month;
        c.day = day;
        return c;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = day(minYear, minMonth, minDay).toString();
        mMax = day(maxYear, maxMonth, maxDay).toString();
        refresh();
    }

    /** Only these days ("yyyy-M-d", padded or not) can be tapped. */
    public void setCanSelectDate(List<String> dates) {
        mCanSelect = new HashSet<>();
        for (String date : dates) {
            String[] p = date.split("-");
            mCanSelect.add(day(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])).toString());
        }
        refresh();
    }

    /** Whether taps on days select them. */
    public void canClick(boolean canClick) {
        mCanClick = canClick;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes;
        refresh();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    /** Shows and selects the day; the select callback gets isClick false. */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = day(year, month, day);
        showMonth(year, month);
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day(year, month, day), false);
        }
    }

    public void scrollToPre() {
        int y = mMonth == 1 ? mYear - 1 : mYear;
        int m = mMonth == 1 ? 12 : mMonth - 1;
        if (day(y, m, 31).toString().compareTo(mMin) >= 0) {
            showMonth(y, m);
        }
    }

    public void scrollToNext() {
        int y = mMonth == 12 ? mYear + 1 : mYear;
        int m = mMonth == 12 ? 1 : mMonth + 1;
        if (day(y, m, 1).toString().compareTo(mMax) <= 0) {
            showMonth(y, m);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        refresh();
        if (changed && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void onDayClick(int day) {
        if (day == 0 || !mCanClick) {
            return;
        }
        String key = day(mYear, mMonth, day).toString();
        if (key.compareTo(mMin) < 0 || key.compareTo(mMax) > 0) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(day(mYear, mMonth, day));
            }
            return;
        }
        if (mCanSelect != null && !mCanSelect.contains(key)) {
            return;
        }
        mSelected = day(mYear, mMonth, day);
        refresh();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(day(mYear, mMonth, day), true);
        }
    }

    /** Redraws the cells of the shown month. */
    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(mYear, mMonth - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                cell.setTag(0);
                cell.setText("");
                cell.setBackground(null);
                continue;
            }
            String key = day(mYear, mMonth, d).toString();
            boolean enabled = key.compareTo(mMin) >= 0 && key.compareTo(mMax) <= 0
                    && (mCanSelect == null || mCanSelect.contains(key));
            Calendar scheme = mSchemes.get(key);
            boolean selected = key.equals(mSelected.toString());
            cell.setTag(d);
            cell.setText(String.valueOf(d));
            cell.setTextColor(scheme != null ? Color.WHITE : enabled ? 0xff333333 : 0xffcccccc);
            cell.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (scheme == null && !selected) {
                cell.setBackground(null);
            } else {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                bg.setColor(scheme != null ? scheme.schemeColor : Color.TRANSPARENT);
                if (selected) {
                    bg.setStroke((int) (2 * density), 0xff333333);
                }
                cell.setBackground(bg);
            }
        }
    }
}
