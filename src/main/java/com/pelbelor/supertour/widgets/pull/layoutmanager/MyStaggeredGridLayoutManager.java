/*
 * Passes spanCount and orientation straight to StaggeredGridLayoutManager and adds nothing of its
 * own.
 */
package com.pelbelor.supertour.widgets.pull.layoutmanager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/** A staggered grid of the given number of spans in the given orientation. */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
