/*
 * Connects PaySuccessActivity to its layout. bind finds seven required views by id, casts each to
 * its field's type and stores it on target, and routes clicks on to_pay and back_main to the
 * single onClick method, which tells them apart by view id. unbind nulls only those seven fields
 * and leaves the listeners in place. A missing id makes findRequiredView throw during bind rather
 * than leave a field null.
 */
package com.pelbelor.supertour.huiqu;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_name, "field 'pro_name'");
    target.pro_name = finder.castView(view, R.id.pro_name, "field 'pro_name'");
    view = finder.findRequiredView(source, R.id.pro_price, "field 'pro_price'");
    target.pro_price = finder.castView(view, R.id.pro_price, "field 'pro_price'");
    view = finder.findRequiredView(source, R.id.num_text, "field 'num_text'");
    target.num_text = finder.castView(view, R.id.num_text, "field 'num_text'");
    view = finder.findRequiredView(source, R.id.dikou, "field 'dikou'");
    target.dikou = finder.castView(view, R.id.dikou, "field 'dikou'");
    view = finder.findRequiredView(source, R.id.user_pay, "field 'user_pay'");
    target.user_pay = finder.castView(view, R.id.user_pay, "field 'user_pay'");
    view = finder.findRequiredView(source, R.id.use_data, "field 'use_data'");
    target.use_data = finder.castView(view, R.id.use_data, "field 'use_data'");
    view = finder.findRequiredView(source, R.id.data_pro, "field 'data_pro'");
    target.data_pro = finder.castView(view, R.id.data_pro, "field 'data_pro'");
    // Both buttons share one handler, and DebouncingOnClickListener keeps a rapid second tap from
    // being delivered as a second click.
    view = finder.findRequiredView(source, R.id.to_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_main, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pro_name = null;
    target.pro_price = null;
    target.num_text = null;
    target.dikou = null;
    target.user_pay = null;
    target.use_data = null;
    target.data_pro = null;
  }
}
