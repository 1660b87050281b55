// Stand-in for MPAndroidChart (com.github.mikephil.charting): one data point.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {

    private final float mX;
    private final float mY;

    /**
     * The icon is ignored here; MPAndroidChart keeps it.
     */
    public Entry(float x, float y, Drawable icon) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
