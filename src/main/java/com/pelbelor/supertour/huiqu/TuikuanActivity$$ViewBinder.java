/*
 * Binds the refund screen's views to TuikuanActivity's fields and routes clicks on three views to
 * its onclix method; unbind clears those fields again. Each lookup is by resource id in source,
 * and the quoted text names the field or method in the error ButterKnife raises when a required
 * view is absent.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class TuikuanActivity$$ViewBinder<T extends TuikuanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is looked up and cast before any listener is attached, so once bind returns, all
   * ten fields are set before onclix can run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.riqi, "field 'riqi'");
    target.riqi = finder.castView(view, R.id.riqi, "field 'riqi'");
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
    view = finder.findRequiredView(source, R.id.tuikuan, "field 'tuikuan'");
    target.tuikuan = finder.castView(view, R.id.tuikuan, "field 'tuikuan'");
    view = finder.findRequiredView(source, R.id.tuikuan_s, "field 'tuikuan_s'");
    target.tuikuan_s = finder.castView(view, R.id.tuikuan_s, "field 'tuikuan_s'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap on the same or another of these views calls onclix only once.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_layout, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclix(p0);
      }
    });
  }

  /**
   * Only the ten field references are cleared; the click listeners stay attached to the views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.riqi = null;
    target.title = null;
    target.price = null;
    target.num = null;
    target.type = null;
    target.price_total = null;
    target.rlist = null;
    target.tuikuan = null;
    target.tuikuan_s = null;
  }
}
