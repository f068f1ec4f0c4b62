/*
 * Binds OrderDetailActivity's views for ButterKnife. bind looks up each layout id in source, casts
 * the view to the type of the matching field and stores it on target. It also attaches click
 * listeners that forward to the target's onclicks or onclix. unbind clears the same fields so the
 * activity no longer holds its views. bind must run before any bound field is read;
 * ButterKnife.bind in the activity is what calls it.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error quoting its description string if the id is not in
   * source. castView fails if the view is not the field's declared type. So a layout change to any
   * of these ids breaks binding straight away instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.riqi, "field 'riqi'");
    target.riqi = finder.castView(view, R.id.riqi, "field 'riqi'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.price_total, "field 'price_total'");
    target.price_total = finder.castView(view, R.id.price_total, "field 'price_total'");
    view = finder.findRequiredView(source, R.id.rlist, "field 'rlist'");
    target.rlist = finder.castView(view, R.id.rlist, "field 'rlist'");
    // The field info_line is filled from the view with id info; the description names the field,
    // so a failed lookup reports the field rather than the id.
    view = finder.findRequiredView(source, R.id.info, "field 'info_line'");
    target.info_line = finder.castView(view, R.id.info, "field 'info_line'");
    // button1 gets both a field and a click listener, and the description mentions both, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.button1, "field 'button1' and method 'onclicks'");
    target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches onclicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicks(p0);
      }
    });
    // Wired like button1: both buttons route to onclicks, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.button2, "field 'button2' and method 'onclicks'");
    target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicks(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.uu_code, "field 'uu_code'");
    target.uu_code = finder.castView(view, R.id.uu_code, "field 'uu_code'");
    view = finder.findRequiredView(source, R.id.chux, "field 'chux'");
    target.chux = finder.castView(view, R.id.chux, "field 'chux'");
    view = finder.findRequiredView(source, R.id.t_code, "field 't_code'");
    target.t_code = finder.castView(view, R.id.t_code, "field 't_code'");
    view = finder.findRequiredView(source, R.id.fangshi, "field 'fangshi'");
    target.fangshi = finder.castView(view, R.id.fangshi, "field 'fangshi'");
    view = finder.findRequiredView(source, R.id.tuikuan_sj, "field 'tuikuan_sj'");
    target.tuikuan_sj = finder.castView(view, R.id.tuikuan_sj, "field 'tuikuan_sj'");
    view = finder.findRequiredView(source, R.id.tuikuan_t, "field 'tuikuan_t'");
    target.tuikuan_t = finder.castView(view, R.id.tuikuan_t, "field 'tuikuan_t'");
    view = finder.findRequiredView(source, R.id.tuikuan_re, "field 'tuikuan_re'");
    target.tuikuan_re = finder.castView(view, R.id.tuikuan_re, "field 'tuikuan_re'");
    view = finder.findRequiredView(source, R.id.tukuan_people, "field 'tukuan_people'");
    target.tukuan_people = finder.castView(view, R.id.tukuan_people, "field 'tukuan_people'");
    view = finder.findRequiredView(source, R.id.tuikuan_s, "field 'tuikuan_s'");
    target.tuikuan_s = finder.castView(view, R.id.tuikuan_s, "field 'tuikuan_s'");
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.tuikuan_type, "field 'tuikuan_type'");
    target.tuikuan_type = finder.castView(view, R.id.tuikuan_type, "field 'tuikuan_type'");
    // top_image and top_left get no field, only a listener to onclix, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclix(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and keep a reference
   * to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.riqi = null;
    target.state = null;
    target.title = null;
    target.price = null;
    target.num = null;
    target.type = null;
    target.price_total = null;
    target.rlist = null;
    target.info_line = null;
    target.button1 = null;
    target.button2 = null;
    target.submit = null;
    target.uu_code = null;
    target.chux = null;
    target.t_code = null;
    target.fangshi = null;
    target.tuikuan_sj = null;
    target.tuikuan_t = null;
    target.tuikuan_re = null;
    target.tukuan_people = null;
    target.tuikuan_s = null;
    target.tuikuan = null;
    target.tuikuan_type = null;
  }
}
