/*
 * Binds the title, the refresh layout and the list of a ListSpotActivity, and routes clicks on the
 * top image and the top-left view to its onclix method. Unbind clears only the three fields.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.PullToRefreshLayout;

public class ListSpotActivity$$ViewBinder<T extends ListSpotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with its quoted description if the id is missing, and castView fails
        // on the wrong view type.
        view = (View) finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
        target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = (View) finder.findRequiredView(source, R.id.mrecycle, "field 'mrecycle'");
        target.mrecycle = finder.castView(view, R.id.mrecycle, "field 'mrecycle'");
        view = (View) finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
        // The debouncing listener drops a click that follows another too closely, so one tap
        // cannot call onclix twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.top_left, "method 'onclix'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclix(p0);
            }
        });
    }

    /**
     * The click listeners set in bind stay on their views; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.top_title = null;
        target.refresh = null;
        target.mrecycle = null;
    }
}
