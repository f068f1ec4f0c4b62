/*
 * Copies the two views MPListFragment uses from its inflated layout into its fields: bind finds
 * the views with ids rlist and view_bottom, which ButterKnife requires to exist, and casts them to
 * the field types; unbind sets both fields back to null.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class MPListFragment$$ViewBinder<T extends MPListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
    target.rlist = finder.castView(view, R.id.rlist, "field 'rlist'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = finder.castView(view, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override public void unbind(T target) {
    target.rlist = null;
    target.view_bottom = null;
  }
}
