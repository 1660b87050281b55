/*
 * Draws a progress ring, centred and sized to the smaller side of the view. setProgress stores the
 * raw value and invalidates; onDraw clamps that value and sweeps the arc over the track.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a grey track with an arc over it for the progress percent (0-100) set by callers.
 * Values above 100 draw a full ring, below 0 an empty one.
 */
public class CircularProgressView extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels; both paints share this width, so the arc lies exactly over the track.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(0xFFEEEEEE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        // Round caps reach half a stroke past each end of the sweep, so even 1 % shows as a
        // visible dot.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(0xFF2CC1C0);
    }

    /**
     * Sets the percent shown by the arc and redraws.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke, because a stroke is centred on its path and would otherwise be
        // clipped at the view's edge. A 200×100 view with an 8 px stroke gives the oval (54,
        // 4)-(146, 96).
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(mRect, mTrackPaint);
        int percent = Math.max(0, Math.min(100, mProgress));
        // Skipped at 0, since the round caps would otherwise draw a dot when there is no progress.
        if (percent > 0) {
            // Starts at 12 o'clock and runs clockwise.
            canvas.drawArc(mRect, -90, percent * 360f / 100, false, mProgressPaint);
        }
    }
}
