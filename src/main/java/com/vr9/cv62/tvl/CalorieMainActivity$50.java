package com.vr9.cv62.tvl;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.LitepalUtil;

import per.goweii.anylayer.AnyLayer;

class CalorieMainActivity$50 implements CalendarView.OnCalendarSelectListener {
    final CalorieMainActivity this$0;
    final AnyLayer val$anyLayer;

    CalorieMainActivity$50(CalorieMainActivity this$0, AnyLayer anyLayer) {
        this.this$0 = this$0;
        this.val$anyLayer = anyLayer;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar c, boolean flag) {
        // Parts are not zero-padded, e.g. month 3, day 5 gives "-3-5"; selectDate is reformatted
        // through getStringToDate.
        String date = c.getYear() + "-" + c.getMonth() + "-" + c.getDay();
        String currentTime = CommonUtil.getDateToString(System.currentTimeMillis());
        // Picks are acted on only when getGapCount returns zero or less; any other pick leaves
        // selectDate and the list unchanged.
        if (CommonUtil.getGapCount(currentTime, date) <= 0) {
            CalorieMainActivity.selectDate = CommonUtil.getDateToString(CommonUtil.getStringToDate(date));
            this.this$0.tv_home_date.setText(CommonUtil.transDateMonthAndDay(CalorieMainActivity.selectDate));
            // A day with no nutrition entries uses initRecyclerView(1), any other day uses 0.
            if (LitepalUtil.getDayOfNutrition(CalorieMainActivity.selectDate).size() == 0) {
                this.this$0.initRecyclerView(1);
            } else {
                this.this$0.initRecyclerView(0);
            }
            // The first accepted select, with num at 0, keeps the layer open; each later one
            // dismisses it.
            if (this.this$0.num != 0) {
                this.val$anyLayer.dismiss();
            }
            this.this$0.num++;
        }
    }
}
