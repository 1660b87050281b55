/*
 * One sport's calorie rate, stored as a LitePal row and serialised as JSON or as an intent extra.
 * cals is the energy for timeRequired minutes, and consumeTime is the user's own minutes. Renaming
 * a field changes the JSON key and the column.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model of one sport, seeded from assets/exercise.json; also kept as JSON in
 * NutritionInfo.sportConsume and passed as a Serializable extra. Field names are the JSON keys.
 */
public class SportData extends LitePalSupport implements Serializable {

    private String name;//运动名称
    private int cals;//timeRequired 分钟消耗的千卡
    /**
     * Kept as text, matching the JSON, so it must be parsed before any arithmetic with
     * consumeTime.
     */
    private String timeRequired;//分钟数, 如 "60"
    /**
     * Stays 0 until the user picks a duration.
     */
    private int consumeTime;//用户选择的运动分钟

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCals() {
        return cals;
    }

    public void setCals(int cals) {
        this.cals = cals;
    }

    public String getTimeRequired() {
        return timeRequired;
    }

    public void setTimeRequired(String timeRequired) {
        this.timeRequired = timeRequired;
    }

    public int getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(int consumeTime) {
        this.consumeTime = consumeTime;
    }
}
