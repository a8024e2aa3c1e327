/*
 * Shows one warehouse's details. Title, warehouse id and table name come from the launching intent
 * and go out as parameters through the base request flow. The JSON reply fills the basic-info text
 * views and a list of extra key/value rows. Baidu location updates start at creation, and the fix
 * they report becomes the start of a com.autonavi.minimap route. The navigation icon picks the
 * Baidu map app, com.autonavi.minimap or a bottom chooser, depending on which apps are installed.
 * On the Baidu path, NaviUtil resolves the address and hands coordinates back through getLatlon to
 * launch a baidumap intent. onDestroy releases the location client and NaviUtil.
 */
package com.brisaren.wxwp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.bean.blastingsite.WarehouseDetail;
import com.brisaren.wxwp.model.response.WarehouseDetailResponse;
import com.brisaren.wxwp.ui.activity.initiatecheck.NaviUtil;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.NaviUtilInterface;
import com.brisaren.wxwp.ui.view.AutoListView;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//仓库详情
public class WarehouseDetailActivity extends RequestBaseActivity implements NaviUtilInterface {
    /**
     * Log tag used by the request and navigation logging in this class.
     */
    private static String TAG = "yzs_" + WarehouseDetailActivity.class.getSimpleName();
    /**
     * Defaults to 0 when the intent carries no "warehouseId" extra, and is then sent to the server
     * as "0".
     */
    private long warehouseId;
    /**
     * Null when the intent has no "tableName" extra, in which case the request map holds a null
     * value.
     */
    private String tableName;
    private String title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_hint)
    LinearLayout ll_hint;
    @Bind(R.id.ll_progress)
    LinearLayout progress;

    @Bind(R.id.bi_warehouseName)
    TextView warehouseName;
    @Bind(R.id.bi_area)
    TextView area;
    @Bind(R.id.bi_enterpriseId)
    TextView enterpriseId;
    @Bind(R.id.bi_warehouseAddress)
    TextView warehouseAddress;

    @Bind(R.id.explosive_warehouseTotal)
    TextView explosive_warehouseTotal; //数量
    @Bind(R.id.detonator_warehouseTotal)
    TextView detonator_warehouseTotal;
    @Bind(R.id.blackPowder_warehouseTotal)
    TextView blackPowder_warehouseTotal;

    @Bind(R.id.explosive_storeTotal)
    TextView explosive_storeTotal;
    @Bind(R.id.detonator_storeTotal)
    TextView detonator_storeTotal;
    @Bind(R.id.cordage_storeTotal)
    TextView cordage_storeTotal;
    @Bind(R.id.blackPowder_storeTotal)
    TextView blackPowder_storeTotal;
    @Bind(R.id.alv_warehouse_info)
    AutoListView alv_warehouse_info;
    @Bind(R.id.iv_navi)
    ImageView iv_navi;

    /**
     * Starts as an empty bean so the navigation handlers have an object to read. doData replaces
     * it with the parsed response data.
     */
    private WarehouseDetail detail = new WarehouseDetail();
    private NaviUtil naviUtil;
    private Dialog dialog;
    private View inflate;
    /**
     * Stays null until the location listener receives a fix. toGaodeNavi reads it as the route
     * start.
     */
    private LatLng startPoint;
    private LocationClient locationClient;
    private MyLocationListener locationListener;
    private String startName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warehousedetail;
    }

    @Override
    protected void setTitle() {
        tv_title.setText(title);
    }

    @Override
    protected void initView() {
        // Must come first so every bound view exists before the location client, NaviUtil or the
        // request can lead to them being used.
        ButterKnife.bind(this);
        // Location starts here so that a fix can arrive before the user taps the navigation icon.
        locationClient = new LocationClient(this);
        initLocationClient();
        // This activity is passed both as context and as the NaviUtilInterface callback, so
        // NaviUtil's result comes back through getLatlon.
        naviUtil = new NaviUtil(this, this);
        // Runs before requestData; getRequestParams reads the warehouseId and tableName set here.
        getIntentData();
        requestData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        warehouseId = intent.getLongExtra("warehouseId", 0);
        tableName = intent.getStringExtra("tableName");
    }

    @OnClick({R.id.iv_navi, R.id.title_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_navi:
                // Neither app installed shows a toast. Only com.autonavi.minimap installed opens
                // it directly. Only the Baidu app installed resolves the address through NaviUtil.
                // Both installed shows the chooser dialog.
                if (CommonUtils.getInstance().isAvilible(this, "com.baidu.BaiduMap")
                        || CommonUtils.getInstance().isAvilible(this, "com.autonavi.minimap")) {
                    if (!CommonUtils.getInstance().isAvilible(this, "com.baidu.BaiduMap")) {
                        toGaodeNavi(new LatLng(detail.getLatitude(), detail.getLongitude()), detail.getWarehouseAddress());
                    } else if (!CommonUtils.getInstance().isAvilible(this, "com.autonavi.minimap")) {
                        // This path does not use the detail's stored coordinates; NaviUtil
                        // searches by the address text and replies through getLatlon.
                        naviUtil.setAddress(detail.getWarehouseAddress());
                        naviUtil.startSearch();
                    } else {
                        showNaviType(new LatLng(detail.getLatitude(), detail.getLongitude()), detail.getWarehouseAddress());
                    }
                } else {
                    ToastUtils.show(this, "未搜索到百度地图或高德地图客户端");
                }

                break;
        }
    }

    @Override
    protected String getBlastingSiteUrl() {
        return new BlastingSiteUrl().getBurstWarehouseDetail;
    }

    @Override
    protected Map<String, String> getRequestParams() {
        Map<String, String> map = new HashMap<>();
        // Appending an empty string turns the long into its decimal text, for example 42 becomes
        // "42".
        map.put("warehouse_id", warehouseId + "");
        map.put("tableName", tableName);
        return map;
    }

    @Override
    protected void setProgressVisibility(int visibility) {
        // Called by the base request flow to show and hide the progress layout around the request.
        progress.setVisibility(visibility);
    }

    @Override
    protected void doData(String resultJson) {
        Log.i(TAG, "doData: " + resultJson);
        WarehouseDetailResponse response = JsonUtils.parseJson(resultJson, WarehouseDetailResponse.class);
        // The same JSON is parsed a second time as a plain Map so that data.other can be read as a
        // list of maps.
        Map infos = (JsonUtils.parseJson(resultJson, Map.class));
        final Map data = (Map) infos.get("data");
        // Only a message of exactly "OK" replaces detail and refreshes the text views. Any other
        // message leaves the earlier values on screen.
        if (response.getMessage().equals("OK")) {
            detail = response.getData();
            updateDetail();
            // The navigation icon is made visible only when there is a non-empty address to route
            // to. This code never hides it again.
            if (!TextUtils.isEmpty(detail.getWarehouseAddress())) {
                iv_navi.setVisibility(View.VISIBLE);
            }

        }
        // When the reply has no data object the list is null, and the adapter then reports zero
        // rows.
        ArrayList<Map> otherInfo = data == null ? null : (ArrayList<Map>) data.get("other");
        WareAllInfoAdapter wareAllInfoAdapter = new WareAllInfoAdapter(this, otherInfo);
        alv_warehouse_info.setAdapter(wareAllInfoAdapter);
        // Runs after setAdapter so the helper can measure the rows the adapter now supplies.
        CommonUtils.getInstance().setListViewHeightBasedOnChildren(alv_warehouse_info);
        alv_warehouse_info.setRefreshEnable(false);
    }


    /**
     * Adapter for the extra info rows. Each element is a map whose "key" entry is the label and
     * whose "value" entry is the text.
     */
    public class WareAllInfoAdapter extends BaseAdapter {
        private ArrayList<Map> infoList;
        private LayoutInflater layoutInflater;

        public WareAllInfoAdapter(Context context, ArrayList<Map> infoList) {
            this.infoList = infoList;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            if (null != infoList) {
                return infoList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so convertView is never reused.
            View inflate = layoutInflater.inflate(R.layout.item_detail_info, null);
            TextView tv_key = (TextView) inflate.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) inflate.findViewById(R.id.tv_value);
            tv_key.setText((String) infoList.get(position).get("key"));
            // A null or empty value shows "--". The literal string "null" leaves the value view
            // with its layout default. Anything else is shown as is: "12" shows 12 and "" shows
            // --.
            if (!TextUtils.isEmpty((String) infoList.get(position).get("value"))) {
                String value = (String) infoList.get(position).get("value");
                if (!value.equals("null")) {
                    tv_value.setText((String) infoList.get(position).get("value"));
                }
            } else {
                tv_value.setText("--");
            }
            return inflate;
        }
    }

    private void updateDetail() {
        updateBasicInfo();
    }


    private void updateBasicInfo() {
        if (null != detail) {
            warehouseName.setText(detail.getWarehouseName());
            area.setText(detail.getAreaName());
            enterpriseId.setText(detail.getEnterpriseName());
            warehouseAddress.setText(detail.getWarehouseAddress());
        }
    }

    private void updateWarehouseInfo() {
        if (null != detail) {
            explosive_warehouseTotal.setText(detail.getNumberOfExplosives() + "");
            detonator_warehouseTotal.setText(detail.getNumberOfDetonators() + "");
            blackPowder_warehouseTotal.setText(detail.getBlackPowderHouseNo() + "");
        }
    }

    private void updateStoreInfo() {
        if (null != detail) {
            explosive_storeTotal.setText(detail.getExplosiveStorageKg() + "");
            detonator_storeTotal.setText(detail.getDetonatorStorageFa() + "");
            cordage_storeTotal.setText(detail.getCableStorage() + "");
            blackPowder_storeTotal.setText(detail.getBlackPowderStorage() + "");
        }
    }

    /**
     * Builds a bottom-anchored dialog with three choices. The Baidu choice searches by the
     * detail's address through NaviUtil, the other map choice calls toGaodeNavi, and cancel just
     * dismisses.
     */
    public void showNaviType(final LatLng targetPoint, final String address) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_selector_navi, null);
        //初始化控件
        TextView baiduMap = (TextView) inflate.findViewById(R.id.tv_map_baidu);
        View viewItem = inflate.findViewById(R.id.view_item);
        TextView gaodeMap = (TextView) inflate.findViewById(R.id.tv_map_gaode);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_map_cancel);


        baiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                naviUtil.setAddress(detail.getWarehouseAddress());
                naviUtil.startSearch();
                dialog.dismiss();
            }
        });
        gaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGaodeNavi(targetPoint, address);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //将布局设置给Dialog
        dialog.setContentView(inflate);

        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置dialogWindow的y坐标，即距离底部的距离
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Builds a baidumap driving-direction URI from the point, joined as "latitude,longitude", and
     * the address with spaces removed. For example (31.2, 121.5) gives
     * "destination=latlng:31.2,121.5|name:<address>".
     */
    public void tonavi(LatLng targetPoint) {
        String location = targetPoint.latitude + "," + targetPoint.longitude;
        Intent intent = new Intent();
        Log.i(TAG, "tonavi: " + detail.getWarehouseAddress().replace(" ", ""));
        intent.setData(Uri
                .parse("baidumap://map/direction?destination=latlng:" + location + "|name:" + detail.getWarehouseAddress().replace(" ", "") + "&mode=driving"));
        startActivity(intent);
    }


    /**
     * Builds an androidamap route URI from the last location fix (startPoint, startName) to the
     * given address name. setPackage restricts the intent so that only com.autonavi.minimap can
     * handle it.
     */
    public void toGaodeNavi(LatLng targetPoint, String address) {
        StringBuffer url = new StringBuffer();
        url.append("androidamap://route?sourceApplication=");
        String APP_NAME = "amap";
        url.append(APP_NAME);
        url.append("&slat=");
        url.append(startPoint.latitude);
        url.append("&slon=");
        url.append(startPoint.longitude);
        url.append("&sname=");
        url.append(startName);
        url.append("&dname=");
        url.append(address);
        url.append("&dev=");
        url.append(0);
        url.append("&t=");
        url.append(0);
        Log.i("mapUrl", url.toString());
        Intent i = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url.toString()));
        i.setPackage("com.autonavi.minimap");
        startActivity(i);
    }

    private void initLocationClient() {
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // Address lookup is switched on so that getAddrStr returns text for startName. bd09ll
        // makes the fix use Baidu latitude/longitude, and the scan span is 5000 ms.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);//gps
        option.setCoorType("bd09ll");    //设置坐标类型
        option.setScanSpan(5000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    public void getLatlon(LatLng replyPoint) {
        tonavi(replyPoint);
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before the client stops, so no callback arrives while the
        // activity is being torn down.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        naviUtil.destroy();
        super.onDestroy();
    }

    /**
     * Stores each reported fix as the route start and its address text as the start name, then
     * stops the client. Only the first fix after start() is kept.
     */
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.i("getLocation", "onReceiveLocation: " + bdLocation.getLatitude() + "\n" +
                    "" + bdLocation.getLongitude());
            startPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            startName = bdLocation.getAddrStr();
            locationClient.stop();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

}
