/*
 * Generated ButterKnife binder for MyGuguActivity. It stores the top_title view in the field title
 * and sends clicks on top_image and top_left to onclick through debounced listeners. unbind clears
 * title.
 */
package com.pelbelor.supertour.person;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class MyGuguActivity$$ViewBinder<T extends MyGuguActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named title but is bound to R.id.top_title, so the description in any binding
    // error uses the field name.
    view = finder.findRequiredView(source, R.id.top_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.top_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Only title is nulled, and the two click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
  }
}
