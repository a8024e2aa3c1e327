// Stands in for the Baidu map SDK's Polyline: a line overlay that the stand-in map keeps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    List<LatLng> points;
    int color;
    int width;
}
