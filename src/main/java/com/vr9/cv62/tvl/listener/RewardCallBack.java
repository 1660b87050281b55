/*
 * Has one abstract method, so a lambda can implement it; unlock sends only a success on to it and
 * leaves adError unused.
 */
package com.vr9.cv62.tvl.listener;

/**
 * What a watched reward ad (or a confirmed dialog) unlocks. Callers pass it as a lambda.
 */
public interface RewardCallBack {

    void onRewardSuccessShow();

    /**
     * The ad flow's outcome: a success runs the unlock, a failure does nothing. adError is 1 once
     * an ad request has timed out.
     */
    default void unlock(boolean isSuccess, int adError) {
        if (isSuccess) {
            onRewardSuccessShow();
        }
    }
}
