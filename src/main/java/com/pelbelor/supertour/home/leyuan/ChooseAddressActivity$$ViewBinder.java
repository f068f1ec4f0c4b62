/*
 * Binds ChooseAddressActivity's title, pull-to-refresh layout and address list for ButterKnife,
 * and sends clicks on add_address and top_left to the target's onClick. bind looks each id up in
 * the source and casts it; unbind clears the three fields.
 */
package com.pelbelor.supertour.home.leyuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.pelbelor.supertour.R;

public class ChooseAddressActivity$$ViewBinder<T extends com.pelbelor.supertour.home.leyuan.ChooseAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.top_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    // The refresh view must be the pull-to-refresh library's PullToRefreshLayout, or the cast
    // fails.
    target.refresh = (PullToRefreshLayout) finder.castView(view, R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
    target.rlist = (RecyclerView) finder.castView(view, R.id.rlist, "field 'rlist'");
    // Each click view gets its own debouncing listener, which drops a click that comes while an
    // earlier one is being handled before it reaches the shared onClick.
    view = (View) finder.findRequiredView(source, R.id.add_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.refresh = null;
    target.rlist = null;
  }
}
