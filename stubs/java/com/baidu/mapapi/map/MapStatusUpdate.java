// Stands in for the Baidu map SDK's MapStatusUpdate: a new centre and/or zoom (null/-1 keep the old).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom >= 0 ? zoom : status.zoom);
    }
}
