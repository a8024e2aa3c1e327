/*
 * Serializable holder with a code, a desc and a list of warehouses. entList uses
 * NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean rather than this class's own nested
 * EntListBean, so its items are the same type that the map screen turns into markers.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start null until set.
 */
public class WarehouseInfoModels implements Serializable {

    private String code;
    private String desc;
    /**
     * The element type is the shared warehouse bean, so the list can go straight to
     * NearbyEnterpriseMapFrag.addMarkers without copying.
     */
    private List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> entList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> getEntList() {
        return entList;
    }

    public void setEntList(List<NearbyEnterpriseModel.EntListBean.WarehouseInfoListBean> entList) {
        this.entList = entList;
    }

    /**
     * Has the same warehouse fields as WarehouseInfoListBean except TYPE_NAME; no field of the
     * outer class refers to it.
     */
    public static class EntListBean {

        /**
         * An int ID, as in the shared bean; primitive fields default to 0 when unset.
         */
        private int WAREHOUSE_ID;
        private String WAREHOUSE_CATEGORY;
        private String ENTERPRISE_NAME;
        private String ADDRESS;
        /**
         * LONGITUDE and LATITUDE are plain doubles with no range check.
         */
        private double LONGITUDE;
        private String WAREHOUSE_NAME;
        private long ENTERPRISE_ID;
        private double LATITUDE;

        public int getWAREHOUSE_ID() {
            return WAREHOUSE_ID;
        }

        public void setWAREHOUSE_ID(int WAREHOUSE_ID) {
            this.WAREHOUSE_ID = WAREHOUSE_ID;
        }

        public String getWAREHOUSE_CATEGORY() {
            return WAREHOUSE_CATEGORY;
        }

        public void setWAREHOUSE_CATEGORY(String WAREHOUSE_CATEGORY) {
            this.WAREHOUSE_CATEGORY = WAREHOUSE_CATEGORY;
        }

        public String getENTERPRISE_NAME() {
            return ENTERPRISE_NAME;
        }

        public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
            this.ENTERPRISE_NAME = ENTERPRISE_NAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public double getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(double LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public String getWAREHOUSE_NAME() {
            return WAREHOUSE_NAME;
        }

        public void setWAREHOUSE_NAME(String WAREHOUSE_NAME) {
            this.WAREHOUSE_NAME = WAREHOUSE_NAME;
        }

        public long getENTERPRISE_ID() {
            return ENTERPRISE_ID;
        }

        public void setENTERPRISE_ID(long ENTERPRISE_ID) {
            this.ENTERPRISE_ID = ENTERPRISE_ID;
        }

        public double getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(double LATITUDE) {
            this.LATITUDE = LATITUDE;
        }
    }
}
