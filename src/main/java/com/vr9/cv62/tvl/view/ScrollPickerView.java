/*
 * Keeps its scroll state as a selected index plus a sub-row pixel offset. Touch moves, flings and
 * the settle animation change that state only through moveBy, which steps the selection across row
 * boundaries, clamps at the data ends and reports changes. onDraw reads the same two fields to
 * place rows around the middle. A fling drives the Scroller, which computeScroll steps each frame.
 * When the fling ends or hits an end, settle animates the offset to zero and computeScroll then
 * fires onSelected.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items are stacked in rows, the row in the middle is the selected one.
 * Dragging or flinging moves the rows; on release they settle with a row in the middle.
 * The listener's onScrollSelect fires each time the middle row changes while moving, onSelected
 * once the rows have settled. Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);

        void onScrollSelect(int position);
    }

    // Rows shown at once; the middle one is selected.
    private static final int VISIBLE_ITEM_COUNT = 5;

    private List<T> mData = new ArrayList<>();
    /**
     * Index of the middle row: within 0..size-1 while there is data, and 0 when the data is empty.
     */
    private int mSelected;
    // How far the rows have moved up past the selected row, in pixels (under half a row once
    // settled on a row, 0 when settled).
    private float mOffset;
    private OnSelectedListener mListener;

    private final Scroller mScroller;
    /**
     * Both fling and settle start their Scroller at 0, so getCurrY minus this value is the
     * distance to move on the current frame.
     */
    private int mLastScrollerY;
    /**
     * These two flags say which Scroller animation computeScroll is stepping; with both false it
     * does nothing.
     */
    private boolean mFlinging;
    private boolean mSettling;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Stores the given list itself. A shorter list pulls the selection back to its last item, so
     * selected 7 with 5 items becomes 4; the offset and any running animation are left as they
     * are.
     */
    public void setData(List<T> data) {
        mData = data;
        if (mSelected > mData.size() - 1) mSelected = Math.max(0, mData.size() - 1);
        invalidate();
    }

    /**
     * Puts the item at position in the middle at once, without calling the listener. Positions
     * outside the data are moved to its nearest end.
     */
    public void setSelectedPosition(int position) {
        mScroller.forceFinished(true);
        mFlinging = false;
        mSettling = false;
        mSelected = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Draws one item in the row that starts at top and is itemHeight high. selected is true for
     * the middle row.
     */
    protected abstract void drawItem(Canvas canvas, T item, float top, int itemHeight, boolean selected);

    /**
     * Integer division, so this is 0 before layout, which onDraw and moveBy treat as nothing to
     * draw or move.
     */
    protected int getItemHeight() {
        return getHeight() / VISIBLE_ITEM_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        if (itemHeight == 0 || mData.isEmpty()) return;
        // Centres the middle row: with height 500 and rows 100 high, it spans 200..300.
        float middleTop = (getHeight() - itemHeight) / 2f;
        // reach is 3, one past the two rows on each side, so a row partly scrolled in at either
        // edge is still drawn.
        int reach = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            int position = mSelected + i;
            if (position < 0 || position >= mData.size()) continue;
            drawItem(canvas, mData.get(position), middleTop + i * itemHeight - mOffset, itemHeight, i == 0);
        }
    }

    /**
     * Moves the rows down by dy pixels (up when negative), changing the middle row as it is
     * passed and stopping at both ends of the data. Returns true when an end stopped the move.
     */
    private boolean moveBy(float dy) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0 || mData.isEmpty()) return true;
        int before = mSelected;
        mOffset -= dy;
        // Past half a row the next item is nearer the middle, so it becomes selected and the
        // offset is re-measured from it: with rows 100 high, offset 70 becomes selected+1 with
        // offset -30. The loop lets one call cross several rows.
        while (mOffset > itemHeight / 2f && mSelected < mData.size() - 1) {
            mSelected++;
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2f && mSelected > 0) {
            mSelected--;
            mOffset += itemHeight;
        }
        boolean stopped = false;
        // Nothing lies before the first item or after the last, so an offset pulling past either
        // end is dropped and the move is reported as stopped.
        if ((mSelected == 0 && mOffset < 0) || (mSelected == mData.size() - 1 && mOffset > 0)) {
            mOffset = 0;
            stopped = true;
        }
        // Fires once per call, with the final index, even when several rows were passed.
        if (mSelected != before && mListener != null) {
            mListener.onScrollSelect(mSelected);
        }
        invalidate();
        return stopped;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep a surrounding scroll view or pager from taking the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mFlinging = false;
                mSettling = false;
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gives the velocity in pixels per second, capped at the maximum fling speed.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mFlinging = true;
                    mLastScrollerY = 0;
                    // The range is unbounded, so the Scroller never ends a fling at the data ends;
                    // moveBy does, and computeScroll then hands over to settle.
                    mScroller.fling(0, 0, 0, (int) velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    invalidate();
                } else {
                    settle();
                }
                break;
        }
        return true;
    }

    /**
     * Slides the nearest row into the middle; onSelected follows when it is there.
     */
    private void settle() {
        mFlinging = false;
        mSettling = true;
        mLastScrollerY = 0;
        // Animates from 0 to the rounded offset in 200 ms. moveBy subtracts each step from
        // mOffset, so an offset of 40 runs down to 0 as the rows slide back onto the selected one.
        mScroller.startScroll(0, 0, 0, Math.round(mOffset), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!mFlinging && !mSettling) return;
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // Moves by the progress since the previous frame rather than to an absolute position,
            // since mOffset is shared with touch moves.
            boolean stopped = moveBy(y - mLastScrollerY);
            mLastScrollerY = y;
            // A fling that has reached an end of the data has nothing more to move.
            if (stopped && mFlinging) {
                mScroller.forceFinished(true);
                settle();
            }
            invalidate();
        } else if (mFlinging) {
            settle();
        } else {
            // Settling is done: any rounding remainder is cleared so the selected row sits exactly
            // in the middle before the listener hears its position.
            mSettling = false;
            mOffset = 0;
            invalidate();
            if (mListener != null) mListener.onSelected(this, mSelected);
        }
    }
}
