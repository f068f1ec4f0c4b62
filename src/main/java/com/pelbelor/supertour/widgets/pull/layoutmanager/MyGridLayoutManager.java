/*
 * Adds nothing to GridLayoutManager, whose two-argument constructor gives a vertical, unreversed
 * grid of spanCount columns.
 */
package com.pelbelor.supertour.widgets.pull.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** A vertical grid of the given number of columns. */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
