/*
 * Connects AppearVedioActivity to its layout. bind looks up five required views by id and stores
 * them in the activity's fields. It then attaches click listeners to six more ids, and each
 * listener forwards to the activity's single onclick method, which switches on the view id. unbind
 * clears only the five view fields; the click listeners stay on their views.
 */
package com.pelbelor.supertour.appear;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class AppearVedioActivity$$ViewBinder<T extends com.pelbelor.supertour.appear.AppearVedioActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id here
    // must exist in the layout that bind receives as source.
    view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tiem, "field 'tiem'");
    target.tiem = finder.castView(view, R.id.tiem, "field 'tiem'");
    view = finder.findRequiredView(source, R.id.loc_text, "field 'loc_text'");
    target.loc_text = finder.castView(view, R.id.loc_text, "field 'loc_text'");
    view = finder.findRequiredView(source, R.id.vedio_r, "field 'vedio_r'");
    target.vedio_r = finder.castView(view, R.id.vedio_r, "field 'vedio_r'");
    // From here on, the reused view variable holds the clickable views only; none of them is
    // stored on the target.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_send, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_btn, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tupian, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jianpan, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.content_text = null;
    target.image = null;
    target.tiem = null;
    target.loc_text = null;
    target.vedio_r = null;
  }
}
