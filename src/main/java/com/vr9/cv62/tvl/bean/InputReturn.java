/*
 * Bundles six values into one mutable object: a back row and column, a kind, a small row and
 * column, and a back number. It is neither persisted through LitePal nor Serializable.
 */
package com.vr9.cv62.tvl.bean;

public class InputReturn {
    private int back_row;
    private int back_column;
    private String kind;
    private int small_row;
    private int small_column;
    private String back_number;

    /**
     * Arguments go in field order, and the four ints are positional, so swapping back and small
     * coordinates compiles but mixes them up. There is no no-argument constructor, so every
     * instance is built with all six values.
     */
    public InputReturn(int back_row, int back_column, String kind, int small_row, int small_column, String back_number) {
        this.back_row = back_row;
        this.back_column = back_column;
        this.kind = kind;
        this.small_row = small_row;
        this.small_column = small_column;
        this.back_number = back_number;
    }

    public int getBack_row() {
        return back_row;
    }

    public int getBack_column() {
        return back_column;
    }

    public String getKind() {
        return kind;
    }

    public int getSmall_row() {
        return small_row;
    }

    public int getSmall_column() {
        return small_column;
    }

    public String getBack_number() {
        return back_number;
    }

    public void setBack_row(int back_row) {
        this.back_row = back_row;
    }

    public void setBack_column(int back_column) {
        this.back_column = back_column;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setSmall_row(int small_row) {
        this.small_row = small_row;
    }

    public void setSmall_column(int small_column) {
        this.small_column = small_column;
    }

    public void setBack_number(String back_number) {
        this.back_number = back_number;
    }
}
