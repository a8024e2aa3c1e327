/*
 * Shows the device's location fix on a Baidu map and fills it with clustered enterprise and
 * warehouse markers for a host that implements NearbyEnterpriseInterface. initView starts a
 * LocationClient either at once or after a 500 ms delay, depending on the permission request.
 * Every fix travels from MyLocationListener through the Handler into showMapView. On the first
 * usable fix, showMapView builds mBaiduMap and mClusterManager; on every usable fix it updates the
 * location layer and reports the position to the host. The host later calls showMarksList, which
 * replaces all markers after converting each item from GPS84 to BD09, and each time the map
 * settles the four screen corners go back to the host as GPS84 through getLatLngs. onDestroyView
 * stops location, drops queued work and resets the map fields so the next fix rebuilds them.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.ui.activity.EnterpriseInfoDetailActivity;
import com.brisaren.wxwp.ui.activity.WarehouseDetailActivity;
import com.brisaren.wxwp.ui.activity.nearby.clusterutil.MapMarkerModel;
import com.brisaren.wxwp.ui.activity.nearby.clusterutil.clustering.Cluster;
import com.brisaren.wxwp.ui.activity.nearby.clusterutil.clustering.ClusterManager;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.PositionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are built through the constructor taking NearbyEnterpriseInterface; the lint check
 * against constructors with arguments is suppressed for that. The system restores one through the
 * public no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class NearbyEnterpriseMapFrag extends AbsFragment implements BaiduMap.OnMapLoadedCallback {

    /**
     * Assigned in initView; onResume, onPause and onDestroyView call it without a null check, so
     * they rely on initView having run first.
     */
    TextureMapView mMapView;
    /**
     * mBaiduMap and mClusterManager stay null until the first usable fix reaches showMapView.
     */
    private BaiduMap mBaiduMap;
    /**
     * Rebuilt in showMapView on the first fix and again in onMapLoaded; each time it only feeds
     * the next animateMapStatus call.
     */
    private MapStatus mapStatus;
    //声明LocationClient类
    public LocationClient mLocationClient = null;
    //声明自定义的BDLocationListener监听类
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Registered as the map's status-change and marker-click listener, so cluster taps, item taps
     * and the zoom clamp all route through it; showMarksList draws nothing while it is null.
     */
    private ClusterManager mClusterManager;
    /**
     * Receives errors, the current position and the visible corners; set by the one-argument
     * constructor or, after a restore, from the activity in initView.
     */
    private NearbyEnterpriseInterface mInterface;

    /**
     * Leaves mInterface null; initView then casts the host activity, so that activity must
     * implement NearbyEnterpriseInterface or the cast throws ClassCastException.
     */
    public NearbyEnterpriseMapFrag() {
    }

    //Handler，接收定位信息
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Only MyLocationListener sends plain messages here, so msg.obj is a BDLocation; the
        // Runnable posted by initView runs as a message callback and never reaches handleMessage.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation location = (BDLocation) msg.obj;
            showMapView(location);
        }
    };

    public NearbyEnterpriseMapFrag(NearbyEnterpriseInterface inter) {
        this.mInterface = inter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_frag;
    }

    @Override
    public void initView(View view) {
        // Restored by the system through the no-argument constructor, it reports to its host.
        if (mInterface == null) {
            mInterface = (NearbyEnterpriseInterface) getActivity();
        }
        mMapView = (TextureMapView) view.findViewById(R.id.map_View);
        // When BasicParams.requestPermissions returns true, initLocation is deferred by 500 ms on
        // the same handler, so onDestroyView's removeCallbacksAndMessages(null) cancels it if the
        // view goes away first; otherwise location starts at once.
        if (BasicParams.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})) {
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

    /**
     * 初始化定位
     */
    private void initLocation() {
        //声明LocationClient类
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //配置定位
        LocationClientOption locationOption = new LocationClientOption();
        //设置返回的坐标类型
        locationOption.setCoorType("bd09ll");
        //设置定位模式,高精度、仅设备、仅网络三种可选
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位结果包含位置语义化信息
        locationOption.setIsNeedLocationDescribe(true);
        //设置需要地址信息
        locationOption.setIsNeedAddress(true);
        //开启GPS
        locationOption.setOpenGps(true);
        // Coordinates come back as bd09ll, the map's own system, which is why showMapView hands
        // latitude and longitude to the location layer without going through getBd09_Gps84.
        mLocationClient.setLocOption(locationOption);
        // From here fixes arrive in myListener.onReceiveLocation until onDestroyView stops the
        // client; each call of initLocation puts a new client into mLocationClient.
        mLocationClient.start();
    }

    /**
     * Registered in showMapView only after mBaiduMap is assigned, so mBaiduMap is non-null here;
     * the status sets only zoom 9, one level closer than the starting zoom 8.
     */
    @Override
    public void onMapLoaded() {
        mapStatus = new MapStatus.Builder().zoom(9).build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements BDLocationListener {
        public MyLocationListener() {
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every fix, failed ones included, is forwarded; showMapView is what filters out failed
            // fixes.
            Message message = new Message();
            message.obj = location;
            // The handler runs showMapView on the thread that created the fragment, where the map
            // is touched; messages still pending are cleared in onDestroyView.
            handler.sendMessage(message);
        }

        /**
         * Hotspot notices are ignored.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }

    }

    /**
     * 显示地图定位结果
     *
     * @param location
     */
    private void showMapView(BDLocation location) {
        //获取地址信息
        String address = location.getAddrStr();

        // Any location type other than a GPS, network, offline or cache fix is treated as failure.
        // Both error callbacks fire, and the map is neither created nor updated, so on a first fix
        // mBaiduMap stays null.
        int locType = location.getLocType();
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
            mInterface.showError("获取当前位置失败!");
            mInterface.getLocation(null, "获取当前位置失败!");
            return;
        }

        //如果第一次定位
        if (mBaiduMap == null) {
            // First usable fix only: later fixes skip this block and just refresh the location
            // layer below.
            mBaiduMap = mMapView.getMap();
            mClusterManager = new ClusterManager(getContext(), mBaiduMap);

            // After each map movement, a zoom below 8 is pulled back to 8, e.g. a pinch out to 6.5
            // snaps to 8, and the host then receives the corner string from getLatLngs.
            mClusterManager.setMapStatusChange(new ClusterManager.onMapStatusChange() {
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    if (mapStatus.zoom < 8) {
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(8));
                    }
                    mInterface.getLatLngs(getLatLngs());
                }
            });
            // The cluster manager takes both status changes and marker clicks, which is how the
            // callback above and the click listeners set in showMarksList receive events.
            mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
            mBaiduMap.setOnMarkerClickListener(mClusterManager);

            // The first camera uses a fixed target at zoom 8, not the device fix.
            mapStatus = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(8).build();
            // Set before the animation so onMapLoaded can follow with its zoom change once the map
            // has loaded.
            mBaiduMap.setOnMapLoadedCallback(this); //地图加载完成后监听
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            mBaiduMap.animateMapStatus(mapStatusUpdate);
        }

        //允许地图旋转或移动
        mBaiduMap.getUiSettings().setAllGesturesEnabled(true);
        //改变地图模式，选择普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // Runs on every usable fix; accuracy and direction are fixed at 0 and the coordinates are
        // already bd09ll.
        MyLocationData myLocationData = new MyLocationData.Builder()
                .accuracy(0f)
                .direction(0)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(myLocationData);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.locationblue);
        LatLng mLocation = new LatLng(location.getLatitude(), location.getLongitude());
        // FOLLOWING mode with the locationblue marker; this configuration is rebuilt and reapplied
        // on every usable fix.
        MyLocationConfiguration config =
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING
                        , false, icon);
        // The host then gets the position and address through getLocation; a failed fix sends it
        // null and an error text instead.
        mBaiduMap.setMyLocationConfiguration(config);

        //获取当前经度，纬度，地址
        mInterface.getLocation(mLocation, address);
    }

    /**
     * 权限结果回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            // Only the first result is read; 0 equals PackageManager.PERMISSION_GRANTED, and
            // coarse location is the first entry in the array requested by initView. Other request
            // codes are ignored here.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                initLocation();
            } else {
                ToastUtils.show(getContext(), "请开启定位权限！");
                // A denial reports a null position, the same way a failed fix does in showMapView.
                mInterface.getLocation(null, "获取当前位置失败!");
            }
        }
    }

    /**
     * 展示地图Marks
     *
     * @param listInfo      企业列表
     * @param listTableName 仓库列表
     */
    public void showMarksList(List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> listInfo,
                              List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> listTableName,
                              DialogCallback callback) {
        // Removes the old markers and any open window before new ones are added, so each call
        // replaces rather than appends; hideInfoWindow errors are caught, and fillInStackTrace
        // only records the trace without logging it.
        if (mClusterManager != null && mBaiduMap != null) {
            try {
                mBaiduMap.hideInfoWindow();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            mClusterManager.clearItems();
            mClusterManager.cluster();
        }

        // Before the first usable fix there is no manager, yet the callback still fires, so the
        // caller is not left waiting.
        if (mClusterManager == null) {
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }
        // A cluster tap zooms one level in around the cluster, e.g. zoom 10 becomes 11 centred on
        // cluster.getPosition().
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MapMarkerModel>() {
            @Override
            public boolean onClusterClick(Cluster<MapMarkerModel> cluster) {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(mBaiduMap.getMapStatus().zoom + 1).target(cluster.getPosition()).build()));
                return false;
            }
        });
        //点击marks显示内容
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MapMarkerModel>() {
            @Override
            public boolean onClusterItemClick(final MapMarkerModel item) {
                final String title_name;
                final String type_name;
                final long type_id;
                // Type 1 is set by the enterprise addMarkers overload and 2 by the warehouse one;
                // any value other than 1 is read as a warehouse.
                if (item.getType() == 1) {
                    NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean models = item.getEnterpriseInfoList();
                    title_name = models.getENTERPRISE_NAME();
                    type_name = models.getTYPE_NAME();
                    type_id = models.getENTERPRISE_ID();
                } else {
                    NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean models = item.getWarehouseInfoListBeans();
                    title_name = models.getWAREHOUSE_NAME();
                    type_name = models.getTYPE_NAME();
                    // WAREHOUSE_ID is an int and widens to long here, so the warehouseId extra is
                    // a long, like enterpriseId.
                    type_id = models.getWAREHOUSE_ID();
                }
                // Inflated without a parent only so that fromView can draw it into a bitmap below.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_info_window, null);
                TextView tvType = (TextView) view.findViewById(R.id.tv_type);
                TextView tvName = (TextView) view.findViewById(R.id.tv_enterprise_name);

                tvType.setText(type_name);
                tvName.setText(title_name);

                LatLng ll = new LatLng(item.getPosition().latitude, item.getPosition().longitude);
                Point point = mBaiduMap.getProjection().toScreenLocation(ll);
                LogUtils.e("TAG", "--!" + point.x + " , " + point.y);
                // Moves the window anchor 90 px up and 200 px left in screen pixels before
                // converting back; e.g. a marker at (500, 800) anchors at (300, 710), so the
                // geographic offset shrinks as zoom grows.
                point.y -= 90;
                point.x -= 200;
                LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(point);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                // The third argument is the window's y offset in pixels; tapping the window opens
                // the detail screen for the item.
                InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, llInfo, 1, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        Intent intent = null;
                        // Enterprises open EnterpriseInfoDetailActivity with enterpriseId;
                        // warehouses open WarehouseDetailActivity with title, an empty tableName
                        // and warehouseId, in a new task.
                        if (item.getType() == 1) {
                            intent = new Intent(getContext(), EnterpriseInfoDetailActivity.class);
                            intent.putExtra("enterpriseId", type_id);
                        } else {
                            intent = new Intent(getContext(), WarehouseDetailActivity.class);
                            intent.putExtra("title", title_name);
                            intent.putExtra("tableName", "");
                            intent.putExtra("warehouseId", type_id);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                        mBaiduMap.hideInfoWindow();
                    }
                });
                mBaiduMap.showInfoWindow(infoWindow);

                return false;
            }
        });

        // Both overloads take a List, and List types with different element types erase to the
        // same signature, so the extra "" argument is what selects the enterprise overload. Both
        // lists must be non-null.
        if (listInfo.size() > 0) {
            addMarkers(listInfo, "");
        }

        if (listTableName.size() > 0) {
            addMarkers(listTableName);
        }
        // One clustering pass after both lists are added.
        mClusterManager.cluster();
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * 添加Item
     *
     * @param list
     */
    public void addMarkers(List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> list, String s) {
        List<MapMarkerModel> listModel = new ArrayList<>();
        for (NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean model : list) {
            MapMarkerModel mapMarkerModel = new MapMarkerModel();
            // Server coordinates are treated as GPS84 and converted to BD09 (type 2) before the
            // marker is placed.
            mapMarkerModel.setPosition(getBd09_Gps84(new LatLng(model.getLATITUDE(), model.getLONGITUDE()), 2));
            mapMarkerModel.setType(1);
            mapMarkerModel.setEnterpriseInfoList(model);
            listModel.add(mapMarkerModel);
        }
        // Adds to whatever the manager already holds; showMarksList clears it first.
        mClusterManager.addItems(listModel);
    }

    public void addMarkers(List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> list) {
        List<MapMarkerModel> listModel = new ArrayList<>();
        for (NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean model : list) {
            MapMarkerModel mapMarkerModel = new MapMarkerModel();
            mapMarkerModel.setPosition(getBd09_Gps84(new LatLng(model.getLATITUDE(), model.getLONGITUDE()), 2));
            // Type 2 marks a warehouse for the click handler in showMarksList.
            mapMarkerModel.setType(2);
            mapMarkerModel.setWarehouseInfoListBeans(model);
            listModel.add(mapMarkerModel);
        }
        mClusterManager.addItems(listModel);
    }

    /**
     * 获取地图四个定点的经纬度
     */
    public String getLatLngs() {
        // Returns an empty string until the first usable fix creates the map, and again after
        // onDestroyView.
        if (mBaiduMap == null || mBaiduMap.getProjection() == null) {
            return "";
        }
        List<LatLng> listLatLng = new ArrayList<>();
        // Uses the whole display size rather than the map view's size, so corners are taken at
        // display pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        Point point = new Point();
        point.x = 0;
        point.y = 0;
        // The order is top-left, bottom-left, top-right, bottom-right, each converted from BD09 to
        // GPS84 (type 1).
        listLatLng.add(getBd09_Gps84(mBaiduMap.getProjection().fromScreenLocation(point), 1));
        point.x = 0;
        point.y = dm.heightPixels;
        listLatLng.add(getBd09_Gps84(mBaiduMap.getProjection().fromScreenLocation(point), 1));
        point.x = dm.widthPixels;
        point.y = 0;
        listLatLng.add(getBd09_Gps84(mBaiduMap.getProjection().fromScreenLocation(point), 1));
        point.x = dm.widthPixels;
        point.y = dm.heightPixels;
        listLatLng.add(getBd09_Gps84(mBaiduMap.getProjection().fromScreenLocation(point), 1));

        // Longitude comes first in each pair: corners with latitude a and longitude b give
        // "b1,a1|b2,a2|b3,a3|b4,a4".
        String latLng = "";
        for (LatLng ltlng : listLatLng) {
            if (TextUtils.isEmpty(latLng)) {
                latLng = ltlng.longitude + "," + ltlng.latitude;
                continue;
            }
            latLng += "|" + ltlng.longitude + "," + ltlng.latitude;
        }
        return latLng;
    }

    /**
     * BD09 与 GPS84 坐标系互相转换
     *
     * @param latLng 地理位置
     * @param type   1 为 BD09 转 GPS84，其他为 GPS84 转 BD09
     * @return
     */
    public LatLng getBd09_Gps84(LatLng latLng, int type) {
        LatLng latLng1;
        // Type 1 is a single BD09-to-GPS84 step; any other value goes from GPS84 to GCJ02 and then
        // to BD09 in two steps.
        if (type == 1) {
            Gps gps1 = PositionUtils.bd09_To_Gps84(latLng.latitude, latLng.longitude);
            latLng1 = new LatLng(gps1.getWgLat(), gps1.getWgLon());
            return latLng1;
        }
        Gps gps = new Gps(latLng.latitude, latLng.longitude);
        gps = PositionUtils.gps84_To_Gcj02(gps.getWgLat(), gps.getWgLon());
        gps = PositionUtils.gcj02_To_Bd09(gps.getWgLat(), gps.getWgLon());
        latLng1 = new LatLng(gps.getWgLat(), gps.getWgLon());
        return latLng1;
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with mMapView.onResume above.
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops fixes, then drops any queued fix and the delayed initLocation, so none reach
        // showMapView after the map is destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        handler.removeCallbacksAndMessages(null);
        mMapView.onDestroy();
        // Cleared so that showMarksList and getLatLngs return early and a later fix rebuilds the
        // map and the manager.
        mBaiduMap = null;
        mClusterManager = null;
    }
}
