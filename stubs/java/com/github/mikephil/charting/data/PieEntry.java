// Stand-in for MPAndroidChart (com.github.mikephil.charting): one pie slice value.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    /**
     * The label and data are dropped here; MPAndroidChart keeps both.
     */
    public PieEntry(float value, String label, Object data) {
        super(0f, value, null);
    }

    public float getValue() {
        return getY();
    }
}
