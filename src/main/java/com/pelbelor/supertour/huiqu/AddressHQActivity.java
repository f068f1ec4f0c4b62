/*
 * Shows one location on an AMap 2D map. onCreate takes latitude, longitude and title strings from
 * the intent extras; setUpView then puts the title in top_title and adds a marker at those
 * coordinates. Clicks on top_image finish the activity, and each lifecycle call is passed on to
 * mapView, as the map view needs.
 */
package com.pelbelor.supertour.huiqu;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.core.BaseActivity;

public class AddressHQActivity extends BaseActivity {

    @Bind(R.id.map)
    MapView mapView;
    private String latitude;
    private String longitude;
    private String title;
    private AMap aMap;
    private LatLng latlng;
    @Bind(R.id.top_title)
    TextView top_title;
    private MarkerOptions markerOption;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_address, R.string.title_framework_main, 2);
        ButterKnife.bind(this);
    }

    @Override
    protected void setUpView() {
        top_title.setText(title);
        aMap = mapView.getMap();
        addMarkersToMap();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so these values are already set whenever setUpView uses them.
        latitude = getIntent().getExtras().getString("latitude");
        longitude = getIntent().getExtras().getString("longitude");
        title = getIntent().getExtras().getString("title");
        super.onCreate(savedInstanceState);
        // mapView is assigned only by ButterKnife.bind in setUpContentView, so that hook must have
        // run before this line.
        mapView.onCreate(savedInstanceState);
        Log.i("tttt", "latitude=" + latitude);
        Log.i("tttt", "longitude=" + longitude);
        Log.i("tttt", "title=" + title);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        // With an empty or null latitude no marker is placed and the camera stays at its default;
        // Double.valueOf throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(latitude)) {
            latlng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            aMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.poi_marker_pressed)))
                    .draggable(true));
            // The first move recentres on the marker without changing zoom; the second then sets
            // zoom level 14 around that centre.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @OnClick({R.id.top_image})
    void onclix(View view) {
        switch (view.getId()) {
            case R.id.top_image:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that onCreate later passes to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
