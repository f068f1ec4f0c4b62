/*
 * A generic RecyclerView adapter. onCreateViewHolder inflates layoutId into a ViewHolder,
 * onBindViewHolder hands the item at that position to the subclass's convert, and the item count
 * follows the list.
 */
package com.pelbelor.supertour.recyclebase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/** An adapter over a list: each row is inflated from one layout and filled by convert. */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final int layoutId;
    /**
     * The caller's own list, not a copy; after changing it the caller must notify this adapter, as
     * TravelerListFragment does.
     */
    private final List<T> datas;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    /**
     * Called on every bind, including for recycled rows, so it must set every view it changes.
     */
    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return datas == null ? 0 : datas.size();
    }
}
