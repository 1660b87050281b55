/*
 * Same fields as SportData, but as its own LitePal class, so its rows live in a separate table
 * from the seeded sport list. Copying between the two classes means setting each field in turn.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal model of a recently used sport (the "recent" list of AddSportActivity), with the
 * same fields as SportData.
 */
public class SportNewestInfo extends LitePalSupport implements Serializable {

    private String name;//运动名称
    private int cals;//timeRequired 分钟消耗的千卡
    /**
     * Text like SportData's, so it needs parsing before calculations.
     */
    private String timeRequired;//分钟数, 如 "60"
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
