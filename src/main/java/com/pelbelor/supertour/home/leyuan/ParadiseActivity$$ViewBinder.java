/*
 * Connects ParadiseActivity to its layout: bind looks up four views from the given source and
 * stores them in the activity's fields, and it routes clicks on six more views to the activity's
 * single onclick method, which tells them apart by view id. unbind clears only the four fields and
 * leaves the click listeners on their views.
 */
package com.pelbelor.supertour.home.leyuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.youth.banner.Banner;
import com.pelbelor.supertour.R;

public class ParadiseActivity$$ViewBinder<T extends ParadiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.top_title, "field 'title'");
    target.title = finder.castView(view, R.id.top_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.corde, "field 'corde'");
    target.corde = finder.castView(view, R.id.corde, "field 'corde'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.change_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.change_list, "field 'mRecyclerView'");
    // The six click targets each get their own debounced listener, and all of them forward the
    // clicked view to onclick, so adding a target means binding it here and adding a case there.
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.duihuan_r, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhekou, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wenchuang, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; later use of title, corde,
    // banner or mRecyclerView would then hit null.
    target.title = null;
    target.corde = null;
    target.banner = null;
    target.mRecyclerView = null;
  }
}
