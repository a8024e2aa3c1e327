/*
 * Turns a free-text address into map coordinates with the Baidu geocoder and hands the location to
 * a NaviUtilInterface callback. The constructor creates the GeoCoder and attaches the listener. A
 * caller then sets the address and calls startSearch, and the answer arrives asynchronously in the
 * listener. A failed or empty lookup shows a toast instead, so getLatlon is called only with a
 * found location. destroy releases the GeoCoder.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.ui.activity.initiatecheck.imp.NaviUtilInterface;

public class NaviUtil {

    private Context context;

    private String address;
    private GeoCoder geoCoder;

    private NaviUtilInterface naviUntilInterface;

    public NaviUtil(Context context, NaviUtilInterface naviUntilInterface) {
        this.context = context;
        this.naviUntilInterface = naviUntilInterface;
        init();
    }

    public void init() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(listener);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * constructor calls init and registers it.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址没有检索到
                Log.i("naviUtil", "onGetGeoCodeResult: " + (result == null ? null : result.error));
                ToastUtils.show(context, "未搜索到查询地址");
                return;
            }
            Log.i("naviUtil", "onGetGeoCodeResult: ");

            LatLng latLng = result.getLocation();
            naviUntilInterface.getLatlon(latLng);
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    };

    public void setAddress(String address) {
        this.address = address;
    }

    public void startSearch() {
        // The city is fixed, so every lookup is scoped to it. The address is whatever the last
        // setAddress call stored, so setAddress must come first.
        geoCoder.geocode(new GeoCodeOption().city(
                "福建").address(address));
    }

    public void destroy() {
        geoCoder.destroy();
    }
}
