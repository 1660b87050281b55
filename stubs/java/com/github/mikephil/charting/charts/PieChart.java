// Stand-in for MPAndroidChart (com.github.mikephil.charting): pie chart view; keeps its data and draws the slices as a ring.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {

    private float mRotationAngle = 270f;
    private float mHoleRadius = 50f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setDrawCenterText(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        // Slices are plain stroked arcs here, with no slice space, selection shift, labels, values
        // or transparent circle; MPAndroidChart draws these as configured.
        PieDataSet set = mData.getDataSet();
        float sum = 0;
        for (PieEntry e : set.getValues()) {
            sum += e.getValue();
        }
        // nothing to draw for all-zero (NaN) shares
        if (!(sum > 0)) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ring = radius * (100 - mHoleRadius) / 100f;
        float r = radius - ring / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        mPaint.setStrokeWidth(ring);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = set.getValues().get(i).getValue() / sum * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, false, mPaint);
            angle += sweep;
        }
    }
}
