/*
 * Wires a TeamListFragment to its layout: bind looks up the list and footer views by id in the
 * source and stores them in the fragment's fields, and unbind sets both fields back to null.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class TeamListFragment$$ViewBinder<T extends TeamListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking either id fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
    target.rlist = finder.castView(view, R.id.rlist, "field 'rlist'");
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
    target.view_bottom = finder.castView(view, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind(T target) {
    target.rlist = null;
    target.view_bottom = null;
  }
}
