/*
 * Converts dp to pixels with the system resources, so no Context is needed; e.g. 10 dp at density
 * 3 is 30 px.
 */
package com.vr9.cv62.tvl.utils;

import android.content.res.Resources;

public class OSUtil {

    /** dp to pixels at the screen's density. */
    public static float dpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
