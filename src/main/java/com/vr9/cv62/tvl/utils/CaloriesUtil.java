/*
 * Computes a daily calorie figure and three gram targets from the first UserInfo row that LitePal
 * returns. Every public method reads that row on its own, so the class keeps no state and its
 * methods can be called in any order. The base figure is a linear formula of weight, height and
 * age, with a constant that depends on sex. The daily figure divides that base by 0.90 and adds or
 * subtracts a fixed amount picked by target and weeklyTarget. The three gram getters take the
 * daily figure, scale it by a share and divide by 4 or 9, and the share changes when target is 3.
 */
package com.vr9.cv62.tvl.utils;

import com.vr9.cv62.tvl.bean.UserInfo;

import org.litepal.LitePal;

public class CaloriesUtil {

    /**
     * Returns the base figure truncated to int, or 0 when no UserInfo row exists. The expression
     * is evaluated in float because of 6.25f, and the cast drops the fraction.
     */
    public static int caculateBasalMetabolism() {
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        if (firstUserInfo != null) {
            if (firstUserInfo.getSex() == 0) {
                // For sex 0, with weight 70, height 175 and age 30: 700 + 1093.75 - 150 + 5 =
                // 1648.75, which returns 1648.
                return (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() + 5);
            } else {
                // Any sex value other than 0 lands here: the same example gives 700 + 1093.75 -
                // 150 - 161 = 1482.75, which returns 1482.
                return (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() - 161);
            }
        }
        // With no stored row there is nothing to compute from, so callers get 0 rather than an
        // exception.
        return 0;
    }

    /**
     * With no UserInfo, dailyCalories stays 0 and the result is calburnt - totalOfIntake, which can
     * be negative.
     */
    public static int caculateRemainIntake(int totalOfIntake,float calburnt) {
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        int dailyCalories = 0;
        if (firstUserInfo != null) {
            // This repeats the formula from caculateBasalMetabolism, and the branches below repeat
            // caculateDailyCalories; a change to one of the three must be made in the others to
            // keep them consistent.
            int caculateBasalMetabolism = 0;
            if (firstUserInfo.getSex() == 0) {
                caculateBasalMetabolism = (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() + 5);
            } else {
                caculateBasalMetabolism = (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() - 161);
            }
            int pal = 0;
            // Targets 1 and 3 get the plain base / 0.90 figure, target 0 subtracts an amount, and
            // every other target value, such as 2, falls to the final else and adds one.
            if (firstUserInfo.getTarget() == 1 || firstUserInfo.getTarget() == 3)
                dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f);
            else if (firstUserInfo.getTarget() == 0) {
                if (firstUserInfo.getWeeklyTarget() == 0) {
                    // weeklyTarget 0 subtracts 275: base 1648 gives 1648 / 0.90 = 1831.11 - 275 =
                    // 1556.11, which truncates to 1556.
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 275.0);
                } else if (firstUserInfo.getWeeklyTarget() == 1) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 550.0);
                } else {
                    // Any weeklyTarget other than 0 or 1 takes the largest step of 1100, so
                    // out-of-range values are treated like the largest setting.
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 1100);
                }
            } else {
                if (firstUserInfo.getWeeklyTarget() == 0) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 275.0);
                } else if (firstUserInfo.getWeeklyTarget() == 1) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 550.0);
                } else {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 1100);
                }
            }
        }
        // The sum is done in float because calburnt is a float, then truncated: 1831 - 1500 +
        // 120.7 = 451.7 returns 451.
        return (int) (dailyCalories - totalOfIntake + calburnt);
    }

    /**
     * Returns the daily figure, or 0 when no UserInfo row exists. Its branches match the ones in
     * caculateRemainIntake.
     */
    public static int caculateDailyCalories() {
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        int dailyCalories = 0;
        if (firstUserInfo != null) {
            int caculateBasalMetabolism = 0;
            if (firstUserInfo.getSex() == 0) {
                caculateBasalMetabolism = (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() + 5);
            } else {
                caculateBasalMetabolism = (int) (10 * firstUserInfo.getWeight() + 6.25f * firstUserInfo.getHeight() - 5 * firstUserInfo.getAge() - 161);
            }
            int pal = 0;
            // Example for target 1 with base 1648: 1648 / 0.90 = 1831.11, which is stored as 1831.
            if (firstUserInfo.getTarget() == 1 || firstUserInfo.getTarget() == 3)
                dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f);
            else if (firstUserInfo.getTarget() == 0) {
                if (firstUserInfo.getWeeklyTarget() == 0) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 275.0);
                } else if (firstUserInfo.getWeeklyTarget() == 1) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 550.0);
                } else {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f - 1100);
                }
            } else {
                if (firstUserInfo.getWeeklyTarget() == 0) {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 275.0);
                } else if (firstUserInfo.getWeeklyTarget() == 1) {
                    // Example for a target other than 0, 1 or 3 with weeklyTarget 1: 1831.11 + 550
                    // = 2381.11, which becomes 2381.
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 550.0);
                } else {
                    dailyCalories = (int) ((caculateBasalMetabolism + pal) / 0.90f + 1100);
                }
            }
        }
        return dailyCalories;
    }

    /**
     * Returns carbohydrate grams from the daily figure. The UserInfo row is read a second time
     * here only to pick the split; when it is missing, the result is 0 directly.
     */
    public static int getTotalOfCarbohydrates(){
        int dailyCalories = caculateDailyCalories();
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        int grams;
        if (firstUserInfo != null) {
            if (firstUserInfo.getTarget() == 3){
                // With target 3 and a daily figure of 1831: 1831 * 0.1 / 4 = 45.775, which returns
                // 45.
                grams = (int)(dailyCalories * .1f / 4f);
            }else {
                // For any other target, 1831 * 0.6 / 4 = 274.65 returns 274.
                grams = (int)(dailyCalories * .6f / 4f);
            }
        }else {
            grams = 0;
        }
        return grams;
    }

    /**
     * Returns protein grams using the same read-and-split pattern as the carbohydrate getter.
     */
    public static int getTotalOfProtein(){
        int dailyCalories = caculateDailyCalories();
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        int grams;
        if (firstUserInfo != null) {
            if (firstUserInfo.getTarget() == 3){
                grams = (int)(dailyCalories * .2f / 4f);
            }else {
                // With 1831: 1831 * 0.25 / 4 = 114.44, which returns 114; with target 3, 1831 *
                // 0.2 / 4 = 91.55 returns 91.
                grams = (int)(dailyCalories * .25f / 4f);
            }
        }else {
            grams = 0;
        }
        return grams;
    }

    /**
     * Fat divides by 9 instead of 4, so the same share gives fewer grams than the other two
     * getters.
     */
    public static int getTotalOfFat(){
        int dailyCalories = caculateDailyCalories();
        UserInfo firstUserInfo = LitePal.findFirst(UserInfo.class);
        int grams;
        if (firstUserInfo != null) {
            if (firstUserInfo.getTarget() == 3){
                // With target 3 and 1831: 1831 * 0.7 / 9 = 142.41, which returns 142; otherwise
                // 1831 * 0.3 / 9 = 61.03 returns 61.
                grams = (int)(dailyCalories * .7f / 9f);
            }else {
                grams = (int)(dailyCalories * .3f / 9f);
            }
        }else {
            grams = 0;
        }
        return grams;
    }

}
