/*
 * Holds one drink as an amount and a clock time, with plain accessors that Gson can fill when the
 * JSON list is read back.
 */
package com.vr9.cv62.tvl.bean;

/**
 * One drink of water; a day's list is kept as JSON in NutritionInfo.water.
 */
public class WaterRecord {

    private int number;//毫升
    private String time;//HH:mm

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
