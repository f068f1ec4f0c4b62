/*
 * Connects the remark screen's top title and two tab title/indicator pairs to a MyRemarkActivity.
 * Through debouncing listeners, it routes taps on line_one and line_two to onclick and taps on
 * top_image to onclisk. The views are found by resource id, and binding throws if any is missing
 * or has the wrong type. unbind nulls the five fields and leaves the listeners in place.
 */
package com.pelbelor.supertour.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class MyRemarkActivity$$ViewBinder<T extends MyRemarkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.title_one, "field 'title_one'");
    target.title_one = finder.castView(view, R.id.title_one, "field 'title_one'");
    view = finder.findRequiredView(source, R.id.v_one, "field 'v_one'");
    target.v_one = finder.castView(view, R.id.v_one, "field 'v_one'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
    view = finder.findRequiredView(source, R.id.v_two, "field 'v_two'");
    target.v_two = finder.castView(view, R.id.v_two, "field 'v_two'");
    // The two line views carry only listeners and have no fields, so unbind skips them.
    view = finder.findRequiredView(source, R.id.line_one, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_two, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclisk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclisk(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.top_title = null;
    target.title_one = null;
    target.v_one = null;
    target.title_two = null;
    target.v_two = null;
  }
}
