// Stand-in for MPAndroidChart (com.github.mikephil.charting): axis styling shared by both axes (styling is ignored).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setTextColor(int color) {
    }

    public void setGranularity(float granularity) {
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}
