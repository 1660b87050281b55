package com.vr9.cv62.tvl;

import com.vr9.cv62.tvl.utils.CommonUtil;

class CalorieMainActivity$43$1 implements Runnable {
    final CalorieMainActivity$43 this$1;

    CalorieMainActivity$43$1(CalorieMainActivity$43 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        // countDownTimer may never have been started, hence the null check before cancel.
        if (this.this$1.this$0.countDownTimer != null) {
            this.this$1.this$0.countDownTimer.cancel();
        }
        this.this$1.this$0.hideDialog();
        // Each state from 0 to 4 logs its own analytics event; any other state logs nothing but
        // still hides the dialog.
        if (this.this$1.val$state == 0) {
            CommonUtil.mobclickAnalytics(this.this$1.this$0, "013_1.0.0_ad2");
        } else if (this.this$1.val$state == 1) {
            CommonUtil.mobclickAnalytics(this.this$1.this$0, "016_1.0.0_ad5");
        } else if (this.this$1.val$state == 2) {
            CommonUtil.mobclickAnalytics(this.this$1.this$0, "019_1.0.0_ad8");
        } else if (this.this$1.val$state == 3) {
            CommonUtil.mobclickAnalytics(this.this$1.this$0, "022_1.0.0_ad11");
        } else if (this.this$1.val$state == 4) {
            CommonUtil.mobclickAnalytics(this.this$1.this$0, "025_1.0.0_ad14");
        }
    }
}
