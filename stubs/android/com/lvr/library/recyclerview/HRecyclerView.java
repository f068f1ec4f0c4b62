// A small stand-in replacement for the HRecyclerView library (com.lvr.library), written from the app's callers.
package com.lvr.library.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelbelor.supertour.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows the adapter's rows after a pull-to-refresh header and the added header
 * views, and before a load-more footer. Pulling the list down at its top past the header's height,
 * or setRefreshing(true), shows the header and tells the OnRefreshListener; with load-more enabled,
 * the OnLoadMoreListener is told when the footer comes into view after the rows, or, in a
 * NestedScrollView page (which lays out all the rows and scrolls in the list's place), when the
 * page scrolls the list's end into view (once: not again while it stays in view). The footer is
 * the app's view inflated from R.layout.hrecyclerview_load_more_footer.
 */
public class HRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeader;
    private final View loadMoreFooter;
    private final List<View> headers = new ArrayList<>();
    private final Wrapper wrapper = new Wrapper();
    private final int refreshHeight;
    private Adapter inner;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled;
    private boolean refreshing;
    private boolean endShown;
    private float lastY;
    private NestedScrollView page;
    private final Rect visible = new Rect();
    private final NestedScrollView.OnScrollChangeListener pageScrolled = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
            checkEnd();
        }
    };

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadMoreFooter = LayoutInflater.from(context).inflate(R.layout.hrecyclerview_load_more_footer, null);
        loadMoreFooter.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setAdapter(wrapper);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(wrapper.observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(wrapper.observer);
        }
        wrapper.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        wrapper.notifyItemInserted(headers.size());
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooter;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (enabled != loadMoreEnabled) {
            loadMoreEnabled = enabled;
            wrapper.notifyDataSetChanged();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** true shows the header and starts a refresh; false hides the header. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setHeaderHeight(refreshing ? refreshHeight : 0);
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        refreshHeader.getLayoutParams().height = height;
        refreshHeader.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int pulled = refreshHeader.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (onRefreshListener != null && !refreshing && atTop() && (dy > 0 || pulled > 0)) {
                    setHeaderHeight(Math.max(0, pulled + (int) (dy / 2)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && pulled > 0) {
                    if (pulled >= refreshHeight) {
                        setRefreshing(true);
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The list shows its top: the refresh header is laid out there (0 high, canScrollVertically misses it). */
    private boolean atTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); page == null && parent != null; parent = parent.getParent()) {
            if (parent instanceof NestedScrollView) {
                page = (NestedScrollView) parent;
                page.setOnScrollChangeListener(pageScrolled);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (page != null) {
            page.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            page = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkEnd();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkEnd();
    }

    /**
     * Judged as each layout or scroll leaves the list, and as its page scrolls: the footer has come
     * into view after rows, or in a page the list's bottom is on screen (not after an empty list,
     * nor again when a layout only moves it), so the list is at its end.
     */
    private void checkEnd() {
        boolean end = page == null ? loadMoreFooter.getParent() == this : getLocalVisibleRect(visible) && visible.bottom == getHeight();
        boolean shown = end && inner != null && inner.getItemCount() > 0;
        if (shown && !endShown) {
            post(new Runnable() {
                @Override
                public void run() {
                    loadMore();
                }
            });
        }
        endShown = shown;
    }

    private void loadMore() {
        if (endShown && loadMoreEnabled && onLoadMoreListener != null && !refreshing) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /** Puts the refresh header, the added headers and the footer around the app's adapter. */
    private class Wrapper extends Adapter<ViewHolder> {
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + offset(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + offset(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + offset(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + offset(), to + offset());
            }
        };

        int offset() {
            return 1 + headers.size();
        }

        int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + innerCount() + (loadMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - 1;
            }
            if (position - offset() < innerCount()) {
                return inner.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < TYPE_HEADER + headers.size()) {
                View view = viewType == TYPE_REFRESH ? refreshHeader
                        : viewType == TYPE_FOOTER ? loadMoreFooter : headers.get(viewType - TYPE_HEADER);
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position >= offset() && position - offset() < innerCount()) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }
    }
}
