/*
 * Keeps one fasting setup and its live state as a LitePal record. It stores whether a two-day fast
 * is on, the repeat days the user picked, and the fasting length for each of the two days. It also
 * stores the start and end times of the current fast, its length, and whether fasting is under
 * way. Extending LitePalSupport gives instances LitePal's save and query methods, and Serializable
 * lets them be serialized whole. The accessors only read and write fields.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class FastingData extends LitePalSupport implements Serializable {

    /**
     * Its accessors are isTwoDay and setTwoDay, without a get prefix.
     */
    private boolean isTwoDay;//两天禁食 是否进行两天禁食
    private String Data;//用户选择的重复日期
    private int firstDdyFastingTime;//第一天禁食时长
    private int secondDdyFastingTime;//第二天禁食时长
    private long startFastingTime;//禁食开始时间
    private long endFastingTime;//禁食截止时间
    private int FastingLong;//本次禁食时长
    private boolean isFasting;//是否在禁食状态

    public boolean isTwoDay() {
        return isTwoDay;
    }

    public void setTwoDay(boolean twoDay) {
        isTwoDay = twoDay;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public int getFirstDdyFastingTime() {
        return firstDdyFastingTime;
    }

    public void setFirstDdyFastingTime(int firstDdyFastingTime) {
        this.firstDdyFastingTime = firstDdyFastingTime;
    }

    public int getSecondDdyFastingTime() {
        return secondDdyFastingTime;
    }

    public void setSecondDdyFastingTime(int secondDdyFastingTime) {
        this.secondDdyFastingTime = secondDdyFastingTime;
    }

    public long getStartFastingTime() {
        return startFastingTime;
    }

    public void setStartFastingTime(long startFastingTime) {
        this.startFastingTime = startFastingTime;
    }

    public long getEndFastingTime() {
        return endFastingTime;
    }

    public void setEndFastingTime(long endFastingTime) {
        this.endFastingTime = endFastingTime;
    }

    public int getFastingLong() {
        return FastingLong;
    }

    public void setFastingLong(int fastingLong) {
        FastingLong = fastingLong;
    }

    public boolean isFasting() {
        return isFasting;
    }

    public void setFasting(boolean fasting) {
        isFasting = fasting;
    }

}
