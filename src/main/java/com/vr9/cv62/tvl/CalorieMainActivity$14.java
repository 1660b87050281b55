package com.vr9.cv62.tvl;

import android.widget.TextView;

import com.vr9.cv62.tvl.view.ScrollPickerView;

/**
 * Turns picker scroll positions into a weight, shows it in val$tvWeight and stores it in
 * this$0.defaultWeight.
 */
class CalorieMainActivity$14 implements ScrollPickerView.OnSelectedListener {
    final CalorieMainActivity this$0;
    final TextView val$tvWeight;

    CalorieMainActivity$14(CalorieMainActivity this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$tvWeight = textView;
    }

    @Override
    public void onScrollSelect(int position) {
        // picker positions map to weights starting at 30.0 in 0.1 steps
        this.val$tvWeight.setText(String.valueOf(((float) position) / 10.0f + 30.0f));
        // Same formula as the label, so position 15 stores 31.5; keep both expressions in step.
        this.this$0.defaultWeight = ((float) position) / 10.0f + 30.0f;
    }

    @Override
    public void onSelected(ScrollPickerView view, int position) {
    }
}
