/*
 * Looks up the result list and the empty-state layout in the given source and stores them into
 * FindResFragment's fields, then nulls both on unbind. A missing id makes the required lookup fail
 * with the quoted field description.
 */
package com.pelbelor.supertour.home.information.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class FindResFragment$$ViewBinder<T extends com.pelbelor.supertour.home.information.fragment.FindResFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.res_find_recy_list, "field 'hRecyclerView'");
    target.hRecyclerView = finder.castView(view, R.id.res_find_recy_list, "field 'hRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_empty = finder.castView(view, R.id.view_empty, "field 'view_empty'");
  }

  @Override public void unbind(T target) {
    target.hRecyclerView = null;
    target.view_empty = null;
  }
}
