/*
 * Registers itself as the library list's own refresh and load-more listener and passes both on to
 * one OnRecyclerRefreshListener as an action code. Load-more goes through the footer: only when
 * the footer allows it is the footer set to LOADING and the action sent. onRefreshCompleted sets
 * the footer back to GONE, so the next load-more can go through.
 */
package com.pelbelor.supertour.widgets.pull;

import android.content.Context;

import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;

/**
 * The list of a BaseListFragment: a pull-to-refresh list with a load-more footer that reports both
 * as one onRefresh(action), ACTION_PULL_TO_REFRESH or ACTION_LOAD_MORE_REFRESH.
 */
public class PullRecycler extends HRecyclerView implements OnRefreshListener, OnLoadMoreListener {
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    /**
     * Must not be null, since onRefresh and onLoadMore call it without a check.
     */
    private final OnRecyclerRefreshListener listener;

    public PullRecycler(Context context, OnRecyclerRefreshListener listener) {
        super(context);
        this.listener = listener;
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
    }

    /** Shows the refresh header and asks for the first page. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    public void enableLoadMore(boolean enable) {
        setLoadMoreEnabled(enable);
    }

    /** The asked-for page has arrived (or was empty): hides the header and the footer's spinner. */
    public void onRefreshCompleted() {
        setRefreshing(false);
        ((LoadMoreFooterView) getLoadMoreFooterView()).setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void onRefresh() {
        listener.onRefresh(ACTION_PULL_TO_REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The footer set on the list must be a LoadMoreFooterView, or this cast and the one in
        // onRefreshCompleted fail. While a page loads, further load-more triggers find LOADING and
        // send nothing.
        LoadMoreFooterView footer = (LoadMoreFooterView) getLoadMoreFooterView();
        if (footer.canLoadMore()) {
            footer.setStatus(LoadMoreFooterView.Status.LOADING);
            listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
        }
    }
}
