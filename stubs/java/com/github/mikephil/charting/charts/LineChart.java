// Stand-in for MPAndroidChart (com.github.mikephil.charting): line chart view; keeps data and axes, draws the series as plain polylines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // Every series is stroked 3 dp wide here, whatever its setLineWidth says; MPAndroidChart
        // honours that width.
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    // The x zoom, as the library's viewport keeps it (never below 1); points are always all drawn.
    private float mZoomX = 1f;

    /** Zooms on top of the present zoom, as the library does. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mZoomX = Math.max(1f, mZoomX * scaleX);
    }

    /** Resets the zoom. */
    public void fitScreen() {
        mZoomX = 1f;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        // Each series is drawn as straight segments even in CUBIC_BEZIER mode, with no circles,
        // fill, grid, axis labels or limit lines; MPAndroidChart draws all of these.
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            // x spans the entries, y the axis range (or the data's when the axis has none)
            float minX = values.get(0).getX(), maxX = minX, minY = values.get(0).getY(), maxY = minY;
            for (Entry e : values) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            if (!Float.isNaN(mAxisLeft.getAxisMinimum())) {
                minY = mAxisLeft.getAxisMinimum();
            }
            if (!Float.isNaN(mAxisLeft.getAxisMaximum())) {
                maxY = mAxisLeft.getAxisMaximum();
            }
            float w = getWidth() - getPaddingLeft() - getPaddingRight();
            float h = getHeight() - getPaddingTop() - getPaddingBottom();
            Path path = new Path();
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float px = getPaddingLeft() + (maxX == minX ? w / 2 : (e.getX() - minX) / (maxX - minX) * w);
                float py = getPaddingTop() + (maxY == minY ? h / 2 : (maxY - e.getY()) / (maxY - minY) * h);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setColor(set.getColor());
            canvas.drawPath(path, mPaint);
        }
    }
}
