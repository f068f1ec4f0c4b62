/*
 * Binds ChangeAwardActivity's views for ButterKnife: bind looks up each required id in the source,
 * casts it to the field's type and stores it in the target, then routes clicks on top_left to the
 * target's onClick; unbind clears the three view fields.
 */
package com.pelbelor.supertour.home.leyuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class ChangeAwardActivity$$ViewBinder<T extends com.pelbelor.supertour.home.leyuan.ChangeAwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in the given description, when the id is missing
    // from the source, so the layout must contain every id bound here.
    view = (View) finder.findRequiredView(source, R.id.top_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.top_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.change_list, "field 'change_list'");
    target.change_list = (RecyclerView) finder.castView(view, R.id.change_list, "field 'change_list'");
    view = (View) finder.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
    target.view_empty = (LinearLayout) finder.castView(view, R.id.view_empty, "field 'view_empty'");
    view = (View) finder.findRequiredView(source, R.id.top_left, "method 'onClick'");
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
    target.title = null;
    target.change_list = null;
    target.view_empty = null;
  }
}
