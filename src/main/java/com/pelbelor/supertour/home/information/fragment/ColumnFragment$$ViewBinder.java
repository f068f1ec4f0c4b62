/*
 * Finds recy_column_list in the source and assigns it to the fragment's recyclerView, failing with
 * the field name if it is absent or of the wrong type. unbind sets the field back to null.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class ColumnFragment$$ViewBinder<T extends ColumnFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recy_column_list, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recy_column_list, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
    }
}
