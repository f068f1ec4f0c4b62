/*
 * Binds the views of an AwardOrderActivity layout to its ten view fields and sends clicks on
 * top_left, top_image and submit to its onClick, as a ButterKnife ViewBinder. bind finds each
 * required id in source, casts it to the field's type and attaches debouncing listeners; unbind
 * nulls the ten fields.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

/**
 * Bounding T by AwardOrderActivity lets this binder assign the activity's package-private fields.
 */
public class AwardOrderActivity$$ViewBinder<T extends AwardOrderActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so the layout must
    // hold every view listed here.
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.jifen_num, "field 'jifen_num'");
    target.jifen_num = finder.castView(view, R.id.jifen_num, "field 'jifen_num'");
    view = finder.findRequiredView(source, R.id.jifen_price, "field 'jifen_price'");
    target.jifen_price = finder.castView(view, R.id.jifen_price, "field 'jifen_price'");
    view = finder.findRequiredView(source, R.id.award_name, "field 'award_name'");
    target.award_name = finder.castView(view, R.id.award_name, "field 'award_name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // The id is name but the field is named, so the description quotes the field name for any
    // error.
    view = finder.findRequiredView(source, R.id.name, "field 'named'");
    target.named = finder.castView(view, R.id.name, "field 'named'");
    view = finder.findRequiredView(source, R.id.phone_s, "field 'phone_s'");
    target.phone_s = finder.castView(view, R.id.phone_s, "field 'phone_s'");
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.yunfei, "field 'yunfei'");
    target.yunfei = finder.castView(view, R.id.yunfei, "field 'yunfei'");
    // These three views only get listeners; onClick tells them apart by view id.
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
    // submit has no field on this activity, only a listener.
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind are left on the views; only the field references are cleared.
    target.top_title = null;
    target.photo = null;
    target.jifen_num = null;
    target.jifen_price = null;
    target.award_name = null;
    target.address = null;
    target.named = null;
    target.phone_s = null;
    target.total_price = null;
    target.yunfei = null;
  }
}
