// Stand-in for MPAndroidChart (com.github.mikephil.charting): y axis keeping its range (limit lines are not drawn).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    // NaN: not set, the plot uses the data's range
    float mAxisMinimum = Float.NaN;
    float mAxisMaximum = Float.NaN;

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    /**
     * Gives NaN until a value is set here; MPAndroidChart returns the range it computed from the
     * data.
     */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void addLimitLine(LimitLine line) {
    }

    public void removeAllLimitLines() {
    }
}
