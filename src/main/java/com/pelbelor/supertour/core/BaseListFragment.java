/*
 * The view is a full-size PullRecycler made in onCreateView with this fragment as its refresh
 * listener. BaseFragment.onViewCreated then calls setUpView, which installs the subclass's layout
 * manager, an optional decoration and a ListAdapter. The adapter reads mDataList live, so changes
 * show after a notify call. Saved state reaches onRestoreInstanceState during onCreate, before
 * recycler exists.
 */
package com.pelbelor.supertour.core;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelor.supertour.widgets.pull.BaseViewHolder;
import com.pelbelor.supertour.widgets.pull.PullRecycler;
import com.pelbelor.supertour.widgets.pull.layoutmanager.ILayoutManager;

import java.util.ArrayList;

/**
 * A fragment that is one paged list: the rows of mDataList in recycler, each made by getViewHolder.
 * Pulling down (or recycler.setRefreshing()) calls onRefresh(PullRecycler.ACTION_PULL_TO_REFRESH),
 * reaching the end with load-more enabled calls onRefresh(PullRecycler.ACTION_LOAD_MORE_REFRESH);
 * the subclass fills mDataList, notifies adapter and calls recycler.onRefreshCompleted().
 */
public abstract class BaseListFragment<T> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener {
    /**
     * May stay null until the subclass fills it; the adapter then reports zero rows.
     */
    protected ArrayList<T> mDataList;
    protected PullRecycler recycler;
    protected ListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state, so a first creation skips the hook.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    /** Reads back what onSaveInstanceState stored, before the view is made. */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recycler = new PullRecycler(getActivity(), this);
        recycler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recycler;
    }

    @Override
    public void setUpView(View view) {
        // getLayoutManager() is asked once per view creation, and the RecyclerView manager it
        // supplies is installed.
        recycler.setLayoutManager(getLayoutManager().getLayoutManager());
        // With null, as the default returns, no decoration is added.
        RecyclerView.ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            recycler.addItemDecoration(decoration);
        }
        adapter = new ListAdapter();
        recycler.setAdapter(adapter);
    }

    protected abstract ILayoutManager getLayoutManager();

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /**
     * The default 0 gives every row one view type; override this together with getViewHolder to
     * mix layouts.
     */
    protected int getItemType(int position) {
        return 0;
    }

    protected abstract BaseViewHolder getViewHolder(ViewGroup parent, int viewType);

    /** The rows of mDataList, each bound by its BaseViewHolder, which is also told of taps. */
    public class ListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than throwing.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemType(position);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final BaseViewHolder holder, final int position) {
            // A new listener is set on every bind, so a recycled holder reports the row it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.onItemClick(v, position);
                }
            });
            // The holder gets only the position and must look its row up itself.
            holder.onBindViewHolder(position);
        }
    }
}
