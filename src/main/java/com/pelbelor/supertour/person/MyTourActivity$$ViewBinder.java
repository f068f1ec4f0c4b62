/*
 * Binds the tour_list view onto MyTourActivity.tourRecy, throwing if the view is missing or has
 * the wrong type, and nulls that field in unbind.
 */
package com.pelbelor.supertour.person;

import android.view.View;

import butterknife.ButterKnife;

import com.pelbelor.supertour.R;

public class MyTourActivity$$ViewBinder<T extends MyTourActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tour_list, "field 'tourRecy'");
    target.tourRecy = finder.castView(view, R.id.tour_list, "field 'tourRecy'");
  }

  @Override public void unbind(T target) {
    target.tourRecy = null;
  }
}
