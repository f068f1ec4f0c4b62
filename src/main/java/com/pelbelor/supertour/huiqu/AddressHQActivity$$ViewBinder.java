/*
 * Butter Knife binder for AddressHQActivity: bind finds the map and title views in the source and
 * casts them into the activity's fields, then routes clicks on top_image to onclix; unbind clears
 * the two view fields.
 */
package com.pelbelor.supertour.huiqu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.pelbelor.supertour.R;

public class AddressHQActivity$$ViewBinder<T extends AddressHQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field or
    // method in the error.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'top_title'");
    target.top_title = (TextView) finder.castView(view, R.id.top_title, "field 'top_title'");
    view = finder.findRequiredView(source, R.id.top_image, "method 'onclix'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclix(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mapView = null;
    target.top_title = null;
  }
}
