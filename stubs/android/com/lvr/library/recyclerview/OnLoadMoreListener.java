// A small stand-in replacement for the HRecyclerView library (com.lvr.library), written from the app's callers.
package com.lvr.library.recyclerview;

/** Told when an HRecyclerView with load-more enabled is scrolled to its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
