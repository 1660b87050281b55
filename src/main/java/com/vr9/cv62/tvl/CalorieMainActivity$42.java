package com.vr9.cv62.tvl;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import com.vr9.cv62.tvl.listener.RewardCallBack;

/**
 * Timer for the reward unlock; each onFinish either unlocks or asks the user to try again.
 */
class CalorieMainActivity$42 extends CountDownTimer {
    final CalorieMainActivity this$0;
    final RewardCallBack val$rewardCallBack;
    final int val$state;

    CalorieMainActivity$42(CalorieMainActivity this$0, long millisInFuture, long countDownInterval, RewardCallBack rewardCallBack, int i) {
        super(millisInFuture, countDownInterval);
        this.this$0 = this$0;
        this.val$rewardCallBack = rewardCallBack;
        this.val$state = i;
    }

    @Override
    public void onTick(long l) {
        Log.e("1910", "l: " + (l / 1000));
    }

    @Override
    public void onFinish() {
        this.this$0.hideDialog();
        // mAdError toggles between timeouts: the first timeout shows the toast and sets it to 1,
        // and the next one unlocks anyway and resets it to 0.
        if (this.this$0.mAdError == 1) {
            this.this$0.mAdError = 0;
            this.val$rewardCallBack.onRewardSuccessShow();
            this.this$0.unlock(this.val$state);
            return;
        }
        Toast.makeText(this.this$0, this.this$0.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        this.this$0.mAdError = 1;
    }
}
