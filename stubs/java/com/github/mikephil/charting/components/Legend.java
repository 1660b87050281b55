// Stand-in for MPAndroidChart (com.github.mikephil.charting): chart legend (not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm { LINE }

    public void setForm(LegendForm form) {
    }
}
