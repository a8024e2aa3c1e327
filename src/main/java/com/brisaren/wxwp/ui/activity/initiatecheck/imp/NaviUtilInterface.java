/*
 * Callback that receives a map coordinate as a LatLng point.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import com.baidu.mapapi.model.LatLng;

public interface NaviUtilInterface {
    void getLatlon(LatLng pt);
}
