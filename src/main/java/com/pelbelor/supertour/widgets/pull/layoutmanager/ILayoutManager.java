/*
 * Lets a list owner take its RecyclerView layout manager from any object that can supply one.
 */
package com.pelbelor.supertour.widgets.pull.layoutmanager;

import android.support.v7.widget.RecyclerView;

/** A layout manager that a BaseListFragment hands to its list. */
public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();
}
