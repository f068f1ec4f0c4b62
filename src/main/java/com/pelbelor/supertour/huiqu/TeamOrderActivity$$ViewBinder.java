/*
 * Connects a TeamOrderActivity to its inflated views. bind looks up each id in source through the
 * Finder, casts the view to the matching field's type and stores it. It also attaches click
 * listeners that forward to the target's onclick or onclicj. Fourteen ids become fields, and six
 * more only get listeners. unbind clears the fourteen fields.
 */
package com.pelbelor.supertour.huiqu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class TeamOrderActivity$$ViewBinder<T extends TeamOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id makes findRequiredView fail. The description string
   * names the field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.out_list, "field 'out_list'");
    target.out_list = finder.castView(view, R.id.out_list, "field 'out_list'");
    // commit_pay is both stored as a field and made clickable. Its clicks go to onclicj, which
    // runs the order checks and submits.
    view = finder.findRequiredView(source, R.id.commit_pay, "field 'commit_pay' and method 'onclicj'");
    target.commit_pay = finder.castView(view, R.id.commit_pay, "field 'commit_pay'");
    // The debouncing base class drops rapid repeat clicks, so a quick double tap does not run
    // onclicj twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicj(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_price, "field 'order_pay_price'");
    target.order_pay_price = finder.castView(view, R.id.order_pay_price, "field 'order_pay_price'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.pay_price, "field 'pay_price'");
    target.pay_price = finder.castView(view, R.id.pay_price, "field 'pay_price'");
    view = finder.findRequiredView(source, R.id.text_num, "field 'text_num'");
    target.text_num = finder.castView(view, R.id.text_num, "field 'text_num'");
    // tomoroow and more_calender both route to onclick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tomoroow, "field 'tomoroow' and method 'onclick'");
    target.tomoroow = finder.castView(view, R.id.tomoroow, "field 'tomoroow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more_calender, "field 'more_calender' and method 'onclick'");
    target.more_calender = finder.castView(view, R.id.more_calender, "field 'more_calender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jifen_layout, "field 'jifen_layout'");
    target.jifen_layout = finder.castView(view, R.id.jifen_layout, "field 'jifen_layout'");
    view = finder.findRequiredView(source, R.id.use_jifen_text, "field 'use_jifen_text'");
    target.use_jifen_text = finder.castView(view, R.id.use_jifen_text, "field 'use_jifen_text'");
    view = finder.findRequiredView(source, R.id.choose_btn, "field 'choose_btn'");
    target.choose_btn = finder.castView(view, R.id.choose_btn, "field 'choose_btn'");
    // jian and jia get no field; they are looked up only to route their clicks to onclick.
    view = finder.findRequiredView(source, R.id.jian, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jia, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclick(p0);
      }
    });
    // top_image, outing_people, detail and order_pay_arrow are listener-only, and all four call
    // onclicj.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclicj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicj(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outing_people, "method 'onclicj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicj(p0);
      }
    });
    // onclicj's switch has no case for detail or order_pay_arrow, so clicks on these two reach it
    // and change nothing.
    view = finder.findRequiredView(source, R.id.detail, "method 'onclicj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicj(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pay_arrow, "method 'onclicj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onclicj(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners set in bind stay on the views and still refer
   * to target.
   */
  @Override
  public void unbind(T target) {
    target.top_title = null;
    target.desc = null;
    target.out_list = null;
    target.commit_pay = null;
    target.order_pay_price = null;
    target.name_text = null;
    target.phone_text = null;
    target.pay_price = null;
    target.text_num = null;
    target.tomoroow = null;
    target.more_calender = null;
    target.jifen_layout = null;
    target.use_jifen_text = null;
    target.choose_btn = null;
  }
}
