/*
 * Groups the ad callback interfaces; a splash screen implements SplashCallBack to learn when to
 * move on.
 */
package com.vr9.cv62.tvl.utils;

/**
 * Ad callbacks.
 */
public class AdConfig {

    public interface SplashCallBack {
        /** The splash ad is over (shown, skipped or not available): go on. */
        void skipNextPager();
    }
}
