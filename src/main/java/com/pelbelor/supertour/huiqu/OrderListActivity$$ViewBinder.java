/*
 * Binds the four view fields of an OrderListActivity to views found by id in the given source, and
 * clears them again. bind looks up each view with findRequiredView, which fails with the quoted
 * field name when the id is absent, then casts it to the field's type. unbind sets the same four
 * fields back to null.
 */
package com.pelbelor.supertour.huiqu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.mViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view = finder.findRequiredView(source, R.id.info_title, "field 'info_title'");
    target.info_title = finder.castView(view, R.id.info_title, "field 'info_title'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabs = null;
    target.img_back = null;
    target.info_title = null;
  }
}
