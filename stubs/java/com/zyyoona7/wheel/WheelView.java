// Stand-in for WheelView (com.zyyoona7.wheel): a vertical wheel of items; drag or tap above/below the middle row to change the selection.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {

    // rows shown above and below the selected one
    private static final int SIDE_ROWS = 2;

    private List<T> mData = new ArrayList<>();
    private int mSelected;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRowHeight;
    private float mDownY;
    private int mDownSelected;
    private boolean mDragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height and text size are fixed here, and the AttributeSet goes only to View; the
        // library's WheelView reads its text size, spacing and other styling from its own XML
        // attributes.
        mRowHeight = 40 * density;
        mPaint.setTextSize(18 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<T> data) {
        mData = data;
        mSelected = 0;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (mRowHeight * (2 * SIDE_ROWS + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = -SIDE_ROWS; i <= SIDE_ROWS; i++) {
            int index = mSelected + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            mPaint.setColor(i == 0 ? 0xff333333 : 0xffbbbbbb);
            float baseline = cy + i * mRowHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(String.valueOf(mData.get(index)), cx, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownSelected = mSelected;
                mDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // dragging up by one row moves to the next item
                int rows = (int) ((mDownY - event.getY()) / mRowHeight);
                if (rows != 0) {
                    mDragged = true;
                }
                // The selection follows the finger in whole rows and stops when the finger lifts,
                // while the library's WheelView scrolls smoothly, flings and then settles on a
                // row.
                setSelectedItemPosition(mDownSelected + rows);
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    // a tap on a row above or below the middle one selects that row
                    int offset = Math.round((event.getY() - getHeight() / 2f) / mRowHeight);
                    setSelectedItemPosition(mSelected + offset);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
