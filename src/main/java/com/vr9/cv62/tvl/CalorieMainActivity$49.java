package com.vr9.cv62.tvl;

import android.util.Log;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;

class CalorieMainActivity$49 implements CalendarView.OnMonthChangeListener {
    final CalorieMainActivity this$0;
    final TextView val$tv_dialog_date;

    CalorieMainActivity$49(CalorieMainActivity this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$tv_dialog_date = textView;
    }

    @Override
    public void onMonthChange(int year, int month) {
        Log.e("1903", "year: " + year + " , month: " + month);
        // Parts are not zero-padded, so month 3 shows as 3月.
        String date = year + "年" + month + "月";
        this.val$tv_dialog_date.setText(date);
    }
}
