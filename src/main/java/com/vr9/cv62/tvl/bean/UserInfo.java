/*
 * Holds the user's profile as plain fields with getters and setters. Extending LitePalSupport lets
 * LitePal map each private field to a table column and save or load the object. Serializable lets
 * the whole profile be put into an Intent or Bundle. The accessors add no checks or conversions,
 * so the codes and ranges of sex, target, weeklyType and weeklyTarget hold only as far as callers
 * set them.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model of the user's profile: one row, made during onboarding. It travels between the
 * onboarding screens as a Serializable extra.
 */
public class UserInfo extends LitePalSupport implements Serializable {

    /**
     * Being zero-padded yyyy-MM-dd, it sorts as text in date order and matches the day strings
     * CommonUtil.getDateToString makes.
     */
    private String time;//创建日期 yyyy-MM-dd
    private int sex;//0男 1女
    private int age;//年龄
    private int height;//身高 cm
    /**
     * Kept apart from weight, so the starting value survives later calls to setWeight.
     */
    private float initialWeight;//初始体重 kg
    private float weight;//当前体重 kg
    private int target;//目标 0减脂 1健康饮食 2增肌 3生酮
    private float targetWeight;//目标体重 kg
    /**
     * An int field starts at 0, which is neither code, until setWeeklyType runs.
     */
    private int weeklyType;//1每周减 2每周增
    /**
     * An index rather than kilograms, so code that needs the weekly amount must map it; whether
     * that amount is lost or gained comes from weeklyType.
     */
    private int weeklyTarget;//0/1/2 每周0.25/0.5/1公斤

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getInitialWeight() {
        return initialWeight;
    }

    public void setInitialWeight(float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    public int getWeeklyType() {
        return weeklyType;
    }

    public void setWeeklyType(int weeklyType) {
        this.weeklyType = weeklyType;
    }

    public int getWeeklyTarget() {
        return weeklyTarget;
    }

    public void setWeeklyTarget(int weeklyTarget) {
        this.weeklyTarget = weeklyTarget;
    }
}
