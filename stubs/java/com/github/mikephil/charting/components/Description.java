// Stand-in for MPAndroidChart (com.github.mikephil.charting): chart description text (not drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public void setText(String text) {
    }
}
