/*
 * Assigns the target fragment's hRecyclerView from the view with id h_list, failing with the
 * quoted field description when that view is absent, and clears the field again on unbind.
 */
package com.pelbelor.supertour.person.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.R;

public class MyGuGuFragment$$ViewBinder<T extends MyGuGuFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.h_list, "field 'hRecyclerView'");
    target.hRecyclerView = finder.castView(view, R.id.h_list, "field 'hRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.hRecyclerView = null;
  }
}
