// Stand-in for the ad service (com.bfy.adlibrary.impl.RewardVideoAdCallBack): reward-video callbacks.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isSuccess);

    void onCloseRewardVideo(boolean isPlayEnd);

    void onErrorRewardVideo(boolean isAdError, String ecpm, int masterId, boolean userTimeOut);

    void onGetReward(boolean verify, int amount, String name, int errorCode, String errorMsg);
}
