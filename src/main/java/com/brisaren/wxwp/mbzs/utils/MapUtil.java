package com.brisaren.wxwp.mbzs.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.mbzs.activity.TransMapActivity;
import com.brisaren.wxwp.utils.Gps;
import com.brisaren.wxwp.utils.PositionUtils;

import java.util.List;

/**
 * 运输轨迹地图：规划路线、实际轨迹、爆破点。标记图标取自 BitmapUtil
 */
public class MapUtil {
    private static MapUtil instance;
    private TextureMapView mapView;
    private BaiduMap baiduMap;

    public static MapUtil getInstance() {
        if (instance == null) {
            instance = new MapUtil();
        }
        return instance;
    }

    public void init(TextureMapView mapView) {
        this.mapView = mapView;
        baiduMap = mapView.getMap();
    }

    /**
     * 爆破点（WGS84 经纬度）标为终点并居中
     */
    public void setBlastPoint(String latitude, String longitude) {
        Gps gps = PositionUtils.gps84_To_bd09(Double.parseDouble(latitude), Double.parseDouble(longitude));
        LatLng point = new LatLng(gps.getWgLat(), gps.getWgLon());
        addMarker(point, BitmapUtil.bmPointE);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }

    /**
     * 规划路线，showPoints 为 true 时标出起点和终点
     */
    public void drawHistoryTrack(List<LatLng> points, boolean showPoints, int direction, int color) {
        if (points.isEmpty()) {
            return;
        }
        addLine(points, color);
        if (showPoints) {
            addMarker(points.get(0), BitmapUtil.bmPointS);
            addMarker(points.get(points.size() - 1), BitmapUtil.bmPointE);
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(points.get(0)));
    }

    /**
     * 实际轨迹分段绘制：未偏离路线（isLans 为 "0"）的段为绿色，偏离的段为红色
     */
    public void drawActualTrack(List<TransMapActivity.MapLan> lans, int direction) {
        for (TransMapActivity.MapLan lan : lans) {
            addLine(lan.getLatLngs(), "0".equals(lan.getIsLans()) ? Color.GREEN : Color.RED);
        }
        if (lans.isEmpty()) {
            return;
        }
        List<LatLng> first = lans.get(0).getLatLngs();
        List<LatLng> last = lans.get(lans.size() - 1).getLatLngs();
        if (first.isEmpty() || last.isEmpty()) {
            return;
        }
        addEnds(first.get(0), last.get(last.size() - 1));
    }

    public void drawActualTrack(List<LatLng> points, int direction, int color) {
        if (points.isEmpty()) {
            return;
        }
        addLine(points, color);
        addEnds(points.get(0), points.get(points.size() - 1));
    }

    /**
     * 起点标记和当前位置箭头，地图移到当前位置
     */
    private void addEnds(LatLng start, LatLng current) {
        addMarker(start, BitmapUtil.bmPointS);
        addMarker(current, BitmapUtil.bmArrowPoint);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(current));
    }

    private void addLine(List<LatLng> points, int color) {
        // 折线至少需要两个点
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).color(color).width(8));
        }
    }

    private void addMarker(LatLng point, BitmapDescriptor icon) {
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(icon));
    }

    public void clear() {
        baiduMap.clear();
        mapView.onDestroy();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }
}
