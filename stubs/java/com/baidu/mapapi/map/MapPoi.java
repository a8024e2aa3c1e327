// Stands in for the Baidu map SDK's MapPoi: the stand-in map has no POIs, so none is ever clicked.
package com.baidu.mapapi.map;

public class MapPoi {
}
