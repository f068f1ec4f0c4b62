/*
 * Wires SignAddressActivity's views. It looks up the map and title views by id and stores them in
 * the activity's fields, and it routes clicks on the top image, top left and sign-in views to
 * onclix. unbind clears only the two view fields; the click listeners stay on their views.
 */
package com.pelbelor.supertour.home.leyuan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.pelbelor.supertour.R;

public class SignAddressActivity$$ViewBinder<T extends SignAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
    // DebouncingOnClickListener drops a click that arrives right after another handled one, so a
    // double tap on sign-in does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclix(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in, "method 'onclix'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclix(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.top_title = null;
  }
}
