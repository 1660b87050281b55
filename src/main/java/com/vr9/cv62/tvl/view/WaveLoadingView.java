/*
 * Keeps one integer percent and redraws a single filled path from it: a wave along the water line,
 * closed down to the bottom corners. setProgressValue only stores the value and invalidates, and
 * onDraw clamps it and builds the path.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling the view from the bottom up to the percent set by setProgressValue, with a wavy
 * surface. Values above 100 show it full.
 */
public class WaveLoadingView extends View {
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mProgressValue;

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setStyle(Paint.Style.FILL);
        mWavePaint.setColor(0xFF7AD3F5);
    }

    /**
     * Sets the water level in percent of the view height and redraws.
     */
    public void setProgressValue(int progressValue) {
        mProgressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Clamps to 0..100; at 0, or in a view with no width, nothing is drawn.
        int percent = Math.max(0, Math.min(100, mProgressValue));
        if (percent == 0 || w == 0) return;
        // Water-line y from the top: with height 300 at 40 percent, the level is 300 - 120 = 180.
        float level = h - h * percent / 100f;
        // A full view is drawn flat; otherwise the curve control points lie height/30 above and
        // below the line, which is 10 px at height 300.
        float amplitude = percent == 100 ? 0 : h / 30f;
        // One full sine period across the width, built from two quadratic halves.
        mPath.reset();
        mPath.moveTo(0, level);
        mPath.quadTo(w / 4f, level - amplitude, w / 2f, level);
        mPath.quadTo(w * 3 / 4f, level + amplitude, w, level);
        // Runs down the right edge, along the bottom and back up the left edge, so the fill covers
        // everything below the wave.
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();
        canvas.drawPath(mPath, mWavePaint);
    }
}
