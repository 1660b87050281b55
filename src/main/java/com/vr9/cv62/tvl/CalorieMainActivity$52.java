package com.vr9.cv62.tvl;

import android.view.View;

import com.haibin.calendarview.CalendarView;

/**
 * Steps the captured calendar back one page; this handler updates no labels itself.
 */
class CalorieMainActivity$52 implements View.OnClickListener {
    final CalorieMainActivity this$0;
    final CalendarView val$mCalendarView;

    CalorieMainActivity$52(CalorieMainActivity this$0, CalendarView calendarView) {
        this.this$0 = this$0;
        this.val$mCalendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        this.val$mCalendarView.scrollToPre();
    }
}
