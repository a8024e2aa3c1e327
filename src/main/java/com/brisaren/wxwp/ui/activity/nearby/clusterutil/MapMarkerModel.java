package com.brisaren.wxwp.ui.activity.nearby.clusterutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.ui.activity.nearby.NearbyEnterpriseModel;
import com.brisaren.wxwp.ui.activity.nearby.clusterutil.clustering.ClusterItem;

/**
 * 地图上的一个点：type 1 为企业（enterpriseInfoList），2 为仓库（warehouseInfoListBeans）
 */
public class MapMarkerModel implements ClusterItem {
    private LatLng position;
    private int type;
    private NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean enterpriseInfoList;
    private NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean warehouseInfoListBeans;

    @Override
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(type == 1 ? R.mipmap.danwei_duolei : R.mipmap.cangku_duolei);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean getEnterpriseInfoList() {
        return enterpriseInfoList;
    }

    public void setEnterpriseInfoList(NearbyEnterpriseModel.EntListBean.EnterpriseInfoListBean enterpriseInfoList) {
        this.enterpriseInfoList = enterpriseInfoList;
    }

    public NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean getWarehouseInfoListBeans() {
        return warehouseInfoListBeans;
    }

    public void setWarehouseInfoListBeans(NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean warehouseInfoListBeans) {
        this.warehouseInfoListBeans = warehouseInfoListBeans;
    }
}
