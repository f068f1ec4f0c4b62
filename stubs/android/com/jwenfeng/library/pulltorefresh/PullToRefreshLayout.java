// A small stand-in replacement for the pull-to-refresh library (com.jwenfeng.library.pulltorefresh), written from the app's callers.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Dragging down while the child is at its top calls refresh(), dragging
 * up while it is at its bottom calls loadMore(); either stays busy (no second call) until the
 * screen calls finishRefresh() / finishLoadMore(). The child follows the finger at half speed.
 */
public class PullToRefreshLayout extends FrameLayout {
    private final int slop;
    private BaseRefreshListener listener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    private boolean pulls(float dy) {
        View child = getChildAt(0);
        if (child == null || Math.abs(dy) <= slop) {
            return false;
        }
        return dy > 0 ? canRefresh && !child.canScrollVertically(-1)
                : canLoadMore && !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View child = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (child != null && pulls(dy)) {
                    // Only the child moves in this stub. The pull-to-refresh library also draws a
                    // header or footer view that shows the pull and loading state.
                    child.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && pulls(dy)) {
                    if (dy > 0 && !refreshing) {
                        refreshing = true;
                        listener.refresh();
                    } else if (dy < 0 && !loadingMore) {
                        loadingMore = true;
                        listener.loadMore();
                    }
                }
                break;
        }
        return true;
    }
}
