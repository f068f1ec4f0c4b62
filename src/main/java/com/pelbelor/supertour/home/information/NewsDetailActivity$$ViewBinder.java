/*
 * Connects NewsDetailActivity's view fields to views in its layout by id, and sends clicks on
 * three of those views to the activity's onClick; unbind clears the field references again. bind
 * looks up each id with findRequiredView and then casts the result to the field's type with
 * castView. The quoted description string names the field or method involved, so a missing view or
 * a wrong type can be traced back to the member that needed it.
 */
package com.pelbelor.supertour.home.information;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lvr.library.recyclerview.HRecyclerView;
import com.pelbelor.supertour.R;

/**
 * T is bounded by NewsDetailActivity so the binder can write the activity's package-visible fields
 * and call its onClick directly.
 */
public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view in turn, because the click bindings below need the
    // View itself and not the cast field.
    View view;
    // In ButterKnife, findRequiredView fails when the id is not in the inflated hierarchy, so
    // every view listed here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webview, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.d_headview, "field 'headView'");
    target.headView = (ImageView) finder.castView(view, R.id.d_headview, "field 'headView'");
    view = (View) finder.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onClick'");
    target.share_img = (ImageView) finder.castView(view, R.id.share_img, "field 'share_img'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.d_title, "field 'd_title'");
    target.d_title = (TextView) finder.castView(view, R.id.d_title, "field 'd_title'");
    view = (View) finder.findRequiredView(source, R.id.d_nickname, "field 'd_nickname'");
    target.d_nickname = (TextView) finder.castView(view, R.id.d_nickname, "field 'd_nickname'");
    view = (View) finder.findRequiredView(source, R.id.d_read_num, "field 'd_read_num'");
    target.d_read_num = (TextView) finder.castView(view, R.id.d_read_num, "field 'd_read_num'");
    view = (View) finder.findRequiredView(source, R.id.d_time, "field 'd_time'");
    target.d_time = (TextView) finder.castView(view, R.id.d_time, "field 'd_time'");
    view = (View) finder.findRequiredView(source, R.id.pl_edit, "field 'pl_edit'");
    target.pl_edit = (EditText) finder.castView(view, R.id.pl_edit, "field 'pl_edit'");
    // The collect icon is both stored in a field and wired to onClick, just as share_img is.
    view = (View) finder.findRequiredView(source, R.id.pl_collect_img, "field 'pl_collect_img' and method 'onClick'");
    target.pl_collect_img = (ImageView) finder.castView(view, R.id.pl_collect_img, "field 'pl_collect_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pl_push_text, "field 'pl_push_text'");
    target.pl_push_text = (TextView) finder.castView(view, R.id.pl_push_text, "field 'pl_push_text'");
    view = (View) finder.findRequiredView(source, R.id.pl_num, "field 'pl_num'");
    target.pl_num = (TextView) finder.castView(view, R.id.pl_num, "field 'pl_num'");
    view = (View) finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
    target.info_title = (TextView) finder.castView(view, R.id.info_title, "field 'info_title'");
    view = (View) finder.findRequiredView(source, R.id.middle_news, "field 'middle_news_list'");
    target.middle_news_list = (RecyclerView) finder.castView(view, R.id.middle_news, "field 'middle_news_list'");
    view = (View) finder.findRequiredView(source, R.id.pl_list, "field 'pl_list'");
    target.pl_list = (HRecyclerView) finder.castView(view, R.id.pl_list, "field 'pl_list'");
    view = (View) finder.findRequiredView(source, R.id.pl_layout, "field 'pl_layout'");
    target.pl_layout = (LinearLayout) finder.castView(view, R.id.pl_layout, "field 'pl_layout'");
    // img_back has no field in the activity, so the view is only looked up to attach the click
    // handler.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled here. The click listeners stay on their views, and
    // img_back has nothing to clear.
    target.webView = null;
    target.headView = null;
    target.share_img = null;
    target.d_title = null;
    target.d_nickname = null;
    target.d_read_num = null;
    target.d_time = null;
    target.pl_edit = null;
    target.pl_collect_img = null;
    target.pl_push_text = null;
    target.pl_num = null;
    target.info_title = null;
    target.middle_news_list = null;
    target.pl_list = null;
    target.pl_layout = null;
  }
}
