/*
 * Pads every cell by the same amount on all four sides.
 */
package com.zalmedor.jinjinfinancial.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gap around the cells of the service grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 5 dp at the system display density, rounded once per decoration: at density 3 that is 15.5,
     * truncated to 15.
     */
    private final int space = (int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Equal offsets on each side make the gap between two neighbouring cells twice the gap at
        // the list's edges.
        outRect.set(space, space, space, space);
    }
}
