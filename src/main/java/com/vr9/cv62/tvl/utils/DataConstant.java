package com.vr9.cv62.tvl.utils;

import com.vr9.cv62.tvl.R;

public class DataConstant {

    /**
     * Indexed by the saved "fasting_type"; a value outside 0–3 throws when the finish dialog fills
     * in its text.
     */
    public static int[] fastingHours = {12,16,18,20};

    public static int[] icon =  {R.drawable.yes,R.drawable.yes2,R.drawable.yes3,
            R.drawable.yes1};

    /**
     * One-shot gates of CalorieMainActivity's reward ad: armed when an ad shows, cleared when it
     * grants. isShowAdDialog: carbs, protein, fat (positions 0-2); isShowEyeData: BMI and body fat
     * rate (3-4); isShowSportEyeData: any other position.
     */
    public static boolean isShowAdDialog;
    public static boolean isShowEyeData;
    public static boolean isShowSportEyeData;
}
