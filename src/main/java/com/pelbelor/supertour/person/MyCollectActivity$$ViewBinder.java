/*
 * Generated ButterKnife binder for MyCollectActivity. It resolves and type-checks the title, tab
 * layout and pager into fields, and routes clicks on the two top-bar views to onclisk through
 * debounced listeners. unbind clears the three fields.
 */
package com.pelbelor.supertour.person;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.WrapContentHeightViewPager;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.mTabLabe, "field 'mTabLabe'");
    target.mTabLabe = (TabLayout) finder.castView(view, R.id.mTabLabe, "field 'mTabLabe'");
    view = finder.findRequiredView(source, R.id.viewpaer, "field 'viewpaer'");
    target.viewpaer = (WrapContentHeightViewPager) finder.castView(view, R.id.viewpaer, "field 'viewpaer'");
    // top_image and top_left share the handler name onclisk as spelled in the activity, and both
    // get their own debounced listener.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclisk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclisk(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclisk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclisk(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, and the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.mTabLabe = null;
    target.viewpaer = null;
  }
}
