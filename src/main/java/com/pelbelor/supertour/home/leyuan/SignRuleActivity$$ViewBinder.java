/*
 * Wires SignRuleActivity's title view into its top_title field and sends debounced clicks on the
 * top image and top left views to onclisk, which closes the screen; unbind nulls top_title only.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class SignRuleActivity$$ViewBinder<T extends SignRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    // Both views share one handler; the string names the method in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclisk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclisk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclisk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclisk(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.top_title = null;
  }
}
