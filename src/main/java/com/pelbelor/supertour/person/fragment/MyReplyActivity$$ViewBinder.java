/*
 * Fills the activity's tabs and mViewPager fields from the views with ids tabs and mViewPager,
 * each found as a required view and cast to the field's type. Unbind sets both fields back to
 * null, so the views are no longer held.
 */
package com.pelbelor.supertour.person.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class MyReplyActivity$$ViewBinder<T extends MyReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.tabs = null;
    target.mViewPager = null;
  }
}
