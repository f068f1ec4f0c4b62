/*
 * A GridLayoutManager with vertical scrolling switched off, so the RecyclerView itself never
 * scrolls vertically; spanCount sets the number of columns.
 */
package com.pelbelor.supertour.sample;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The sign-in calendar's grid: one column per weekday; it never scrolls, the page scrolls it.
 */
public class RiliGridLayoutManager extends GridLayoutManager {

    public RiliGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
