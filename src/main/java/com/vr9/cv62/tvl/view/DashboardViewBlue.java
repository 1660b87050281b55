/*
 * A bare View subclass that adds nothing to View but the context-and-attributes constructor used
 * when a layout is inflated.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed-test screen view. Nothing starts that screen, so it draws nothing; it exists so the
 * layout inflates and the binding's typed lookup succeeds.
 */
public class DashboardViewBlue extends View {

    public DashboardViewBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
