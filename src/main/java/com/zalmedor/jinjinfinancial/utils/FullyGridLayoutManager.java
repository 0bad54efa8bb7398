package com.zalmedor.jinjinfinancial.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for the photo lists of the verification screens. RecyclerView's own measuring already lays
 * out every row when the list wraps its content inside the scrolling form.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Adds nothing to GridLayoutManager; spanCount is the number of columns when the orientation
     * is vertical.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
