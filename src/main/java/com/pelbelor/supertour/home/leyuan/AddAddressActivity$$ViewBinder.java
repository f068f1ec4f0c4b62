/*
 * ButterKnife binder for AddAddressActivity: bind looks up each required view in source, stores
 * the cast views in the activity's fields and attaches debounced click listeners that all forward
 * to the activity's single onClick. unbind clears the six stored fields, while the listeners stay
 * attached to the views.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class AddAddressActivity$$ViewBinder<T extends com.pelbelor.supertour.home.leyuan.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the description string names
    // the field and method involved; this one view gets both a field and a click listener.
    view = finder.findRequiredView(source, R.id.choose_address_text, "field 'choose_address' and method 'onClick'");
    target.choose_address = finder.castView(view, R.id.choose_address_text, "field 'choose_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rec_name, "field 'rec_name'");
    target.rec_name = finder.castView(view, R.id.rec_name, "field 'rec_name'");
    view = finder.findRequiredView(source, R.id.rec_photo, "field 'rec_photo'");
    target.rec_photo = finder.castView(view, R.id.rec_photo, "field 'rec_photo'");
    view = finder.findRequiredView(source, R.id.rec_address, "field 'rec_address'");
    target.rec_address = finder.castView(view, R.id.rec_address, "field 'rec_address'");
    view = finder.findRequiredView(source, R.id.rec_code, "field 'rec_code'");
    target.rec_code = finder.castView(view, R.id.rec_code, "field 'rec_code'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    // The back and submit views are not stored in fields, only wired to onClick, which tells all
    // three clickable views apart by id.
    view = finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the six fields set in bind; top_left and submit_btn need nothing here because no
   * field refers to them.
   */
  @Override
  public void unbind(T target) {
    target.choose_address = null;
    target.rec_name = null;
    target.rec_photo = null;
    target.rec_address = null;
    target.rec_code = null;
    target.top_title = null;
  }
}
