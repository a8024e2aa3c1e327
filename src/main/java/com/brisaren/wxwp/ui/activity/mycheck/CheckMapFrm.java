/*
 * Shows the device's current location on a map with gestures turned off, and reports each fix to
 * the `CheckInterface` given to the constructor. `initView` requests location permissions and
 * starts a `LocationClient`. Each fix goes through `MyLocationListener` to `handler` and then to
 * `showMapView`, which updates the map, shows an address window and calls
 * `mInterface.getLocation`. A granted permission result restarts the client. `onDestroyView`
 * clears the pending handler work before destroying the map.
 */
package com.brisaren.wxwp.ui.activity.mycheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.ui.activity.mycheck.imp.CheckInterface;
import com.brisaren.wxwp.ui.fragment.AbsFragment;

@SuppressLint("ValidFragment")
public class CheckMapFrm extends AbsFragment {
    private BaiduMap mBaiduMap;
    /**
     * Found by id in `initView` rather than bound, so it is null until `initView` has run.
     */
    TextureMapView mMapView;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Called once for every usable fix, so it must be non-null.
     */
    private CheckInterface mInterface;

    public CheckMapFrm(CheckInterface pInterface) {
        mInterface = pInterface;
    }

    @Override
    public void initView(View view) {
        mMapView = (TextureMapView) view.findViewById(R.id.map_View);
        // When this returns true, location starts after a 500 ms delay posted on `handler`;
        // otherwise it starts at once.
        boolean ispermit = BasicParams.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
        if (ispermit) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocation();
                }
            }, 500);
        } else {
            initLocation();
        }
    }

    private void initLocation() {
        // Stops any earlier client before replacing it, since this method runs both from
        // `initView` and after a permission grant.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(AppApplication.getContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragme_map;
    }

    private void showMapView(BDLocation location) {
        String addr = location.getAddrStr();
        Log.i("checkMapFrag", "location: " + location.getLatitude() + "\n" + location.getLongitude());
        // A fix of this type shows the toast and is not reported to `mInterface`.
        if (location.getLocType() == 167) {
            ToastUtils.show(getContext(), "请开启手机定位权限!");
            return;
        }
        if (mBaiduMap == null) {
            mBaiduMap = mMapView.getMap();
        }
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // Gestures are off, so the map here only displays the position and cannot be moved by the
        // user.
        uiSettings.setAllGesturesEnabled(false);
        mBaiduMap.setMapType(1);
        mBaiduMap.setMyLocationEnabled(true);
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(0)
                .direction(0).latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(data); //         设置定位数据
        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory.fromResource(R.mipmap.locationblue);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        new MarkerOptions().position(latLng).icon(
                bitmapDescriptor);
        View windowView = LayoutInflater.from(mActivity).inflate(R.layout.map_info_window, null);
        TextView textView = (TextView) windowView.findViewById(R.id.address);
        textView.setText(addr);
        // The -70 is the window's vertical offset from the location point.
        InfoWindow mInfoWindow = new InfoWindow(windowView, latLng, -70);
        mBaiduMap.showInfoWindow(mInfoWindow);
        MyLocationConfiguration config = new
                MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, bitmapDescriptor);
        mBaiduMap.setMyLocationConfiguration(config); //          设置定位配置
        // Reports the device position and address string for every usable fix, not only the first
        // one.
        mInterface.getLocation(latLng, addr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked.
        if (requestCode == BasicParams.REQUEST_CODE_LOCATION_BAIDU) {
            //权限请求结果
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限同意
                initLocation();
            } else {
                //权限拒绝
                ToastUtils.show(getContext(), "请开启定位权限！");
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation bdLocation = (BDLocation) msg.obj;
            showMapView(bdLocation);
        }
    };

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


    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing callbacks and messages first drops the delayed `initLocation` start and any
        // queued fixes, so `showMapView` cannot run after the map view has been destroyed.
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        super.onDestroyView();
        // Stops location updates so the listener receives no more fixes once the view is gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }
}
