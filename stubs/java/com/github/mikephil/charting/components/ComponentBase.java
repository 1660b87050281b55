// Stand-in for MPAndroidChart (com.github.mikephil.charting): base of chart parts that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    /**
     * Stored but never read here; MPAndroidChart skips drawing a disabled part.
     */
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
