/*
 * Lets the user pick a check location on a Baidu map and returns it to the caller. `initView`
 * shows a loading dialog and starts a `LocationClient`, whose fixes go through
 * `MyLocationListener` to `handler`, which passes them to `showMapView`. That method centres the
 * map on the device, closes the dialog and installs a map-tap listener. Each tap is
 * reverse-geocoded and then fed back to `handler` with `what == 1` to draw a marker and an address
 * window. Both paths write the shared `addr` and `latLng`, which the save button returns with
 * result code 99.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.view.DialogCallback;

@SuppressLint("ValidFragment")
public class CheckMapAct extends AbsActivity {

    /**
     * Fetched from `mMapView` on the first usable fix and reused after that.
     */
    private BaiduMap mBaiduMap;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Overwritten by every location fix and by every successful reverse geocode; saving is ignored
     * while it is empty.
     */
    private String addr;
    private LatLng latLng;
    /**
     * Created and started in `initView`; `showMapView` finishes it on each usable fix.
     */
    private DialogCallback dialogCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                latLng = (LatLng) msg.obj;
                BitmapDescriptor bitmapDescriptor =
                        BitmapDescriptorFactory.fromResource(R.mipmap.locationblue);
                MarkerOptions options = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
                // Clearing first leaves only the latest tapped point marked.
                mBaiduMap.clear();
                mBaiduMap.addOverlay(options);
                View windowView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.map_info_window, null);
                TextView textView = (TextView) windowView.findViewById(R.id.address);
                textView.setText(addr);
                // The -70 is the info window's vertical offset from the tapped point.
                InfoWindow mInfoWindow = new InfoWindow(windowView, latLng, -70);
                mBaiduMap.showInfoWindow(mInfoWindow);
            } else {
                BDLocation bdLocation = (BDLocation) msg.obj;
                showMapView(bdLocation);
            }
        }
    };

    /**
     * Hands each fix to `handler` instead of using it here, so `showMapView` runs on the handler's
     * thread. `what` is left at 0.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Message msg = new Message();
            msg.obj = bdLocation;
            handler.sendMessage(msg);
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
        }
    }

    @Bind(R.id.map_View)
    TextureMapView mMapView;

    private void initLocation() {
        // Uses the application context, so the client does not hold a reference to this activity.
        mLocationClient = new LocationClient(AppApplication.getContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Requests bd09ll coordinates, the same system the Baidu map draws in.
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationDescribe(true);
        // Without address data, `getAddrStr()` in `showMapView` would have nothing to put into
        // `addr`.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * `addr` is updated before the location-type check, but `latLng` only after it. Each fix also
     * resets both values to the device position, even if the user has already tapped a point.
     */
    private void showMapView(BDLocation location) {
        addr = location.getAddrStr();
        Log.i("checkMapFrag", "location: " + location.getLatitude() + "\n" + location.getLongitude());
        // A fix of this type shows the permission toast and returns before the dialog is finished,
        // so the loading dialog stays open until a usable fix arrives.
        if (location.getLocType() == 167) {
            ToastUtils.show(getApplicationContext(), "请开启手机定位权限!");
            return;
        }
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        mBaiduMap.setMapType(1);
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(data); //         设置定位数据
        BitmapDescriptor mCurrentMarker =
                BitmapDescriptorFactory.fromResource(R.drawable.arrow);
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // FOLLOWING mode keeps the map centred on the location data set just above.
        MyLocationConfiguration config = new
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, mCurrentMarker);
        mBaiduMap.setMyLocationConfiguration(config); //          设置定位配置
        dialogCallback.onFinish();
        // Installed on every usable fix rather than once in `initView`, so taps have no effect
        // until the first usable fix has arrived.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                                            @Override
                                            public void onMapClick(final LatLng point) {
                                                // A new `GeoCoder` is created for each tap and
                                                // destroyed in its own reverse-geocode callback.
                                                final GeoCoder mCoder = GeoCoder.newInstance();   //地址编码主类，用来做地址与经纬度直接的转换
                                                mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                                                    @Override
                                                    public void onGetGeoCodeResult(GeoCodeResult result) {
                                                        // Only `reverseGeoCode` is requested from this
                                                        // coder, so the forward-geocode callback has no work
                                                        // beyond the null/error check.
                                                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                                            //抱歉，未能找到结果
                                                            return;
                                                        }
                                                    }

                                                    @Override
                                                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                                        // Destroyed before the result is checked, so the
                                                        // coder is released on failure as well as on
                                                        // success.
                                                        mCoder.destroy();
                                                        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                                            //抱歉，未能找到结果
                                                            return;
                                                        }
                                                        //获取反向地址编码结果
                                                        addr = reverseGeoCodeResult.getAddress();
                                                        Message message = new Message();
                                                        message.obj = point;
                                                        message.what = 1;
                                                        // Calls `handleMessage` directly instead of sending
                                                        // the message, so the marker is drawn right away on
                                                        // the thread running this callback.
                                                        handler.handleMessage(message);
                                                    }

                                                });
                                                // Asynchronous; the result comes back through the
                                                // listener set above.
                                                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                                            }

                                            @Override
                                            public boolean onMapPoiClick(MapPoi mapPoi) {
                                                // Returning false leaves POI taps unconsumed.
                                                return false;
                                            }
                                        }

        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission is checked.
        if (requestCode == BasicParams.REQUEST_CODE_LOCATION_BAIDU) {
            //权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限同意
                if (mLocationClient != null) {
                    // The old client is unregistered and stopped first, so two clients never
                    // deliver fixes to the same listener.
                    mLocationClient.unRegisterLocationListener(myListener);
                    mLocationClient.stop();
                }
                initLocation();
            } else {
                //权限拒绝
                ToastUtils.show(getApplicationContext(), "请开启定位权限！");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // `TextureMapView` needs the activity's resume, pause and destroy calls forwarded to it;
        // `onPause` and `onDestroy` below do the same.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("检查位置");
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //检查定位权限
        boolean ispermit = BasicParams.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
        //显示地图加载进度框
        dialogCallback = new DialogCallback(this, "地图加载中...");
        // The dialog stays up until `showMapView` handles a fix whose type is not 167.
        dialogCallback.onStart();
        if (ispermit) {
            initLocation();
        } else {
            initLocation();
        }
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Nothing is returned until some fix or tap has produced an address.
                if (TextUtils.isEmpty(addr)) {
                    return;
                }
                intent.putExtra("address", addr);
                intent.putExtra("latitude", latLng.latitude);
                intent.putExtra("longitude", latLng.longitude);
                // The caller receives the result under code 99, with `address`, `latitude` and
                // `longitude` extras.
                setResult(99, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        ButterKnife.unbind(this);
        // Stops location updates so no further fixes reach `handler` after teardown.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public int getLayoutId() {
        // The same layout is used by `CheckMapFrm`.
        return R.layout.fragme_map;
    }

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.save)
    Button save;
}
