package com.vr9.cv62.tvl;

import android.view.View;

import com.haibin.calendarview.CalendarView;

class CalorieMainActivity$51 implements View.OnClickListener {
    final CalorieMainActivity this$0;
    final CalendarView val$mCalendarView;

    CalorieMainActivity$51(CalorieMainActivity this$0, CalendarView calendarView) {
        this.this$0 = this$0;
        this.val$mCalendarView = calendarView;
    }

    @Override
    public void onClick(View v) {
        // today must split on "-" into numeric year, month and day, or this throws.
        this.val$mCalendarView.scrollToCalendar(Integer.parseInt(this.this$0.today.split("-")[0]), Integer.parseInt(this.this$0.today.split("-")[1]), Integer.parseInt(this.this$0.today.split("-")[2]));
    }
}
