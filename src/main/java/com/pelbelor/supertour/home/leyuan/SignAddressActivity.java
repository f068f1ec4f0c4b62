/*
 * Shows a map for a location-based sign-in. It draws the last saved position, asks the AMap
 * location client for a fresh fix, and lets the user submit that position to the server. The
 * location listener, addMarkersToMap and getSign share latitude, longitude and isLocal, which the
 * listener fills; the sign-in button only submits once isLocal is true. Coordinates are also
 * written to BaseConfig, so the next visit can place the marker before a new fix arrives. A
 * successful sign-in adds 5 to the saved user's score.
 */
package com.pelbelor.supertour.home.leyuan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.pelbelor.network.RxObserver;
import com.pelbelor.network.RxSchedulers;
import com.pelbelor.network.huiqu.HuiquRxFunction;
import com.pelbelor.supertour.R;
import com.pelbelor.supertour.api.LeyuanApi;
import com.pelbelor.supertour.core.BaseActivity;
import com.pelbelor.supertour.home.bean.SignBody;
import com.pelbelor.supertour.login.bean.LoginBase;
import com.pelbelor.supertour.utils.BaseConfig;
import com.pelbelor.supertour.utils.SaveObjectUtils;
import com.pelbelor.supertour.utils.ToastUtils;
import com.pelbelor.supertour.widget.ToMsgDialog;

public class SignAddressActivity extends BaseActivity {


    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.top_title)
    TextView top_title;
    private AMap aMap;


    /**
     * Loaded from SaveObjectUtils in onCreate; getSign and the dialog read it without a null
     * check, so a saved user_info object is expected.
     */
    public LoginBase user;
    private LatLng latlng;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Decimal strings from String.valueOf on the fix, or the values saved in BaseConfig; empty
     * means no known position, and addMarkersToMap then does nothing.
     */
    private String latitude;
    private String longitude;

    /**
     * Set true by any non-null callback and put back to false when the error code is not success,
     * so it ends true only after a successful fix.
     */
    private boolean isLocal = false;//是否获取到位置信息
    private boolean isFirstLoc = true;//第一次定位（改为false）

    //声明定位信息改变时监听
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (null != amapLocation) {
                //解析定位结果
                isLocal = true;
                if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // Only the first successful fix is used; later ones are ignored because
                    // isFirstLoc stays false.
                    if (isFirstLoc) {
                        //设置并保存纬度,经度
                        isFirstLoc = false;
                        latitude = String.valueOf(amapLocation.getLatitude());
                        longitude = String.valueOf(amapLocation.getLongitude());

                        addMarkersToMap();

                        // Saved under the same keys setUpView reads, e.g. a fix at 31.2304 is
                        // stored as "31.2304" and drawn on the next visit before any new fix.
                        if (!TextUtils.isEmpty(latitude)) {
                            BaseConfig bg = BaseConfig.getInstance(SignAddressActivity.this);
                            bg.setStringValue("latitude", latitude);
                            bg.setStringValue("longitude", longitude);

                        }
                    }

                } else {
                    isLocal = false;
                    //定位失败错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    ToastUtils.showShortToast(SignAddressActivity.this, "获取位置信息失败!");

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        user = SaveObjectUtils.getInstance(this).getObject("user_info", null);
        super.onCreate(savedInstanceState);
        // mapView is assigned only by ButterKnife.bind in setUpContentView, which must have run
        // before this line, and MapView needs onCreate with the saved state before it can draw.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_sign_address, R.string.title_framework_main, 2);
        ButterKnife.bind(this);

    }

    @Override
    protected void setUpView() {

        if (aMap == null) {
            // aMap is set once here and reused by addMarkersToMap, which the location listener
            // also calls, so it must be set before startLocation.
            aMap = mapView.getMap();
        }
        BaseConfig bg = BaseConfig.getInstance(SignAddressActivity.this);
        // The empty default on a first visit means no marker is drawn until the location callback
        // supplies coordinates.
        latitude = bg.getStringValue("latitude", "");
        longitude = bg.getStringValue("longitude", "");

        addMarkersToMap();//在地图上面添加一个标志
        top_title.setText("特殊签到");

        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);

        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数 (after all of them are set: the client takes them as they are now)
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }


    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {

        if (!TextUtils.isEmpty(latitude)) {

            // Clears earlier markers so each call leaves a single marker at the latest position.
            aMap.clear();
            // longitude is not checked separately; it is always written and read together with
            // latitude, so both are expected to be filled or both empty.
            latlng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

            aMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.poi_marker_pressed)))
                    .draggable(true));
            // Two camera moves: first center on the point, then set zoom level 17.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.setMyLocationEnabled(true);
        }
    }

    private void getSign() {


        showAlert("...正在提交...", true);
        // Sends the member id, then longitude before latitude; the strings are the ones last set
        // by the listener or read from BaseConfig.
        LeyuanApi.getDefaultService(this).gpsSign(user.getMember_id(), longitude, latitude)
                .map(new HuiquRxFunction<>())
                .compose(RxSchedulers.<SignBody>io_main())
                .subscribe(new RxObserver<SignBody>(this, TAG, 1, false) {
                    @Override
                    public void onSuccess(int whichRequest, SignBody info) {
                        dismissAlert();
                        showDialogMsg("特殊签到成功", info.getScore());
                    }

                    @Override
                    public void onError(int whichRequest, Throwable e) {
                        dismissAlert();
                        ToastUtils.showLongToast(SignAddressActivity.this, e.getMessage());
                    }
                });
    }

    private void showDialogMsg(String names, String scroe) {
        // When the dialog closes with confirm false, it opens DoTaskActivity. With either choice
        // it adds 5 to the stored score, e.g. "12" becomes "17" and empty becomes "5", then saves
        // the user back under user_info.
        new ToMsgDialog(SignAddressActivity.this, R.style.dialog, names, scroe, new ToMsgDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (!confirm) {
                    startActivity(new Intent(SignAddressActivity.this, DoTaskActivity.class));
                }
                String scroe = user.getScore();
                if (!TextUtils.isEmpty(scroe)) {
                    // Integer.parseInt throws NumberFormatException if the saved score is not a
                    // whole number.
                    user.setScore(String.valueOf(5 + Integer.parseInt(scroe)));
                } else {
                    user.setScore("5");
                }
                SaveObjectUtils.getInstance(SignAddressActivity.this).setObject("user_info", user);
                dialog.dismiss();

            }
        }).setTitle("提示").show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @OnClick({R.id.top_image, R.id.top_left, R.id.sign_in})
    void onclix(View v) {
        switch (v.getId()) {
            case R.id.top_image:
            case R.id.top_left:

                finish();
                break;
            case R.id.sign_in:
                // Blocks submission until a successful fix has arrived during this visit; a saved
                // BaseConfig position alone is not enough.
                if (isLocal) {
                    getSign();
                } else {
                    ToastUtils.showShortToast(SignAddressActivity.this, "未获取到当前位置");
                }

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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // mLocationClient is created in setUpView, so it is non-null here once setup has run.
        mLocationClient.onDestroy();//销毁定位客户端。
    }


}
