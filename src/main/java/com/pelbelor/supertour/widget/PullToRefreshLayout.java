/*
 * Subclasses the library's pull-to-refresh layout to give it a name in the app's own package. Both
 * constructors pass straight to the library, so all refresh and load-more behaviour is the
 * library's.
 */
package com.pelbelor.supertour.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own pull-to-refresh for the detail screens; it behaves as the library's layout
 * (refresh/loadMore through a BaseRefreshListener, setCanRefresh/setCanLoadMore, finish calls).
 */
public class PullToRefreshLayout extends com.jwenfeng.library.pulltorefresh.PullToRefreshLayout {

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
