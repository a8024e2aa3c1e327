/*
 * Shows a single marker on a Baidu map at the latitude and longitude passed in the intent, centred
 * at zoom level 18. onCreate calls init, which sets the layout, positions the map and draws the
 * marker, then hides the layout's locate button and address bar and makes the back button close
 * the screen. The resume, pause and destroy callbacks forward to the TextureMapView, which the map
 * SDK needs to run and release its rendering.
 */
package com.brisaren.wxwp.mbzs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.R;

/**
 * 查看地址
 */
public class SeeMapActivity extends Activity {

    private LinearLayout linearAddress;
    private ImageView buttonBack;
    private ImageButton dwButton;
    private TextView title;
    private TextureMapView mapView;
    private BaiduMap baiduMap;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.activity_map);
        Toast.makeText(this, "正在定位...", Toast.LENGTH_SHORT).show();
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Missing extras default to 0, which centres the map and marker at latitude 0, longitude
        // 0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        Log.i("sysout",latitude+":"+longitude);
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng)
                .zoom(18).build());
        baiduMap.setMapStatus(mapStatusUpdate);
        BitmapDescriptor bitmap =  BitmapDescriptorFactory.fromResource(R.mipmap.locateicon);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        // Clearing before adding the overlay leaves this marker as the only one on the map.
        mapView.getMap().clear();
        //在地图上添加Marker，并显示
        mapView.getMap().addOverlay(option);
        dwButton = (ImageButton) findViewById(R.id.dw_bt);
        dwButton.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.layout_title_text);
        title.setText("查看地址");
        linearAddress = (LinearLayout) findViewById(R.id.addr_layout);
        linearAddress.setVisibility(View.GONE);
        buttonBack = (ImageView) findViewById(R.id.layout_title_back);
        buttonBack.setVisibility(View.VISIBLE);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * mapView is assigned in init during onCreate, so these forwards assume onCreate completed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
