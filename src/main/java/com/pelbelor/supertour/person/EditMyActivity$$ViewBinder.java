/*
 * Connects EditMyActivity to its layout: bind finds ten required views by id and casts each into
 * the matching target field. Five views (top_right_text, user_photo, p_data, top_image, edi_ima)
 * get a debouncing click listener that calls target.onclick. unbind nulls those ten fields but
 * leaves the listeners set on the views.
 */
package com.pelbelor.supertour.person;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;
import com.pelbelor.supertour.widget.CircleImageView;

public class EditMyActivity$$ViewBinder<T extends EditMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent from source, with the quoted text used in the error
    // message, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.top_left_text, "field 'top_left_text'");
    target.top_left_text = finder.castView(view, R.id.top_left_text, "field 'top_left_text'");
    // This view serves both as a field and as a click target: the cast assigns the field, and the
    // listener is then set on the uncast view reference.
    view = finder.findRequiredView(source, R.id.top_right_text, "field 'top_right_text' and method 'onclick'");
    target.top_right_text = finder.castView(view, R.id.top_right_text, "field 'top_right_text'");
    // DebouncingOnClickListener ignores a click delivered while another debounced click is still
    // being handled, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_photo, "field 'user_photo' and method 'onclick'");
    target.user_photo = finder.castView(view, R.id.user_photo, "field 'user_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.sign_name, "field 'sign_name'");
    target.sign_name = finder.castView(view, R.id.sign_name, "field 'sign_name'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.wonman, "field 'wonman'");
    target.wonman = finder.castView(view, R.id.wonman, "field 'wonman'");
    // p_data is both a text field and a click target; onclick answers the click with the date
    // picker.
    view = finder.findRequiredView(source, R.id.p_data, "field 'p_data' and method 'onclick'");
    target.p_data = finder.castView(view, R.id.p_data, "field 'p_data'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // top_image and edi_ima are bound only for clicks, so unbind has no field to clear for them.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edi_ima, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.top_title = null;
    target.top_left_text = null;
    target.top_right_text = null;
    target.user_photo = null;
    target.name = null;
    target.address = null;
    target.sign_name = null;
    target.man = null;
    target.wonman = null;
    target.p_data = null;
  }
}
