package com.vr9.cv62.tvl;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.vr9.cv62.tvl.listener.RewardCallBack;
import com.vr9.cv62.tvl.utils.EngineUtil;

class CalorieMainActivity$43 implements RewardVideoAdCallBack {
    final CalorieMainActivity this$0;
    final RewardCallBack val$rewardCallBack;
    final int val$state;

    CalorieMainActivity$43(CalorieMainActivity this$0, int i, RewardCallBack rewardCallBack) {
        this.this$0 = this$0;
        this.val$state = i;
        this.val$rewardCallBack = rewardCallBack;
    }

    @Override
    public void onShowRewardVideo(boolean b) {
        // The persisted firstVideo2 flag limits this engine report to the first reward video shown
        // across launches.
        if (!PreferenceUtil.getBoolean("firstVideo2", false)) {
            PreferenceUtil.put("firstVideo2", true);
            EngineUtil.getOceanEngineParam(this.this$0.activity, 25);
        }
        // Set when the ad shows so that onCloseRewardVideo unlocks only after a real show; a close
        // without a show unlocks nothing.
        CalorieMainActivity.mIsShowUnlockAd = true;
        // Cancelling the timer and hiding the dialog touch the UI, so they run on the UI thread.
        this.this$0.runOnUiThread(new CalorieMainActivity$43$1(this));
    }

    @Override
    public void onErrorRewardVideo(boolean b, String s, int i, boolean b1) {
    }

    @Override
    public void onCloseRewardVideo(boolean b) {
        if (CalorieMainActivity.mIsShowUnlockAd) {
            // Cleared first so that a repeated close callback cannot unlock val$state twice.
            CalorieMainActivity.mIsShowUnlockAd = false;
            CalorieMainActivity.mUnlockTryCount = 0;
            this.val$rewardCallBack.onRewardSuccessShow();
            this.this$0.unlock(this.val$state);
        }
    }

    @Override
    public void onGetReward(boolean b, int i, String s, int i1, String s1) {
    }
}
