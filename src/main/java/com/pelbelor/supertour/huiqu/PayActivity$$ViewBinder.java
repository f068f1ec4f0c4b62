/*
 * Wires PayActivity's views and clicks to the activity_pay layout. bind looks up each required
 * view by id in source, casts it to the type of its PayActivity field and stores it there, then
 * gives four views click listeners that all forward to one onClick method, which branches on the
 * clicked view's id. unbind undoes only the field half, setting every bound field back to null
 * while the listeners stay on their views. bind must run before anything reads those fields, and a
 * missing id makes findRequiredView throw rather than leave a field null.
 */
package com.pelbelor.supertour.huiqu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.RushBuyCountDownTimerView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument names the field or method in the error that findRequiredView raises when
    // the id is not found in source.
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.count_down, "field 'count_down'");
    target.count_down = finder.castView(view, R.id.count_down, "field 'count_down'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.image_zfb, "field 'image_zfb'");
    target.image_zfb = finder.castView(view, R.id.image_zfb, "field 'image_zfb'");
    view = finder.findRequiredView(source, R.id.iamge_wechat, "field 'iamge_wechat'");
    target.iamge_wechat = finder.castView(view, R.id.iamge_wechat, "field 'iamge_wechat'");
    view = finder.findRequiredView(source, R.id.order_name, "field 'order_name'");
    target.order_name = finder.castView(view, R.id.order_name, "field 'order_name'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.pay_total, "field 'pay_total'");
    target.pay_total = finder.castView(view, R.id.pay_total, "field 'pay_total'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, which
    // keeps a quick double tap on these buttons from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zfb_rela, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_rela, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same nine fields that bind filled, so none of them still points at a view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.top_title = null;
    target.count_down = null;
    target.price = null;
    target.image_zfb = null;
    target.iamge_wechat = null;
    target.order_name = null;
    target.order_time = null;
    target.pay_total = null;
    target.time = null;
  }
}
