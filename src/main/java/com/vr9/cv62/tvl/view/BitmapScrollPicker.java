/*
 * Draws Bitmap items for the generic ScrollPickerView, which passes in each row's top, its height
 * and whether it is the selected row. The paint and rect are reused across calls, so drawing a
 * frame creates no new objects. Each bitmap is scaled to fit its row without distortion, then
 * centred in it.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Scroll picker whose items are bitmaps (the age, weight and height pickers). Each bitmap is
 * fitted into its row and centred; rows other than the middle one are faded.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF mRect = new RectF();

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, Bitmap item, float top, int itemHeight, boolean selected) {
        // Largest size that keeps the bitmap's proportions inside the row.
        float scale = Math.min((float) getWidth() / item.getWidth(), (float) itemHeight / item.getHeight());
        float w = item.getWidth() * scale;
        float h = item.getHeight() * scale;
        // Centres the bitmap in the row: a 100×50 bitmap in a row 300 wide and 60 high scales by
        // min(3, 1.2) = 1.2 to 120×60, with left = 90.
        float left = (getWidth() - w) / 2;
        float rowTop = top + (itemHeight - h) / 2;
        mRect.set(left, rowTop, left + w, rowTop + h);
        // Alpha 90 of 255 leaves unselected rows about one third opaque.
        mPaint.setAlpha(selected ? 255 : 90);
        // A null source rect draws the whole bitmap, stretched to mRect.
        canvas.drawBitmap(item, null, mRect, mPaint);
    }
}
