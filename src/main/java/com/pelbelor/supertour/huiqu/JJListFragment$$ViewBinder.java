/*
 * Binds the list and the bottom bar of a JJListFragment from an inflated view, and clears both
 * fields again on unbind.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class JJListFragment$$ViewBinder<T extends JJListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout has no such id, and
        // castView fails if the view is not the field's type.
        view = (View) finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
        target.rlist = finder.castView(view, R.id.rlist, "field 'rlist'");
        view = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.view_bottom = finder.castView(view, R.id.view_bottom, "field 'view_bottom'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the views themselves are left as they are.
        target.rlist = null;
        target.view_bottom = null;
    }
}
