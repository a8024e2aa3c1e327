// Stands in for the Baidu map SDK's Projection: Web Mercator around the camera's centre, at
// 2^(18 - zoom) metres a pixel, on the map view's size (the display's before it is laid out).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double R = 6378137;
    private final BaiduMap map;
    private final TextureMapView view;

    Projection(BaiduMap map, TextureMapView view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double res = Math.pow(2, 18 - status.zoom);
        return new Point((int) Math.round(width() / 2.0 + (x(latLng) - x(status.target)) / res),
                (int) Math.round(height() / 2.0 - (y(latLng) - y(status.target)) / res));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double res = Math.pow(2, 18 - status.zoom);
        double mx = x(status.target) + (point.x - width() / 2.0) * res;
        double my = y(status.target) - (point.y - height() / 2.0) * res;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(my / R)) - Math.PI / 2), Math.toDegrees(mx / R));
    }

    private static double x(LatLng latLng) {
        return R * Math.toRadians(latLng.longitude);
    }

    private static double y(LatLng latLng) {
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
    }

    private int width() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
    }

    private int height() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        return view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
    }
}
