/*
 * Binds the views of an AwardDetailActivity layout to the activity's fields and sends clicks on
 * four views to its onClick, as a ButterKnife ViewBinder. bind looks up each id through the
 * finder, casts the view to the field's type and, for click targets, attaches a debouncing
 * listener that forwards to target.onClick. unbind nulls the fourteen view fields so the activity
 * no longer refers to them; the listeners stay on the views.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

/**
 * T is bounded by AwardDetailActivity so bind and unbind can write its package-private fields
 * directly.
 */
public class AwardDetailActivity$$ViewBinder<T extends AwardDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent
    // from source, so every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    // castView casts to the type of the field being assigned; a view of another type raises an
    // error quoting the same description.
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.ly_order_state_layout, "field 'ly_order_state_layout'");
    target.ly_order_state_layout = finder.castView(view, R.id.ly_order_state_layout, "field 'ly_order_state_layout'");
    view = finder.findRequiredView(source, R.id.true_pay_layout, "field 'true_pay_layout'");
    target.true_pay_layout = finder.castView(view, R.id.true_pay_layout, "field 'true_pay_layout'");
    view = finder.findRequiredView(source, R.id.fahuo_layout, "field 'fahuo_layout'");
    target.fahuo_layout = finder.castView(view, R.id.fahuo_layout, "field 'fahuo_layout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.award_name, "field 'award_name'");
    target.award_name = finder.castView(view, R.id.award_name, "field 'award_name'");
    view = finder.findRequiredView(source, R.id.jifen_num, "field 'jifen_num'");
    target.jifen_num = finder.castView(view, R.id.jifen_num, "field 'jifen_num'");
    view = finder.findRequiredView(source, R.id.jifen_price, "field 'jifen_price'");
    target.jifen_price = finder.castView(view, R.id.jifen_price, "field 'jifen_price'");
    view = finder.findRequiredView(source, R.id.transport_m, "field 'transport_m'");
    target.transport_m = finder.castView(view, R.id.transport_m, "field 'transport_m'");
    view = finder.findRequiredView(source, R.id.kucun, "field 'kucun'");
    target.kucun = finder.castView(view, R.id.kucun, "field 'kucun'");
    view = finder.findRequiredView(source, R.id.award_address, "field 'award_address'");
    target.award_address = finder.castView(view, R.id.award_address, "field 'award_address'");
    view = finder.findRequiredView(source, R.id.intro_text, "field 'intro_text'");
    target.intro_text = finder.castView(view, R.id.intro_text, "field 'intro_text'");
    view = finder.findRequiredView(source, R.id.change_text, "field 'change_text'");
    target.change_text = finder.castView(view, R.id.change_text, "field 'change_text'");
    // submit is both a field and a click target, so its description names both roles for the error
    // message.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener drops clicks that arrive before a runnable it posts to the view has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_left, top_image and address_layout get listeners but no field; onClick tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_image, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are reset here; a later bind assigns them again from a fresh finder
    // lookup.
    target.top_title = null;
    target.ly_order_state_layout = null;
    target.true_pay_layout = null;
    target.fahuo_layout = null;
    target.banner = null;
    target.award_name = null;
    target.jifen_num = null;
    target.jifen_price = null;
    target.transport_m = null;
    target.kucun = null;
    target.award_address = null;
    target.intro_text = null;
    target.change_text = null;
    target.submit = null;
  }
}
