// A small stand-in replacement for the HRecyclerView library (com.lvr.library), written from the app's callers.
package com.lvr.library.adapter;

import android.content.Context;

import com.lvr.library.support.MultiItemTypeSupport;

import java.util.List;

/** A CommonAdapter whose rows take their type and layout from a MultiItemTypeSupport. */
public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T> {
    private final MultiItemTypeSupport<T> support;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> support) {
        super(context, 0, datas);
        this.support = support;
    }

    @Override
    public int getItemViewType(int position) {
        return support.getItemViewType(position, mDatas.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return support.getLayoutId(viewType);
    }
}
