/*
 * Finds recy_column_list in the source and assigns it to the fragment's hRecyclerView, failing
 * with the field name if it is absent or not an HRecyclerView. unbind sets the field back to null.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.R;

public class ColumnDetailFragment$$ViewBinder<T extends ColumnDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_column_list, "field 'hRecyclerView'");
        target.hRecyclerView = (HRecyclerView) finder.castView(view, R.id.recy_column_list, "field 'hRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.hRecyclerView = null;
    }
}
