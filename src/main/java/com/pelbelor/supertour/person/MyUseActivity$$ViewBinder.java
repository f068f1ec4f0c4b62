/*
 * Connects MyUseActivity's fields and click handlers to its layout. bind finds each required view
 * by id in the source and casts it into the matching activity field. It also hangs a debouncing
 * click listener on five views that forwards to onclick or onclisk. unbind nulls the stored
 * fields, so the activity's views must be used only between the two calls.
 */
package com.pelbelor.supertour.person;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class MyUseActivity$$ViewBinder<T extends MyUseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    // add_t is both stored and clickable, so its description names the field and the method. Any
    // error for a missing view then points at both.
    view = finder.findRequiredView(source, R.id.add_t, "field 'add_t' and method 'onclisk'");
    target.add_t = finder.castView(view, R.id.add_t, "field 'add_t'");
    // The debouncing base class runs doClick, which here hands the tapped view to onclisk so it
    // can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclisk(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_one, "field 'title_one'");
    target.title_one = finder.castView(view, R.id.title_one, "field 'title_one'");
    view = finder.findRequiredView(source, R.id.v_one, "field 'v_one'");
    target.v_one = finder.castView(view, R.id.v_one, "field 'v_one'");
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
    view = finder.findRequiredView(source, R.id.v_two, "field 'v_two'");
    target.v_two = finder.castView(view, R.id.v_two, "field 'v_two'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // line_one and line_two get no field, only a listener. Both route to the same onclick, which
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.line_one, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_two, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // top_image shares onclisk with add_t, and onclisk picks the action from the view's id.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclisk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclisk(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.top_title = null;
    target.add_t = null;
    target.title_one = null;
    target.v_one = null;
    target.title_two = null;
    target.v_two = null;
    target.viewPager = null;
  }
}
