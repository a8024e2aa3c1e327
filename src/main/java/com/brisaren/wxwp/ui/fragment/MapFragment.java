/*
 * Shows one point on a Baidu map, with a marker and an info bubble that holds the point's street
 * address. The point comes into the constructor as GPS (WGS-84) latitude and longitude. initView
 * converts it to BD-09 through GCJ-02 and starts a reverse geocode. The map is set up, centred and
 * marked only inside the geocode callback, so the address is known before it becomes the marker's
 * title. onDestroy releases the GeoCoder and the map view.
 */
package com.brisaren.wxwp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.PositionUtils;

/**
 * @Describe 地图信息页面(根据坐标把GPS转化为百度坐标)
 */
@SuppressLint("ValidFragment")
public class MapFragment extends AbsFragment {

  static final String TAG = "MapFragment";
  /**
   * Set by the view binder and cleared on unbind; the geocode callback checks it for null before
   * touching the map.
   */
  @Bind(R.id.mapview) TextureMapView textureMapView;

  private BaiduMap baiduMap;
  private LatLng gps84;
  /**
   * Static so the static addMaker can read it as the marker icon; initBiduMap assigns it just
   * before calling addMaker.
   */
  private static BitmapDescriptor bitmap;
  private Marker marker;
  /**
   * Coordinates as passed to the constructor, before any conversion; a 0.0 in either one makes
   * latlngToAddress stop early.
   */
  private double latitude;
  private double longitude;
  /**
   * Created in initView and destroyed in onDestroy; it stays null if initView never ran.
   */
  GeoCoder geoCoder;
  /**
   * Written by the reverse geocode callback; it is null when that callback gets a null result, and
   * it becomes the marker title.
   */
  String address;

  public MapFragment(LatLng gps84) {
    this.latitude = gps84.latitude;
    this.longitude = gps84.longitude;
  }

  @Override public void initView(View view) {
    ButterKnife.bind(this, view);
    geoCoder = GeoCoder.newInstance();
    // Only the geocode request starts here; the map itself is set up later, in the callback.
    latlngToAddress(new LatLng(latitude, longitude));//坐标转化为地址
  }

  private LatLng getGps84(double latitude, double longitude) {
    Gps gps = new Gps(latitude, longitude);
    // 百度坐标转化为GPS坐标
    Gps gps1 = PositionUtils.bd09_To_Gps84(gps.getWgLat(), gps.getWgLon());
    return new LatLng(gps1.getWgLat(), gps1.getWgLon());
  }

  private void initBiduMap() {
    baiduMap = textureMapView.getMap();
    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    //  设置是否显示定位图层
    baiduMap.setMyLocationEnabled(true);
    //确定缩放等级
    MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
    // Zoom 15 is applied as its own status change; centring on the point is a separate update
    // below.
    baiduMap.setMapStatus(msu);
    LatLng baidu = getbaidu(latitude, longitude);
    if (baidu == null) {
      Log.e(TAG, "坐标获取错误！");
    } else {
      BDLocation location = new BDLocation();
      // 百度纠偏
      location.setLatitude(baidu.latitude);
      location.setLongitude(baidu.longitude);
      MapStatusUpdate msu1 = MapStatusUpdateFactory.newLatLng(baidu);
      baiduMap.setMapStatus(msu1);
      // icon
      bitmap = BitmapDescriptorFactory.fromResource(R.drawable.localicon);
      // hasWindow is true, so the bubble is shown at once with the geocoded address.
      marker = addMaker(mActivity, baiduMap, baidu, address, true);
    }
  }

  /**
   * 添加当前位置到地图
   *
   * @param mActivity 上下文Activity
   * @param baiduMap 百度地图对象
   * @param baidu 当前位置坐标
   * @param address 地址信息
   * @param hasWindow 是否显示气泡
   * @return 添加的标记对象
   */
  public static Marker addMaker(Activity mActivity, BaiduMap baiduMap, LatLng baidu, String address
      , boolean hasWindow) {
    // The address is stored as the marker title; showMapWindow reads it back with getTitle, so the
    // bubble shows exactly this value.
    OverlayOptions option = new MarkerOptions().position(baidu).icon(bitmap).title(address);
    // addOverlay returns the general overlay type; options built from MarkerOptions yield a
    // Marker, hence the cast.
    Marker marker = (Marker) baiduMap.addOverlay(option);
    if (hasWindow) {
      showMapWindow(mActivity, marker, baiduMap, baidu);
    }
    return marker;
  }

  /**
   * 显示地图信息气泡
   *
   * @param ctx 上下文Activity
   * @param marker 标记对象
   * @param baiduMap map对象
   * @param baidu 需要展示信息的经纬度
   */
  private static void showMapWindow(Activity ctx, Marker marker, BaiduMap baiduMap,
      LatLng baidu) {
    //加载气泡布局
    View view = LayoutInflater.from(ctx).inflate(R.layout.map_info_window, null);
    //给元素赋值
    TextView address = (TextView) view.findViewById(R.id.address);
    String title = marker.getTitle();
    address.setText(title);
    //定位显示点
    InfoWindow infoWindow = new InfoWindow(view, baidu, -70);
    baiduMap.showInfoWindow(infoWindow);
  }

  /**
   * Converts in two steps, WGS-84 to GCJ-02 and then GCJ-02 to BD-09. It returns null only when
   * the first step returns null; the second result is used without a check.
   */
  public LatLng getbaidu(Double latitude, Double longitude) {
    Gps gps = PositionUtils.gps84_To_Gcj02(latitude, longitude);
    if (gps == null) {
      return null;
    }
    Double latitude1 = gps.getWgLat();
    Double longitude1 = gps.getWgLon();
    Gps gps1 = PositionUtils.gcj02_To_Bd09(latitude1, longitude1);
    LatLng baidu = new LatLng(gps1.getWgLat(), gps1.getWgLon());
    return baidu;
  }

  private void latlngToAddress(LatLng gps) {
    LatLng baidu = null;
    // A 0.0 in either coordinate counts as a missing location: for example, (0.0, 116.4) logs an
    // error and returns, so no geocode runs and the map is never centred or marked.
    if (gps.latitude == 0.0 || gps.longitude == 0.0) {
      Log.e(TAG, "latlngToAddressFail: getLocationError!");
      return;
    } else {
      baidu = getbaidu(gps.latitude, gps.longitude);
      if (baidu == null) {
        Log.e(TAG, "latlngToAddressFail: getLocationError!");
        return;
      }
    }
    LatLng pt = baidu;
    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(pt));
    geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The result arrives asynchronously; if the fragment was already unbound, the map view is
        // null and nothing is drawn.
        if (textureMapView == null) {
          return;
        }
        //获取反向地理编码结果
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
          Toast.makeText(mActivity, "找不到该地址!", Toast.LENGTH_SHORT).show();
        }
        address = result == null ? null : result.getAddress();
        Log.i(TAG, "地址:" + address);
        initBiduMap();
      }

      public void onGetGeoCodeResult(GeoCodeResult result) {
        String address = result.getAddress();
      }
    });
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_mapview;
  }

  @Override public void onPause() {
    super.onPause();
    // The map view needs the host's pause and resume passed on to it; onResume below does the same
    // for resume.
    textureMapView.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    textureMapView.onResume();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (geoCoder != null) {
      geoCoder.destroy();
    }
    if (textureMapView != null) {
      textureMapView.onDestroy();
    }
    // Unbind runs last because it nulls textureMapView, which the line before still uses.
    ButterKnife.unbind(this);
  }
}
