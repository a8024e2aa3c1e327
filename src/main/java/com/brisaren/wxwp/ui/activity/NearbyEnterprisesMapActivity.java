/*
 * Shows a Baidu map of dangerous-goods enterprises and warehouses lying inside the screen area
 * around the user. Whenever the map finishes loading or moving, or the place-type radio group or
 * the danger-type popup changes, getLatLng turns the four screen corners into map coordinates and
 * getMarker posts them together with placeType and bizType. The SM4-decrypted reply is handed to
 * addMapMarks, which converts each point to BD09 and adds an icon marker that carries its record;
 * tapping a marker opens an info window that leads to a detail screen. A LocationClient feeds the
 * my-location layer and, through a Handler, the address line, and it recenters the map on the
 * first fix only.
 */
package com.brisaren.wxwp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.model.bean.DangerTypeItem;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.Adapter.PopupDangerTypeAdapter;
import com.brisaren.wxwp.ui.activity.mycheck.printer.StringFormatUtil;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.PositionUtils;
import com.brisaren.wxwp.utils.UIUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 附近企业
 */
public class NearbyEnterprisesMapActivity extends AbsActivity {
    /**
     * Prefix shared by this class's log calls so its lines can be filtered together.
     */
    private static String TAG = "yzs_" + NearbyEnterprisesMapActivity.class.getSimpleName();
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bmap_View)
    TextureMapView mapView;
    @Bind(R.id.tv_current_position)
    TextView tv_current_position;
    @Bind(R.id.rg_place_select_menu)
    RadioGroup rg_place_select_menu;
    @Bind(R.id.rb_selectmenu_all)
    TextView rb_select_all;
    @Bind(R.id.rb_selectmenu_enter)
    TextView rb_selectmenu_enter;
    @Bind(R.id.rb_selectmenu_warehouse)
    TextView rb_selectmenu_warehouse;
    @Bind(R.id.rb_selectmenu_site)
    TextView rb_selectmenu_site;
    @Bind(R.id.tv_selector_menu_dangertype)
    TextView tv_selector_menu_dangertype;
    @Bind(R.id.item_dirvder)
    View item_dirvder;
    /**
     * Built by initPopupDangerTypeWindow during init and shown by onViewClicked below
     * item_dirvder; it stays null until init has run.
     */
    private PopupWindow popupDangerType;
    /**
     * Created in initView before init, because initLocationClient registers the listener and
     * options on it; onStart starts it and onStop stops it.
     */
    private LocationClient locationClient;
    /**
     * Taken from mapView in initBiduMap; every later overlay, projection and listener call goes
     * through it, so initBiduMap has to run before init and before onStart.
     */
    private BaiduMap baiduMap;
    /**
     * Cleared by the first location callback, so only that fix recenters the map; later fixes,
     * about every 5 s, update only the location layer and the address line.
     */
    private boolean isFirst = true;
    private String text;
    /**
     * Reassigned for each record in addMapMarks and holding the icon of the marker being built at
     * that moment.
     */
    private BitmapDescriptor descriptor;
    private BitmapDescriptor bitmapDescriptor;
    /**
     * The eight corner fields are written by getLatLng and read by getMarker; getMarker sends
     * whatever values the most recent getLatLng left here.
     */
    private double topLeftCornerLongitude;
    private double topLeftCornerLatitude;
    private double topRightCornerLongitude;
    private double topRightCornerLatitude;
    private double leftBottomLongitude;
    private double leftBottomLatitude;
    private double rightBottomLongitude;
    private double rightBottomLatitude;
    //定义地图查询范围的
    private LatLng ll;
    private MyLocationListener locationListener;
    private double latitude = 24.115471;
    private double longitude = 117.270042;
    private String placeType;//场所类型：全部 0、企业 1、仓库 2、站点 3
    private String bizType;//危险品类别代码，空表示全部类别
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Request code sent with the two location permissions in showContacts and matched again in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Created while the activity is constructed, so handleMessage runs on that thread and can
     * update tv_current_position; the location listener posts what = 1 with the address string as
     * obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A null address shows the locating placeholder instead of an address.
                if (msg.obj == null) {
                    msg.obj = "";
                    tv_current_position.setText("正在定位中...");
                } else {
                    // Drops the first two characters of the address before adding the prefix, so
                    // it relies on the address having at least two characters.
                    String text = "当前位置：" + ((String) msg.obj).substring(2);
                    StringFormatUtil spannableString = new StringFormatUtil(NearbyEnterprisesMapActivity.this, text, "当前位置：", R.color.balck1).fillColor();
                    tv_current_position.setText(spannableString.getResult());
                }
            }
        }
    };
    /**
     * Only the finish callback does work: each pan, zoom or fling that comes to rest asks for
     * markers for the newly visible area.
     */
    BaiduMap.OnMapStatusChangeListener listener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            LogUtils.i(TAG, "OnMapStatusChangeListener");
            getLatLng();
        }
    };
    /**
     * Holds the DangerTypeItem list; the item click handler changes the selection flags of its
     * items in place and then refreshes it.
     */
    PopupDangerTypeAdapter popupDangerTypeAdapter;
    /**
     * Set true in initView and on each danger-type choice; getLatLng shows the dialog while it is
     * true, and a successful reply clears it, so later pans and radio changes load without a
     * dialog.
     */
    private boolean isNeedDialog;//是否需要Dialog
    /**
     * Created by initDialogCallBack in initView, before any getLatLng can try to show it.
     */
    DialogCallback dialogCallback;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Sets the window's pixel format to translucent before the base class continues.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void setTitle() {
        tvTitle.setText("附近企业");
    }

    @Override
    protected void initView() {
        // Binding must come first, because every @Bind field used below stays null until it runs.
        ButterKnife.bind(this);
        // The first marker load, started from onMapLoaded, therefore shows the waiting dialog.
        isNeedDialog = true;
        initDialogCallBack();
        // These defaults match the initially checked "all" radio button and the popup's
        // preselected "全部类别" entry.
        placeType = "0";
        bizType = "";
        // Must exist before init, which registers the listener and options on this client.
        locationClient = new LocationClient(this);
        initBiduMap();
        // Checked before the change listener is attached, so this initial selection sends no
        // request; the first request comes from onMapLoaded.
        rg_place_select_menu.check(R.id.rb_selectmenu_all);
        //6.0 动态权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            showContacts();
        } else {
            init();
        }
        // Each radio choice stores its place code and fetches again with the current corners and
        // bizType; isNeedDialog is not set here, so once the first load has succeeded no dialog
        // appears.
        rg_place_select_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_selectmenu_all:
                        placeType = "0";
                        getLatLng();
                        break;
                    case R.id.rb_selectmenu_enter:
                        placeType = "1";
                        getLatLng();
                        break;
                    case R.id.rb_selectmenu_warehouse:
                        placeType = "2";
                        getLatLng();
                        break;
                    case R.id.rb_selectmenu_site:
                        placeType = "3";
                        getLatLng();
                        break;
                }
            }
        });
    }


    /**
     * Runs from initView on API levels below 23, from showContacts, and once more from
     * onRequestPermissionsResult when the permission is granted. It needs baiduMap and
     * locationClient to be set already.
     */
    private void init() {
        initPopupDangerTypeWindow();
        initLocationClient();
        // mapView.getMap() is the same BaiduMap stored in baiduMap by initBiduMap.
        mapView.getMap().setOnMapStatusChangeListener(listener);
        // The first marker request waits for this callback, so the first corner lookup runs
        // against a loaded map.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LogUtils.i(TAG, "onMapLoaded");
                getLatLng();
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle is the one addMapMarks attached: placeType 1 marks an enterprise and
                // 2 a warehouse. Any other value shows no window, but the click is still consumed.
                Bundle extraInfo = marker.getExtraInfo();
                int mPlaceType = extraInfo.getInt("placeType");
                if (mPlaceType == 1) {
                    //企业
                    final Map<String, Object> entListBean = (Map<String, Object>) extraInfo.getSerializable("entListBean");
                    View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_info_window, null);
                    TextView tv_type = (TextView) layout.findViewById(R.id.tv_type);
                    TextView tv_enterprise_name = (TextView) layout.findViewById(R.id.tv_enterprise_name);
                    tv_enterprise_name.setText((String) entListBean.get("ENTERPRISE_NAME"));
                    // A null BIZ_TYPE becomes "" and falls to the default text "综合", while
                    // addMapMarks gave that same record the icon it uses for "1".
                    String bizTypeTmp = (String) entListBean.get("BIZ_TYPE");
                    if (bizTypeTmp == null) {
                        bizTypeTmp = "";
                    }
                    switch (bizTypeTmp) {
                        case "1":
                            tv_type.setText("种类 :" + "枪支弹药");
                            break;
                        case "2":
                            tv_type.setText("种类 :" + "危险化学品");
                            break;
                        case "21":
                            tv_type.setText("种类 :" + "剧毒");
                            break;
                        case "22":
                            tv_type.setText("种类 :" + "易制爆");
                            break;
                        case "3":
                            tv_type.setText("种类 :" + "民爆物品");
                            break;
                        case "4":
                            tv_type.setText("种类 :" + "放射性物品");
                            break;
                        case "5":
                            tv_type.setText("种类 :" + "烟花爆竹");
                            break;
                        case "6":
                            tv_type.setText("种类 :" + "硝酸铵复混肥");
                            break;
                        case "7":
                            tv_type.setText("种类 :" + "散装汽油");
                            break;
                        case "9":
                            tv_type.setText("种类 :" + "弩");
                            break;
                        case "10":
                            tv_type.setText("种类 :" + "管制刀具");
                            break;
                        case "11":
                            tv_type.setText("种类 :" + "射钉器");
                            break;
                        default:
                            tv_type.setText("种类 :" + "综合");
                            break;
                    }
                    String lantitudes = (String) entListBean.get("LATITUDE");
                    String logntitudes = (String) entListBean.get("LONGITUDE");
                    LatLng ll = new LatLng(Double.parseDouble(lantitudes), Double.parseDouble(logntitudes));
                    // The window anchor is moved 200 px left and 52 px up on screen and then
                    // mapped back to a coordinate; a marker at screen (500, 800) is anchored at
                    // (300, 748), and the InfoWindow yOffset of -30 shifts it further.
                    Point point = baiduMap.getProjection().toScreenLocation(ll);
                    LogUtils.e("TAG", "--!" + point.x + " , " + point.y);
                    point.y -= 52;
                    point.x -= 200;
                    ll = baiduMap.getProjection().fromScreenLocation(point);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(layout);
                    InfoWindow mInfoWindow = new InfoWindow(bitmap, ll, -30, new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {
                            Intent intent = new Intent(UIUtils.getContext(), EnterpriseInfoDetailActivity.class);
                            // The parsed ID is read as a Double and truncated to a long, so 1234.0
                            // becomes 1234.
                            long enterpriseId = ((Double) entListBean.get("ENTERPRISE_ID")).longValue();
                            intent.putExtra("enterpriseId", enterpriseId);
                            startActivity(intent);
                            // The window is hidden after the detail screen starts, so returning to
                            // the map shows none.
                            baiduMap.hideInfoWindow();
                        }
                    });
                    baiduMap.showInfoWindow(mInfoWindow);
                }

                if (mPlaceType == 2) {
                    //仓库
                    final Map<String, Object> warehoseListBean = (Map<String, Object>) extraInfo.getSerializable("warehoseListBean");
                    View layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_info_window, null);
                    TextView tv_type = (TextView) layout.findViewById(R.id.tv_type);
                    TextView tv_enterprise_name = (TextView) layout.findViewById(R.id.tv_enterprise_name);
                    tv_enterprise_name.setText((String) warehoseListBean.get("WAREHOUSE_NAME"));
                    // WAREHOUSE_CATEGORY is read as a Double and truncated, so 21.0 selects case
                    // 21; the value must be present, because a null value fails when it is
                    // unboxed.
                    int warehouseType = ((Double) warehoseListBean.get("WAREHOUSE_CATEGORY")).intValue();
                    switch (warehouseType) {
                        case 1:
                            tv_type.setText("种类 :" + "枪支弹药");
                            break;
                        case 21:
                            tv_type.setText("种类 :" + "剧毒");
                            break;
                        case 22:
                            tv_type.setText("种类 :" + "易制爆");
                            break;
                        case 2:
                            tv_type.setText("种类 :" + "危险化学品");
                            break;
                        case 3:
                            tv_type.setText("种类 :" + "民爆物品");
                            break;
                        case 4:
                            tv_type.setText("种类 :" + "放射性物品");
                            break;
                        case 5:
                            tv_type.setText("种类 :" + "烟花爆竹");
                            break;
                        case 6:
                            tv_type.setText("种类 :" + "硝酸铵复混肥");
                            break;
                        case 7:
                            tv_type.setText("种类 :" + "散装汽油");
                            break;
                        case 9:
                            tv_type.setText("种类 :" + "弩");
                            break;
                        case 10:
                            tv_type.setText("种类 :" + "管制刀具");
                            break;
                        case 11:
                            tv_type.setText("种类 :" + "射钉器");
                            break;
                        default:
                            tv_type.setText("种类 :" + "综合");
                            break;
                    }
                    String lantitudes = (String) warehoseListBean.get("LATITUDE");
                    String logntitudes = (String) warehoseListBean.get("LONGITUDE");
                    LatLng ll = new LatLng(Double.parseDouble(lantitudes), Double.parseDouble(logntitudes));
                    Point point = baiduMap.getProjection().toScreenLocation(ll);
                    LogUtils.e("TAG", "--!" + point.x + " , " + point.y);
                    point.y -= 52;
                    point.x -= 200;
                    ll = baiduMap.getProjection().fromScreenLocation(point);
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(layout);
                    InfoWindow mInfoWindow = new InfoWindow(bitmap, ll, -30, new InfoWindow.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick() {

                            // Passes the warehouse name as the title, an empty tableName and the
                            // truncated warehouse ID; FLAG_ACTIVITY_NEW_TASK is added because the
                            // intent is started with the application context.
                            Intent intent = new Intent(getApplicationContext(), WarehouseDetailActivity.class);
                            intent.putExtra("title", (String) warehoseListBean.get("WAREHOUSE_NAME"));
                            intent.putExtra("tableName", "");
                            long warehouseId = ((Double) warehoseListBean.get("WAREHOUSE_ID")).longValue();
                            intent.putExtra("warehouseId", warehouseId);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            baiduMap.hideInfoWindow();
                        }
                    });
                    baiduMap.showInfoWindow(mInfoWindow);
                }
                // Returning true tells the map that every marker click is handled here.
                return true;
            }
        });

        // Tapping empty map dismisses an open info window; POI taps return false and are left to
        // the map.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }


    /**
     * Requests both location permissions if either one is missing, then calls init at once without
     * waiting for the answer; when the user grants them, onRequestPermissionsResult calls init
     * again.
     */
    private void showContacts() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
        }
        init();
    }

    private void initBiduMap() {
        // If the map view's child at index 1 is an ImageView or ZoomControls, it is made
        // invisible; any other child or none is left alone.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        baiduMap = mapView.getMap();
        //设置普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // Opens at zoom level 13, and the first location fix later only recenters without changing
        // the zoom.
        float zoomLevel = 13.0f;
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
        baiduMap.setMapStatus(msu);
    }

    //获取地图的四角位置等
    private LatLng getSite(int position) {
        // Uses the full display size from DisplayMetrics, not the map view's own size. Position 1
        // is top-left (0, 0), 2 bottom-left, 3 top-right and 4 bottom-right; on a 1080 × 1920
        // display, 2 gives (0, 1920) and 3 gives (1080, 0). Any other position leaves the Point at
        // (0, 0).
        int pxScreenWidth, pxScreenHeight;
        //使用WindowManager获取当前窗口的属性
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取屏幕的像素
        pxScreenWidth = dm.widthPixels;//屏幕宽
        pxScreenHeight = dm.heightPixels;//屏幕高
        //通过当前屏幕的实际大小，确定查询的范围
        Point point = new Point();
        if (position == 1) {
            point.x = 0;
            point.y = 0;
        }
        if (position == 2) {
            point.x = 0;
            point.y = pxScreenHeight;
        }
        if (position == 3) {
            point.x = pxScreenWidth;
            point.y = 0;
        }
        if (position == 4) {
            point.x = pxScreenWidth;
            point.y = pxScreenHeight;
        }
        //获取屏幕点所在的地理位置
        ll = baiduMap.getProjection().fromScreenLocation(point);
        return ll;
    }


    /**
     * 获取Marker标注的企业的位置
     */
    private void getLatLng() {
        // Shows the waiting dialog only while isNeedDialog is set; getMarker's callbacks dismiss
        // it again.
        if (isNeedDialog) {
            showDialogCallBack();
        }
        // The positions are 1 = top-left, 2 = bottom-left, 3 = top-right and 4 = bottom-right, and
        // each is split into its longitude and latitude fields.
        LatLng ll = getSite(1);
        topLeftCornerLongitude = ll.longitude;
        topLeftCornerLatitude = ll.latitude;
        ll = getSite(2);
        leftBottomLongitude = ll.longitude;
        leftBottomLatitude = ll.latitude;
        ll = getSite(3);
        topRightCornerLongitude = ll.longitude;
        topRightCornerLatitude = ll.latitude;
        ll = getSite(4);
        rightBottomLongitude = ll.longitude;
        rightBottomLatitude = ll.latitude;
        // Sends the request right away, using the corners that were just computed.
        getMarker();
    }

    /**
     * 实例化定位客户端选项。
     */
    private void initLocationClient() {
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // The address is needed because each fix's getAddrStr feeds the address line; bd09ll asks
        // for Baidu coordinates, and a scan span of 5000 ms asks for a fix about every 5 s while
        // the client runs.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
    }

    /**
     * Receives every fix from locationClient, updates the map's location layer and passes the
     * address on to the handler.
     */
    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());//获取纬度信息
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());//获取经度信息
            sb.append("\nradius : ");
            sb.append(location.getRadius());//获取定位精准度
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                // GPS定位结果
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());    //获取卫星数
                sb.append("\nheight : ");
                sb.append(location.getAltitude());    //获取海拔高度信息
                sb.append("\ndirection : ");
                sb.append(location.getDirection());    //获取方向信息
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());    //获取地址信息
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");

            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                // 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());   //获取地址信息
                sb.append("\noperationers : ");
                sb.append(location.getOperators());    //获取运营商信息
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                // 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());    //位置语义化信息
            List<Poi> list = location.getPoiList();    // POI数据
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            // For every fix it pushes the position and accuracy radius into the location layer and
            // sets the layer to NORMAL mode with direction shown.
            if (location != null && mapView != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                baiduMap.setMyLocationData(locData);
                //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
                MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                        true, bitmapDescriptor);
                baiduMap.setMyLocationConfiguration(configuration);
                // Only the first fix recenters the map; it treats the coordinates as GPS
                // coordinates, converts them to BD09 and animates the map there.
                if (isFirst) {
                    isFirst = false;
                    // 显示当前的地址位置
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // 将GPS设备采集的原始GPS坐标转换成百度坐标
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.from(CoordinateConverter.CoordType.GPS);
                    converter.coord(latLng);
                    LatLng desLatLng = converter.convert(); // 得到百度地图的经纬度
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(desLatLng);// 设置当前位置
                    baiduMap.animateMapStatus(update);
                }
                // Sent on every fix, so the address line refreshes at the scan interval.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = location.getAddrStr();
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Builds latiAndLon as "lon,lat" pairs in the order top-left | top-right | bottom-right |
     * bottom-left; corners (117.2, 24.2), (117.3, 24.2), (117.3, 24.1) and (117.2, 24.1) give
     * "117.2,24.2|117.3,24.2|117.3,24.1|117.2,24.1".
     */
    public void getMarker() {
        String url = new ApiService().MARKER_URL;
        Map<String, String> params = new HashMap<String, String>();
        String latiAndLon = topLeftCornerLongitude + "," + topLeftCornerLatitude
                + "|" + topRightCornerLongitude + "," + topRightCornerLatitude
                + "|" + rightBottomLongitude + "," + rightBottomLatitude
                + "|" + leftBottomLongitude + "," + leftBottomLatitude;
        params.put("latiAndLon", latiAndLon);
        // Among the popup's codes 0 to 7, only 0 ("全部类别") contains "0"; it is sent as "" and the
        // field itself is overwritten, so later requests also send "" until the popup changes.
        if (bizType.contains("0")) {
            bizType = "";
        }
        params.put("bizType", bizType);
        params.put("placeType", placeType);
        // Posts asynchronously with the session ID sent as a SESSION cookie value; the results
        // arrive through the two callbacks below.
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(this), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                dismissDialogCallBack();
                ToastUtils.show(NearbyEnterprisesMapActivity.this, "网络请求失败！");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The reply is decrypted with SecurityUtil.decryptSm4 before parsing, and
                // isNeedDialog is cleared after the first success.
                if (isNeedDialog) {
                    dismissDialogCallBack();
                }
                isNeedDialog = false;
                String data = SecurityUtil.decryptSm4(result);
                LogUtils.i("yzs_根据经纬度获取的" + data);
                // The response shape depends on placeType. For "1" and "2", entList is a flat
                // list. For "0", the first element of entList holds both lists. For "3" nothing is
                // drawn and the previous markers are cleared.
                if (placeType.equals("1")) {
                    //盛装的是企业传来的结果
                    Map<String, List<Map<String, Object>>> datam = JsonUtils.parseJson(data, Map.class);
                    // For "1", entList is taken directly as the enterprise list.
                    List<Map<String, Object>> entListBeans = datam.get("entList");
                    addMapMarks(entListBeans, null);
                } else if (placeType.equals("0")) {
                    //盛装的是企业和仓库传来的结果
                    Map<String, List<Map<String, Object>>> datam = JsonUtils.parseJson(data, Map.class);
                    // For "0", entList must contain at least one element, because only its first
                    // element is read for both lists.
                    Map<String, Object> entListBean = datam.get("entList").get(0);
                    List<Map<String, Object>> warehouseList = (List<Map<String, Object>>) entListBean.get("warehouseInfoList");
                    List<Map<String, Object>> enterpriseList = (List<Map<String, Object>>) entListBean.get("enterpriseInfoList");
                    addMapMarks(enterpriseList, warehouseList);
                } else if (placeType.equals("2")) {
                    //盛装的是仓库传来的结果
                    Map<String, List<Map<String, Object>>> datam = JsonUtils.parseJson(data, Map.class);
                    // For "2", entList is treated as the warehouse list and the enterprise list is
                    // passed as null.
                    List<Map<String, Object>> warehouseList = datam.get("entList");
                    addMapMarks(null, warehouseList);
                } else if (placeType.equals("3")) {
                    // For "3", both lists are null, so addMapMarks only clears the map.
                    addMapMarks(null, null);
                }
            }
        });
    }

    /**
     * 转换地理坐标：WGS84 转 GCJ02 再转百度 BD09
     */
    private LatLng getBd09(double lantitude, double longitude) {
        Gps gps = new Gps(lantitude, longitude);
        Gps gcj02 = PositionUtils.gps84_To_Gcj02(gps.getWgLat(), gps.getWgLon());
        Gps bd09 = PositionUtils.gcj02_To_Bd09(gcj02.getWgLat(), gcj02.getWgLon());
        LogUtils.i(TAG, "gps  :" + gcj02 + " --> bd09  :" + bd09);
        return new LatLng(bd09.getWgLat(), bd09.getWgLon());
    }

    /**
     * 添加企业的位置到地图
     */
    private void addMapMarks(List<Map<String, Object>> enterpriseList, List<Map<String, Object>> warehouseList) {
        baiduMap.clear();
        if (enterpriseList != null) {
            for (Map<String, Object> entListBean : enterpriseList) {
                //转成百度定位
                LatLng latLng = getBd09(Double.parseDouble(((String) entListBean.get("LATITUDE"))), Double.parseDouble((String) entListBean.get("LONGITUDE")));
                entListBean.put("LATITUDE", latLng.latitude + "");
                entListBean.put("LONGITUDE", latLng.longitude + "");
                // A null BIZ_TYPE becomes "", which shares the icon of "1"; codes 2, 21 and 22
                // share one icon; 9, 10 and 11 reuse the "1" icon; every other code gets the mixed
                // icon.
                String biztype = (String) entListBean.get("BIZ_TYPE");
                if (biztype == null) {
                    biztype = "";
                }
                switch (biztype) {
                    case "":
                    case "1"://枪支弹药
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_nu);
                        break;
                    case "2"://危险化学品
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_weihuapin);
                        break;
                    case "21"://剧毒
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_weihuapin);
                        break;
                    case "22"://易制爆
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_weihuapin);
                        break;
                    case "3"://民爆物品
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_minbao);
                        break;
                    case "4"://放射性物品
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_fangshexing);
                        break;
                    case "5"://烟花爆竹
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_yanhuabaozhu);
                        break;
                    case "6"://硝酸铵复混肥
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_xiaosuanan);
                        break;
                    case "7"://散装汽油
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_sanzhuangqiyou);
                        break;
                    case "9"://弩
                    case "10"://管制刀具
                    case "11"://射钉器
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_nu);
                        break;
                    default://综合
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.danwei_duolei);
                        break;

                }
                // Every marker uses zIndex 4, whatever its place type.
                OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                        .icon(descriptor).zIndex(4); //icon设置的是marker的样式
                Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                // The cast requires the parsed record map to be Serializable so that it can travel
                // in the marker's bundle.
                bundle.putSerializable("entListBean", (Serializable) entListBean);
                // This value is what onMarkerClick switches on to pick the enterprise branch.
                bundle.putInt("placeType", 1);
                marker.setExtraInfo(bundle);
            }
        }
        if (warehouseList != null) {
            for (Map<String, Object> warehoseListBean : warehouseList) {
                //转成百度定位
                LatLng latLng = getBd09(Double.parseDouble(((String) warehoseListBean.get("LATITUDE"))), Double.parseDouble((String) warehoseListBean.get("LONGITUDE")));
                warehoseListBean.put("LATITUDE", latLng.latitude + "");
                warehoseListBean.put("LONGITUDE", latLng.longitude + "");
                int warehouseType = ((Double) warehoseListBean.get("WAREHOUSE_CATEGORY")).intValue();
                // Categories 1, 9, 10 and 11 share one icon, categories 2, 21 and 22 share
                // another, and any value not listed gets the mixed icon.
                switch (warehouseType) {
                    case 1:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_guanzhidaoju);
                        break;
                    case 21:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_yizhibao);
                        break;
                    case 22:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_yizhibao);
                        break;
                    case 2:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_yizhibao);
                        break;
                    case 3:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_minbao);
                        break;
                    case 4:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_fangshexing);
                        break;
                    case 5:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_yanhuabaozu);
                        break;
                    case 6:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_xiaosuanan);
                        break;
                    case 7:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_sanzhuangqiyou);
                        break;
                    case 9:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_guanzhidaoju);
                        break;
                    case 10:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_guanzhidaoju);
                        break;
                    case 11:
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_guanzhidaoju);
                        break;

                    default://综合
                        descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.cangku_duolei);
                        break;

                }
                OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                        .icon(descriptor).zIndex(4); //icon设置的是marker的样式
                Marker marker = (Marker) baiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("warehoseListBean", (Serializable) warehoseListBean);
                // This value selects the warehouse branch in onMarkerClick.
                bundle.putInt("placeType", 2);
                //使用marker携带info信息，当点击事件的时候可以通过marker获得info信息
                marker.setExtraInfo(bundle);
            }
        }
    }

    /**
     * Shared by both clickable views; the generated binder also attaches these clicks through
     * debounced listeners.
     */
    @OnClick({R.id.title_back, R.id.tv_selector_menu_dangertype})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_selector_menu_dangertype:
                // Drops the popup below the divider and keeps the selection from the last time it
                // was open.
                popupDangerType.showAsDropDown(item_dirvder);
                break;
        }
    }

    /**
     * Turns the location layer back on, and starts the client only if it is not already running,
     * so repeated onStart calls do not restart it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //开启图层定位
        baiduMap.setMyLocationEnabled(true);
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * Stops locating while the activity is hidden; isFirst stays false, so the next onStart does
     * not recenter the map.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //关闭图层定位
        baiduMap.setMyLocationEnabled(false);
        locationClient.stop();
    }

    /**
     * Releases the map view's resources; the null check covers a destroy that happens before
     * binding set the field.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Forwards resume to the TextureMapView as its lifecycle requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwards pause to the TextureMapView as its lifecycle requires.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 动态权限申请返回结果
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限名列表
     * @param grantResults 权限授予结果（系统通过对话框获得用户回复后的结果）
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许获取权限
                    init();
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Convenience launcher that starts this activity from any Context.
     */
    public static void startNearbyEnterprisesMapActivity(Context mContext) {
        Intent intent = new Intent(mContext, NearbyEnterprisesMapActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Layout resource this activity hands to the AbsActivity base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_map;
    }

    /**
     * Builds the danger-type popup once. Its width is first set to WRAP_CONTENT and then replaced
     * by the screen width, and with a background drawable and focus set, a tap outside or the back
     * key closes it.
     */
    private void initPopupDangerTypeWindow() {
        popupDangerType = new PopupWindow(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_selector_dangertype, null);
        RecyclerView rcrv_danger_type_list = (RecyclerView) layout.findViewById(R.id.rcrv_danger_type_list);
        // 设置 PopWindow 的窗口属性
        popupDangerType.setContentView(layout);

        //窗口宽度大小  WRAP_CONTENT 内容适应
        popupDangerType.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //窗口高度大小  WRAP_CONTENT 内容适应
        popupDangerType.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        PaintDrawable paintDrawable = new PaintDrawable();
        popupDangerType.setBackgroundDrawable(paintDrawable);
        popupDangerType.setFocusable(true);
        popupDangerType.setWidth(ScreenUtils.getScreenWidth(this));
        //设置recyclerView
        rcrv_danger_type_list.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false));
        List<DangerTypeItem> mDatas = new ArrayList<>();//数据源
        // Codes 0 to 7 go to bizType as strings; "全部类别" starts selected, which matches bizType
        // starting as "".
        mDatas.add(new DangerTypeItem("全部类别", 0, true));
        mDatas.add(new DangerTypeItem("枪支弹药", 1, false));
        mDatas.add(new DangerTypeItem("危险化学品", 2, false));
        mDatas.add(new DangerTypeItem("民爆物品", 3, false));
        mDatas.add(new DangerTypeItem("放射性物品", 4, false));
        mDatas.add(new DangerTypeItem("烟花爆竹", 5, false));
        mDatas.add(new DangerTypeItem("硝酸铵复混肥", 6, false));
        mDatas.add(new DangerTypeItem("散装汽油", 7, false));
        popupDangerTypeAdapter = new PopupDangerTypeAdapter(getApplicationContext(), R.layout.item_select_dangertype, mDatas);
        rcrv_danger_type_list.setAdapter(popupDangerTypeAdapter);
        //点击监听
        popupDangerTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks the tapped entry and then clears all the others, so exactly one entry
                // stays selected.
                popupDangerTypeAdapter.getDatas().get(position).setSelected(true);
                updateAllTypeStutas(position);
                tv_selector_menu_dangertype.setText(popupDangerTypeAdapter.getDatas().get(position).getDangerTypeName());
                // The code becomes bizType as a string, so code 2 sends "2", and code 0 sends "0",
                // which getMarker turns into "".
                bizType = popupDangerTypeAdapter.getDatas().get(position).getDangerTypeCode() + "";
                popupDangerTypeAdapter.notifyDataSetChanged();
                //1、清除地图
                baiduMap.clear();
                //2、重新加载Marker
                isNeedDialog = true;
                getLatLng();
                popupDangerType.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Sets every entry except the one at position to unselected; the caller marks the chosen entry
     * itself.
     */
    public void updateAllTypeStutas(int position) {
        for (int i = 0; i < popupDangerTypeAdapter.getDatas().size(); i++) {
            if (i != position) {
                popupDangerTypeAdapter.getDatas().get(i).setSelected(false);
            }
        }
    }

    /**
     * Must run before showDialogCallBack or dismissDialogCallBack, both of which use this object.
     */
    public void initDialogCallBack() {
        dialogCallback = new DialogCallback(this, "请稍后。。。");
    }

    /**
     * Calls DialogCallback.onStart; getLatLng uses it while isNeedDialog is set.
     */
    public void showDialogCallBack() {
        dialogCallback.onStart();
    }

    /**
     * Calls DialogCallback.onFinish; getMarker's failure and success callbacks use it.
     */
    public void dismissDialogCallBack() {
        dialogCallback.onFinish();
    }
}
