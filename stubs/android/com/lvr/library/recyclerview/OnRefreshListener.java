// A small stand-in replacement for the HRecyclerView library (com.lvr.library), written from the app's callers.
package com.lvr.library.recyclerview;

/** Told when an HRecyclerView is pulled down past its header, or set refreshing. */
public interface OnRefreshListener {
    void onRefresh();
}
