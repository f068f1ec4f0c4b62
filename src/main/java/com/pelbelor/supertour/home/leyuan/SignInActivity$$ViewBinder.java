/*
 * Wires SignInActivity's views. It finds the calendar list, month, header layout, day count and
 * year views by id and stores them in the activity's fields. Clicks on the back, rule, special
 * sign-in and normal sign-in views go to onclick. unbind nulls those five fields only.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.MyRecylerView;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the layout has no view with that
    // id, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.list, "field 'riliList'");
    // castView casts to the field's declared type, MyRecylerView here; a view of another type at
    // that id makes it fail.
    target.riliList = finder.castView(view, R.id.list, "field 'riliList'");
    view = finder.findRequiredView(source, R.id.now_month, "field 'currentDateTv'");
    target.currentDateTv = finder.castView(view, R.id.now_month, "field 'currentDateTv'");
    view = finder.findRequiredView(source, R.id.top_mian, "field 'top_mian'");
    target.top_mian = finder.castView(view, R.id.top_mian, "field 'top_mian'");
    view = finder.findRequiredView(source, R.id.day_num, "field 'day_num'");
    target.day_num = finder.castView(view, R.id.day_num, "field 'day_num'");
    view = finder.findRequiredView(source, R.id.now_year, "field 'now_year'");
    target.now_year = finder.castView(view, R.id.now_year, "field 'now_year'");
    view = finder.findRequiredView(source, R.id.left_back, "method 'onclick'");
    // Each clickable view gets its own debounced listener, and all of them call the same onclick,
    // which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rule, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teshu, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pt_qian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.riliList = null;
    target.currentDateTv = null;
    target.top_mian = null;
    target.day_num = null;
    target.now_year = null;
  }
}
