/*
 * Connects ColumnNewsDetailActivity's view fields to its layout. bind looks up each required id in
 * source through the finder, casts the view to the field's type and stores it on target. It also
 * gives share_img, pl_collect_img and img_back debouncing click listeners that all call
 * target.onClick. unbind sets the same twelve fields back to null. bind has to run before the
 * activity touches these fields, and after unbind they are null again.
 */
package com.pelbelor.supertour.home.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelbelor.supertour.R;

public class ColumnNewsDetailActivity$$ViewBinder<T extends ColumnNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener below applies to the view
    // found just before it.
    View view;
    // The description string names the field and the method; findRequiredView uses it in the error
    // it raises when the id is not in source.
    view = finder.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onClick'");
    target.share_img = finder.castView(view, R.id.share_img, "field 'share_img'");
    // The debouncing wrapper drops a click that follows another too quickly, then passes the view
    // to onClick, which tells the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pl_edit, "field 'pl_edit'");
    target.pl_edit = finder.castView(view, R.id.pl_edit, "field 'pl_edit'");
    view = finder.findRequiredView(source, R.id.pl_collect_img, "field 'pl_collect_img' and method 'onClick'");
    target.pl_collect_img = finder.castView(view, R.id.pl_collect_img, "field 'pl_collect_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pl_push_text, "field 'pl_push_text'");
    target.pl_push_text = finder.castView(view, R.id.pl_push_text, "field 'pl_push_text'");
    view = finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
    target.info_title = finder.castView(view, R.id.info_title, "field 'info_title'");
    view = finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = finder.findRequiredView(source, R.id.mid_list, "field 'mid_list'");
    target.mid_list = finder.castView(view, R.id.mid_list, "field 'mid_list'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.news_top, "field 'newsTopView'");
    target.newsTopView = finder.castView(view, R.id.news_top, "field 'newsTopView'");
    view = finder.findRequiredView(source, R.id.pl_num, "field 'pl_num'");
    target.pl_num = finder.castView(view, R.id.pl_num, "field 'pl_num'");
    view = finder.findRequiredView(source, R.id.pl_layout, "field 'pl_layout'");
    target.pl_layout = finder.castView(view, R.id.pl_layout, "field 'pl_layout'");
    view = finder.findRequiredView(source, R.id.fresh_main, "field 'fresh_main'");
    target.fresh_main = finder.castView(view, R.id.fresh_main, "field 'fresh_main'");
    // img_back has no field, only a listener, so unbind has nothing of its to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listeners set in bind stay on the views.
    target.share_img = null;
    target.pl_edit = null;
    target.pl_collect_img = null;
    target.pl_push_text = null;
    target.info_title = null;
    target.pl_list = null;
    target.mid_list = null;
    target.webView = null;
    target.newsTopView = null;
    target.pl_num = null;
    target.pl_layout = null;
    target.fresh_main = null;
  }
}
