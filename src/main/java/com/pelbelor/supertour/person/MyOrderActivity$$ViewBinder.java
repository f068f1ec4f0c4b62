/*
 * Connects the order screen's views to a MyOrderActivity instance. bind finds each required view
 * by resource id in the source, casts it to the field's type and stores it on the target. For the
 * clickable ids it also attaches a debouncing listener that forwards the click to target.onclick,
 * or to target.onclisk for top_image. unbind nulls the same seventeen view fields but leaves the
 * listeners on the views. The activity's ButterKnife.bind(this) call reaches this class, so the
 * fields stay null until that call has run.
 */
package com.pelbelor.supertour.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, and castView throws when the
   * view's type does not match the field; the quoted description is only used in those error
   * messages. The single local view is reused, so each setOnClickListener must come straight after
   * the lookup of its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // This id is both stored in a field and wired to onclick, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.iamge_one, "field 'iamge_one' and method 'onclick'");
    target.iamge_one = finder.castView(view, R.id.iamge_one, "field 'iamge_one'");
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted to the main
    // thread, so a quick double tap reaches onclick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_one, "field 'title_one'");
    target.title_one = finder.castView(view, R.id.title_one, "field 'title_one'");
    view = finder.findRequiredView(source, R.id.v_one, "field 'v_one'");
    target.v_one = finder.castView(view, R.id.v_one, "field 'v_one'");
    // The second header image forwards to the same onclick, which tells the tabs apart by the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.image_two, "field 'image_two' and method 'onclick'");
    target.image_two = finder.castView(view, R.id.image_two, "field 'image_two'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_two, "field 'title_two'");
    target.title_two = finder.castView(view, R.id.title_two, "field 'title_two'");
    view = finder.findRequiredView(source, R.id.v_two, "field 'v_two'");
    target.v_two = finder.castView(view, R.id.v_two, "field 'v_two'");
    view = finder.findRequiredView(source, R.id.image_three, "field 'image_three' and method 'onclick'");
    target.image_three = finder.castView(view, R.id.image_three, "field 'image_three'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_three, "field 'title_three'");
    target.title_three = finder.castView(view, R.id.title_three, "field 'title_three'");
    view = finder.findRequiredView(source, R.id.v_three, "field 'v_three'");
    target.v_three = finder.castView(view, R.id.v_three, "field 'v_three'");
    view = finder.findRequiredView(source, R.id.image_four, "field 'image_four' and method 'onclick'");
    target.image_four = finder.castView(view, R.id.image_four, "field 'image_four'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_four, "field 'title_four'");
    target.title_four = finder.castView(view, R.id.title_four, "field 'title_four'");
    view = finder.findRequiredView(source, R.id.v_four, "field 'v_four'");
    target.v_four = finder.castView(view, R.id.v_four, "field 'v_four'");
    view = finder.findRequiredView(source, R.id.image_five, "field 'image_five' and method 'onclick'");
    target.image_five = finder.castView(view, R.id.image_five, "field 'image_five'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_five, "field 'title_five'");
    target.title_five = finder.castView(view, R.id.title_five, "field 'title_five'");
    view = finder.findRequiredView(source, R.id.v_five, "field 'v_five'");
    target.v_five = finder.castView(view, R.id.v_five, "field 'v_five'");
    // The five line views get only a listener and no field, so unbind has nothing to clear for
    // them.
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
    view = finder.findRequiredView(source, R.id.line_three, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_four, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_five, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
    // top_image is the one view routed to onclisk rather than onclick.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclisk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclisk(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; listeners set in bind stay attached and keep a reference to
   * target.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.viewPager = null;
    target.iamge_one = null;
    target.title_one = null;
    target.v_one = null;
    target.image_two = null;
    target.title_two = null;
    target.v_two = null;
    target.image_three = null;
    target.title_three = null;
    target.v_three = null;
    target.image_four = null;
    target.title_four = null;
    target.v_four = null;
    target.image_five = null;
    target.title_five = null;
    target.v_five = null;
  }
}
