// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a value into a label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /**
     * Abstract here, so every subclass must override it; in MPAndroidChart it has a body returning
     * String.valueOf(value).
     */
    public abstract String getFormattedValue(float value);
}
