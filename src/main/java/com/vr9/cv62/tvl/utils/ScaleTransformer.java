/*
 * Scales each ViewPager page by how far it sits from the centre.
 */
package com.vr9.cv62.tvl.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner pages shrink as they move away from the centre, down to 85 %.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0 is the centred page: 1 - |position| * 0.15 gives 1 at the centre, 0.925 at
        // ±0.5, and 0.85 from ±1 outward.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
