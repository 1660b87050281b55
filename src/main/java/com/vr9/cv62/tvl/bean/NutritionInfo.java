/*
 * Stores one nutrition entry as a LitePal record. It holds a time string, the four meals as text,
 * eaten calories and macronutrients, and the matching daily targets. It also holds water and
 * fasting entries with their goals, exercise use, current weight, and a lowest and highest intake.
 * Most amounts are ints and weight is a float, while the meal, exercise, fasting and water entries
 * are Strings whose format this class never reads. Extending LitePalSupport supplies save and
 * query methods, and Serializable allows whole-object serialization; the accessors hold no logic.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class NutritionInfo extends LitePalSupport implements Serializable {

    private String time;//营养摄入时间
    private String breakFast;//早餐
    private String lunch;//中餐
    private String dinner;//晚餐
    private String extraMeal;//加餐

    /**
     * The four eaten totals line up with the four daily fields below in the same order; nothing
     * here compares them or keeps eaten amounts within target.
     */
    private int  intakeCals;
    private int  carbohydrates;
    private int  protein;
    private int  fat;
    private int  dailyIntake;
    private int  dailyCarbohydrates;
    private int  dailyProtein;
    private int  dailyFat;
    private int  dailyWater;
    /**
     * Text, unlike the int amounts around it, so it must be parsed before use in any sum.
     */
    private String sportConsume;
    /**
     * A float, so weights with decimals are kept; it defaults to 0 when never set.
     */
    private float currentWeight;
    /**
     * These two bounds are set independently; no check keeps lowestIntake at or below
     * highestIntake.
     */
    private int  lowestIntake;
    private int  highestIntake;

    /**
     * Fasting and water entries are text, while their daily goals, dailyFasting and dailyWater,
     * are ints.
     */
    private String fasting;//禁食
    private String water;//喝水

    public String getFasting() {
        return fasting;
    }

    public void setFasting(String fasting) {
        this.fasting = fasting;
    }

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    public int getDailyWater() {
        return dailyWater;
    }

    public void setDailyWater(int dailyWater) {
        this.dailyWater = dailyWater;
    }

    public int getDailyFasting() {
        return dailyFasting;
    }

    public void setDailyFasting(int dailyFasting) {
        this.dailyFasting = dailyFasting;
    }

    /**
     * Declared after its own accessors; Java field order has no effect, and LitePal treats it like
     * the other fields.
     */
    private int dailyFasting;

    public int getLowestIntake() {
        return lowestIntake;
    }

    public void setLowestIntake(int lowestIntake) {
        this.lowestIntake = lowestIntake;
    }

    public int getHighestIntake() {
        return highestIntake;
    }

    public void setHighestIntake(int highestIntake) {
        this.highestIntake = highestIntake;
    }

    public float getCurrentWeight() {
        return currentWeight;
    }

    public void setCurrentWeight(float currentWeight) {
        this.currentWeight = currentWeight;
    }

    public int getIntakeCals() {
        return intakeCals;
    }

    public void setIntakeCals(int intakeCals) {
        this.intakeCals = intakeCals;
    }

    public int getCarbohydrates() {
        return carbohydrates;
    }

    public void setCarbohydrates(int carbohydrates) {
        this.carbohydrates = carbohydrates;
    }

    public int getProtein() {
        return protein;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    public int getFat() {
        return fat;
    }

    public void setFat(int fat) {
        this.fat = fat;
    }

    public int getDailyIntake() {
        return dailyIntake;
    }

    public void setDailyIntake(int dailyIntake) {
        this.dailyIntake = dailyIntake;
    }

    public int getDailyCarbohydrates() {
        return dailyCarbohydrates;
    }

    public void setDailyCarbohydrates(int dailyCarbohydrates) {
        this.dailyCarbohydrates = dailyCarbohydrates;
    }

    public int getDailyProtein() {
        return dailyProtein;
    }

    public void setDailyProtein(int dailyProtein) {
        this.dailyProtein = dailyProtein;
    }

    public int getDailyFat() {
        return dailyFat;
    }

    public void setDailyFat(int dailyFat) {
        this.dailyFat = dailyFat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBreakFast() {
        return breakFast;
    }

    public void setBreakFast(String breakFast) {
        this.breakFast = breakFast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getExtraMeal() {
        return extraMeal;
    }

    public void setExtraMeal(String extraMeal) {
        this.extraMeal = extraMeal;
    }

    public String getSportConsume() {
        return sportConsume;
    }

    public void setSportConsume(String sportConsume) {
        this.sportConsume = sportConsume;
    }



}
