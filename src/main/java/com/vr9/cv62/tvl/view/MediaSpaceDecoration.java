/*
 * Sets per-item offsets so that RecyclerView items are separated by a fixed pixel gap.
 * RecyclerView calls getItemOffsets for each child during layout, and the decoration only fills
 * outRect and draws nothing itself.
 */
package com.vr9.cv62.tvl.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of space pixels between neighbouring items. With includeEdge the same gap is also
 * left before the first item and after the last. The gap runs along the list's own direction when
 * its layout manager is linear, otherwise along the given orientation.
 */
public class MediaSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;
    private final boolean includeEdge;

    public MediaSpaceDecoration(int orientation, int space, boolean includeEdge) {
        this.orientation = orientation;
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position, so it gets no gap set
        // here.
        if (position == RecyclerView.NO_POSITION) return;
        int count = state.getItemCount();
        int direction = orientation;
        // GridLayoutManager extends LinearLayoutManager, so grids also take their direction from
        // here; the constructor's orientation serves only other managers.
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            direction = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
        }
        int before = position == 0 ? (includeEdge ? space : 0) : 0;
        // Every item but the last gets the gap after it: with space 8 and 3 items, positions 0 and
        // 1 get 8 after, and position 2 gets 0 unless includeEdge, so neighbours sit 8 px apart
        // rather than 16.
        int after = position < count - 1 || includeEdge ? space : 0;
        if (direction == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }
}
