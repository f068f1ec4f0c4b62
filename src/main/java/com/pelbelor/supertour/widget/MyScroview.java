/*
 * Forwards each scroll change to one listener, which gets only the new top offset; the horizontal
 * offsets and the old values are dropped.
 */
package com.pelbelor.supertour.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener the new vertical scroll offset whenever it scrolls.
 */
public class MyScroview extends ScrollView {
    private OnScrollListener onScrollListener;

    public MyScroview(Context context) {
        super(context);
    }

    public MyScroview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops the reports.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int y);
    }
}
