/*
 * Declares the callbacks through which location, coordinate and marker results reach the screen,
 * next to showError and showEmpty from BaseInterface.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.ui.activity.initiatecheck.checkNow.BaseInterface;

import java.util.List;

public interface NearbyEnterpriseInterface extends BaseInterface {

    void getLocation(LatLng mLocation,String allLocation);

    void getLatLngs(String latLngs);

    void getMarks(List<NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean> marksList, List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> marksList_stock);
}
