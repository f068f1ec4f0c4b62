/*
 * Binds ChangeDetailActivity's eleven view fields for ButterKnife and wires the top_left and
 * top_image views to the target's onClick. bind finds each required id in the source and casts it
 * to its field type; unbind sets all eleven fields back to null and leaves the click listeners on
 * the views.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class ChangeDetailActivity$$ViewBinder<T extends com.pelbelor.supertour.home.leyuan.ChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so the bound layout
    // must hold every id here, including the ones the activity only hides.
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) finder.castView(view, R.id.top_title, "field 'top_title'");
    view = (View) finder.findRequiredView(source, R.id.true_pay_layout, "field 'true_pay_layout'");
    // true_pay_layout is cast to TextView despite its name; the id must refer to a TextView or the
    // cast fails.
    target.true_pay_layout = (TextView) finder.castView(view, R.id.true_pay_layout, "field 'true_pay_layout'");
    view = (View) finder.findRequiredView(source, R.id.ms_layout, "field 'ms_layout'");
    target.ms_layout = (LinearLayout) finder.castView(view, R.id.ms_layout, "field 'ms_layout'");
    view = (View) finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
    target.address_layout = (LinearLayout) finder.castView(view, R.id.address_layout, "field 'address_layout'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (ImageView) finder.castView(view, R.id.banner, "field 'banner'");
    view = (View) finder.findRequiredView(source, R.id.award_name, "field 'award_name'");
    target.award_name = (TextView) finder.castView(view, R.id.award_name, "field 'award_name'");
    view = (View) finder.findRequiredView(source, R.id.jifen_num, "field 'jifen_num'");
    target.jifen_num = (TextView) finder.castView(view, R.id.jifen_num, "field 'jifen_num'");
    view = (View) finder.findRequiredView(source, R.id.jifen_price, "field 'jifen_price'");
    target.jifen_price = (TextView) finder.castView(view, R.id.jifen_price, "field 'jifen_price'");
    view = (View) finder.findRequiredView(source, R.id.intro_text, "field 'intro_text'");
    target.intro_text = (TextView) finder.castView(view, R.id.intro_text, "field 'intro_text'");
    view = (View) finder.findRequiredView(source, R.id.change_text, "field 'change_text'");
    target.change_text = (TextView) finder.castView(view, R.id.change_text, "field 'change_text'");
    view = (View) finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    // Both click views use ButterKnife's debouncing listener, which ignores a click that arrives
    // while an earlier one is still being handled.
    view = (View) finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    // top_image gets its own listener but lands in the same onClick, which treats it like
    // top_left.
    view = (View) finder.findRequiredView(source, R.id.top_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; nothing here removes the two click listeners.
    target.top_title = null;
    target.true_pay_layout = null;
    target.ms_layout = null;
    target.address_layout = null;
    target.banner = null;
    target.award_name = null;
    target.jifen_num = null;
    target.jifen_price = null;
    target.intro_text = null;
    target.change_text = null;
    target.submit = null;
  }
}
