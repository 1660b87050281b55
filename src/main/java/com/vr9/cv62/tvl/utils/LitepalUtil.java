/*
 * Finds a day's nutrition rows by an exact string match on time, so the stored value and the
 * argument must both be zero-padded yyyy-MM-dd.
 */
package com.vr9.cv62.tvl.utils;

import com.vr9.cv62.tvl.bean.NutritionInfo;

import org.litepal.LitePal;

import java.util.List;

/**
 * LitePal lookups shared by the screens.
 */
public class LitepalUtil {

    /**
     * The NutritionInfo rows whose time equals date (yyyy-MM-dd), oldest first. Empty, never null,
     * when nothing was recorded that day.
     */
    public static List<NutritionInfo> getDayOfNutrition(String date) {
        return LitePal.where("time = ?", date).find(NutritionInfo.class);
    }
}
