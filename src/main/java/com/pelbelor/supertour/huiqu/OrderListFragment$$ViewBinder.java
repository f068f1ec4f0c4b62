/*
 * Binds the fragment's hRecyclerView to the view with id order_list in the given source, failing
 * with the quoted field name if it is missing, and clears it again on unbind.
 */
package com.pelbelor.supertour.huiqu;

import android.view.View;

import butterknife.ButterKnife;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list, "field 'hRecyclerView'");
    target.hRecyclerView = finder.castView(view, R.id.order_list, "field 'hRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.hRecyclerView = null;
  }
}
