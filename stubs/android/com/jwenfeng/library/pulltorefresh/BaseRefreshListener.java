// A small stand-in replacement for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh), written from the app's callers.
package com.jwenfeng.library.pulltorefresh;

/** Told when the user pulls down past the top (refresh) or up past the bottom (loadMore). */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
