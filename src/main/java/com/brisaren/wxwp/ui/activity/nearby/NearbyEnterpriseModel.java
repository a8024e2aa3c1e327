/*
 * Serializable holder for a result made of a code, a desc and entList, whose entries each carry an
 * enterprise list and a warehouse list. NearbyEnterpriseMapFrag.showMarksList takes lists of the
 * two inner bean types. It reads LATITUDE and LONGITUDE as GPS84 points, shows TYPE_NAME and the
 * name in the info window, and passes the ID to the detail screen when the window is tapped.
 */
package com.brisaren.wxwp.ui.activity.nearby;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start null; entList stays null until set, so callers must check it before iterating.
 */
public class NearbyEnterpriseModel implements Serializable{

    private String code;
    private String desc;
    /**
     * Each entry groups one enterprise list with one warehouse list.
     */
    private List<EntListBean> entList;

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

    public List<EntListBean> getEntList() {
        return entList;
    }

    public void setEntList(List<EntListBean> entList) {
        this.entList = entList;
    }

    /**
     * Static nested, so it can be created without an outer NearbyEnterpriseModel; both lists are
     * null until set.
     */
    public static class EntListBean {
        private List<EnterpriseInfoListBean> enterpriseInfoList;
        private List<WarehouseInfoListBean> warehouseInfoList;

        public List<WarehouseInfoListBean> getWarehouseInfoList() {
            return warehouseInfoList;
        }

        public void setWarehouseInfoList(List<WarehouseInfoListBean> warehouseInfoList) {
            this.warehouseInfoList = warehouseInfoList;
        }

        public List<EnterpriseInfoListBean> getEnterpriseInfoList() {
            return enterpriseInfoList;
        }

        public void setEnterpriseInfoList(List<EnterpriseInfoListBean> enterpriseInfoList) {
            this.enterpriseInfoList = enterpriseInfoList;
        }

        /**
         * Primitive fields default to 0 when unset, so an enterprise with no coordinates is taken
         * as (0, 0) before the BD09 conversion.
         */
        public static class EnterpriseInfoListBean {
            private String AREA;
            private int BASIC_ID;
            /**
             * Shown as the type line of the map info window.
             */
            private String TYPE_NAME;
            /**
             * Shown as the info-window title.
             */
            private String ENTERPRISE_NAME;
            /**
             * Typed Object, so any kind of value can be held and callers must cast what they read;
             * the map screen reads none of the three Object fields.
             */
            private Object ORG_CODE;
            /**
             * Read together with LATITUDE as a GPS84 point and converted to BD09 before a marker
             * is placed.
             */
            private double LONGITUDE;
            private String ADDRESS;
            private Object CERTIFICATE_NUMBER;
            private String BIZ_TYPE;
            /**
             * Passed as the long extra enterpriseId when the info window is tapped.
             */
            private long ENTERPRISE_ID;
            private Object REGISTERED_NO;
            private double LATITUDE;

            public String getTYPE_NAME() {
                return TYPE_NAME;
            }

            public void setTYPE_NAME(String TYPE_NAME) {
                this.TYPE_NAME = TYPE_NAME;
            }

            public String getAREA() {
                return AREA;
            }

            public void setAREA(String AREA) {
                this.AREA = AREA;
            }

            public int getBASIC_ID() {
                return BASIC_ID;
            }

            public void setBASIC_ID(int BASIC_ID) {
                this.BASIC_ID = BASIC_ID;
            }

            public String getENTERPRISE_NAME() {
                return ENTERPRISE_NAME;
            }

            public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
                this.ENTERPRISE_NAME = ENTERPRISE_NAME;
            }

            public Object getORG_CODE() {
                return ORG_CODE;
            }

            public void setORG_CODE(Object ORG_CODE) {
                this.ORG_CODE = ORG_CODE;
            }

            public double getLONGITUDE() {
                return LONGITUDE;
            }

            public void setLONGITUDE(double LONGITUDE) {
                this.LONGITUDE = LONGITUDE;
            }

            public String getADDRESS() {
                return ADDRESS;
            }

            public void setADDRESS(String ADDRESS) {
                this.ADDRESS = ADDRESS;
            }

            public Object getCERTIFICATE_NUMBER() {
                return CERTIFICATE_NUMBER;
            }

            public void setCERTIFICATE_NUMBER(Object CERTIFICATE_NUMBER) {
                this.CERTIFICATE_NUMBER = CERTIFICATE_NUMBER;
            }

            public String getBIZ_TYPE() {
                return BIZ_TYPE;
            }

            public void setBIZ_TYPE(String BIZ_TYPE) {
                this.BIZ_TYPE = BIZ_TYPE;
            }

            public long getENTERPRISE_ID() {
                return ENTERPRISE_ID;
            }

            public void setENTERPRISE_ID(long ENTERPRISE_ID) {
                this.ENTERPRISE_ID = ENTERPRISE_ID;
            }

            public Object getREGISTERED_NO() {
                return REGISTERED_NO;
            }

            public void setREGISTERED_NO(Object REGISTERED_NO) {
                this.REGISTERED_NO = REGISTERED_NO;
            }

            public double getLATITUDE() {
                return LATITUDE;
            }

            public void setLATITUDE(double LATITUDE) {
                this.LATITUDE = LATITUDE;
            }
        }

        /**
         * Same primitive defaults as the enterprise bean: unset coordinates and IDs read as 0.
         */
        public static class WarehouseInfoListBean {
            /**
             * An int here, widened to long for the warehouseId extra.
             */
            private int WAREHOUSE_ID;
            private String WAREHOUSE_CATEGORY;
            /**
             * Shown on the info window's type line, as for enterprises.
             */
            private String TYPE_NAME;
            private String ENTERPRISE_NAME;
            private String ADDRESS;
            private double LONGITUDE;
            /**
             * Used both as the info-window title and as the title extra of the detail screen.
             */
            private String WAREHOUSE_NAME;
            /**
             * A long, while WAREHOUSE_ID is an int; the map screen does not read it.
             */
            private long ENTERPRISE_ID;
            /**
             * With LONGITUDE, treated as GPS84 and converted to BD09 for the marker.
             */
            private double LATITUDE;

            public String getTYPE_NAME() {
                return TYPE_NAME;
            }

            public void setTYPE_NAME(String TYPE_NAME) {
                this.TYPE_NAME = TYPE_NAME;
            }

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
}
