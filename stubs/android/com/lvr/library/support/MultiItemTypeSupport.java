// A small stand-in replacement for the HRecyclerView library (com.lvr.library), written from the app's callers.
package com.lvr.library.support;

/** Picks a row type per item and the layout inflated for each type. */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
