// Stand-in for the ad service (com.bfy.adlibrary.impl.FullScreenVideoAdCallback): full-screen video callbacks.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void OnClose();

    void error(boolean isShowAd, String message, int code);
}
