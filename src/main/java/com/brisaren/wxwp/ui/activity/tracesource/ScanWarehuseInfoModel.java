/*
 * Holds the parsed reply of the warehouse scan request as plain get/set fields: one
 * WarehouseInfoBean, a code string, a list of WarehouseGoodsList rows and a list of
 * warehouseManager rows. ScanWarehouseInfoAct obtains it from JsonUtils.parseJson and reads
 * warehouseInfo and both lists through the getters. The methods validate, copy or convert nothing,
 * so each getter returns what was last stored. A field never set keeps Java's default: null for
 * String, List and bean fields, and 0 for int, long and float.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import java.util.List;

/**
 * Top-level reply object; a null from getWarehouseInfo is what the activity treats as a failed
 * detail lookup.
 */
public class ScanWarehuseInfoModel {


    private WarehouseInfoBean warehouseInfo;
    private String code;
    /**
     * Each entry is one goods row of the nested WarehouseGoodsList class, not a list itself.
     */
    private List<WarehouseGoodsList> warehouseGoodsList;
    /**
     * The element type's name starts lower-case, warehouseManager, and must be written that way
     * wherever the type is referenced.
     */
    private List<warehouseManager> warehouseManagerList;

    public WarehouseInfoBean getWarehouseInfo() {
        return warehouseInfo;
    }

    public void setWarehouseInfo(WarehouseInfoBean warehouseInfo) {
        this.warehouseInfo = warehouseInfo;
    }

    /**
     * Returns code exactly as stored; the activity decides success from whether warehouseInfo is
     * null, not from this value.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored List reference itself, so the adapter built from it and this model share
     * one list object.
     */
    public List<WarehouseGoodsList> getWarehouseGoodsList() {
        return warehouseGoodsList;
    }

    public void setWarehouseGoodsList(List<WarehouseGoodsList> warehouseGoodsList) {
        this.warehouseGoodsList = warehouseGoodsList;
    }

    public List<warehouseManager> getWarehouseManagerList() {
        return warehouseManagerList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getWarehouseManagerList.
     */
    public void setWarehouseManagerList(List<warehouseManager> warehouseManagerList) {
        this.warehouseManagerList = warehouseManagerList;
    }

    /**
     * Bean for the warehouse itself; the activity displays only WAREHOUSE_NAME, ADDRESS, AREA and
     * ENTERPRISE_NAME from it.
     */
    public static class WarehouseInfoBean {

        /**
         * The int fields hold values up to 2147483647, while ENTERPRISE_ID, INSERT_TIME and
         * LAST_DEAL_DATE are long and reach 9223372036854775807.
         */
        private int WAREHOUSE_CATEGORY;
        private String ENTERPRISE_NAME;
        private int GUN_OR_AMMO;
        private String CREDIT_CODE;
        private int WAREHOUSE_STATUS;
        private int INIT_STATUS;
        private int WAREHOUSE_ROOM_TYPE;
        private int STATUS;
        private String AREA;
        private String WAREHOUSE_NAME;
        private String STORAGE_VARIETY;
        private int DEPT_ID;
        private String DATA_UNIT_ID;
        private long INSERT_TIME;
        private long LAST_DEAL_DATE;
        private int WAREHOUSE_TYPE;
        private long ENTERPRISE_ID;
        private String DATA_UNIT_NAME;
        /**
         * WAREHOUSE_ID is an int here, while the activity's warehouseId is a String read from the
         * Intent, so the two are held as different types.
         */
        private int WAREHOUSE_ID;
        private int WAREHOUSE_NATURE;
        private String ADDRESS;
        private int LOGOUT_STATUS;

        public int getWAREHOUSE_CATEGORY() {
            return WAREHOUSE_CATEGORY;
        }

        public void setWAREHOUSE_CATEGORY(int WAREHOUSE_CATEGORY) {
            this.WAREHOUSE_CATEGORY = WAREHOUSE_CATEGORY;
        }

        public String getENTERPRISE_NAME() {
            return ENTERPRISE_NAME;
        }

        public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
            this.ENTERPRISE_NAME = ENTERPRISE_NAME;
        }

        public int getGUN_OR_AMMO() {
            return GUN_OR_AMMO;
        }

        public void setGUN_OR_AMMO(int GUN_OR_AMMO) {
            this.GUN_OR_AMMO = GUN_OR_AMMO;
        }

        public String getCREDIT_CODE() {
            return CREDIT_CODE;
        }

        public void setCREDIT_CODE(String CREDIT_CODE) {
            this.CREDIT_CODE = CREDIT_CODE;
        }

        public int getWAREHOUSE_STATUS() {
            return WAREHOUSE_STATUS;
        }

        public void setWAREHOUSE_STATUS(int WAREHOUSE_STATUS) {
            this.WAREHOUSE_STATUS = WAREHOUSE_STATUS;
        }

        public int getINIT_STATUS() {
            return INIT_STATUS;
        }

        public void setINIT_STATUS(int INIT_STATUS) {
            this.INIT_STATUS = INIT_STATUS;
        }

        public int getWAREHOUSE_ROOM_TYPE() {
            return WAREHOUSE_ROOM_TYPE;
        }

        public void setWAREHOUSE_ROOM_TYPE(int WAREHOUSE_ROOM_TYPE) {
            this.WAREHOUSE_ROOM_TYPE = WAREHOUSE_ROOM_TYPE;
        }

        public int getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(int STATUS) {
            this.STATUS = STATUS;
        }

        /**
         * Kept as a String and passed unchanged to AreaUtil.getArea by the activity before
         * display.
         */
        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getWAREHOUSE_NAME() {
            return WAREHOUSE_NAME;
        }

        public void setWAREHOUSE_NAME(String WAREHOUSE_NAME) {
            this.WAREHOUSE_NAME = WAREHOUSE_NAME;
        }

        public String getSTORAGE_VARIETY() {
            return STORAGE_VARIETY;
        }

        public void setSTORAGE_VARIETY(String STORAGE_VARIETY) {
            this.STORAGE_VARIETY = STORAGE_VARIETY;
        }

        public int getDEPT_ID() {
            return DEPT_ID;
        }

        public void setDEPT_ID(int DEPT_ID) {
            this.DEPT_ID = DEPT_ID;
        }

        public String getDATA_UNIT_ID() {
            return DATA_UNIT_ID;
        }

        public void setDATA_UNIT_ID(String DATA_UNIT_ID) {
            this.DATA_UNIT_ID = DATA_UNIT_ID;
        }

        /**
         * INSERT_TIME and LAST_DEAL_DATE are held as long values, whereas CHECK_DATE in
         * WarehouseGoodsList is a String, so showing them needs different handling.
         */
        public long getINSERT_TIME() {
            return INSERT_TIME;
        }

        public void setINSERT_TIME(long INSERT_TIME) {
            this.INSERT_TIME = INSERT_TIME;
        }

        public long getLAST_DEAL_DATE() {
            return LAST_DEAL_DATE;
        }

        public void setLAST_DEAL_DATE(long LAST_DEAL_DATE) {
            this.LAST_DEAL_DATE = LAST_DEAL_DATE;
        }

        public int getWAREHOUSE_TYPE() {
            return WAREHOUSE_TYPE;
        }

        public void setWAREHOUSE_TYPE(int WAREHOUSE_TYPE) {
            this.WAREHOUSE_TYPE = WAREHOUSE_TYPE;
        }

        public long getENTERPRISE_ID() {
            return ENTERPRISE_ID;
        }

        public void setENTERPRISE_ID(long ENTERPRISE_ID) {
            this.ENTERPRISE_ID = ENTERPRISE_ID;
        }

        public String getDATA_UNIT_NAME() {
            return DATA_UNIT_NAME;
        }

        public void setDATA_UNIT_NAME(String DATA_UNIT_NAME) {
            this.DATA_UNIT_NAME = DATA_UNIT_NAME;
        }

        public int getWAREHOUSE_ID() {
            return WAREHOUSE_ID;
        }

        public void setWAREHOUSE_ID(int WAREHOUSE_ID) {
            this.WAREHOUSE_ID = WAREHOUSE_ID;
        }

        public int getWAREHOUSE_NATURE() {
            return WAREHOUSE_NATURE;
        }

        public void setWAREHOUSE_NATURE(int WAREHOUSE_NATURE) {
            this.WAREHOUSE_NATURE = WAREHOUSE_NATURE;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public int getLOGOUT_STATUS() {
            return LOGOUT_STATUS;
        }

        public void setLOGOUT_STATUS(int LOGOUT_STATUS) {
            this.LOGOUT_STATUS = LOGOUT_STATUS;
        }
    }

    /**
     * One goods row; ScanItemAdapter reads PRODUCT_NAME, GOODS_NUM and NAME from it, and
     * PRODUCT_NAME_NEW is a separate field from PRODUCT_NAME.
     */
    public static class WarehouseGoodsList {

        private int IN_LEDGER_ID;
        private int OUT_LEDGER_ID;
        private int TOXIC_OR_EXPLOSION;
        private String PRODUCT_NAME_NEW;
        private int PRODUCT_ID;
        private String PRODUCT_NAME;
        private int MEASUREMENT_UNIT;
        private String NAME;
        /**
         * A float keeps about seven significant digits, and the activity appends it straight to
         * NAME, so 2.5 shows as "2.5" and 3 as "3.0".
         */
        private float GOODS_NUM;
        private int CHECK_ID;
        private String CHECK_DATE;

        public String getPRODUCT_NAME_NEW() {
            return PRODUCT_NAME_NEW;
        }

        public void setPRODUCT_NAME_NEW(String PRODUCT_NAME_NEW) {
            this.PRODUCT_NAME_NEW = PRODUCT_NAME_NEW;
        }

        public float getGOODS_NUM() {
            return GOODS_NUM;
        }

        public void setGOODS_NUM(float GOODS_NUM) {
            this.GOODS_NUM = GOODS_NUM;
        }

        public int getMEASUREMENT_UNIT() {
            return MEASUREMENT_UNIT;
        }

        public void setMEASUREMENT_UNIT(int MEASUREMENT_UNIT) {
            this.MEASUREMENT_UNIT = MEASUREMENT_UNIT;
        }

        public int getIN_LEDGER_ID() {
            return IN_LEDGER_ID;
        }

        public void setIN_LEDGER_ID(int IN_LEDGER_ID) {
            this.IN_LEDGER_ID = IN_LEDGER_ID;
        }

        public int getOUT_LEDGER_ID() {
            return OUT_LEDGER_ID;
        }

        public void setOUT_LEDGER_ID(int OUT_LEDGER_ID) {
            this.OUT_LEDGER_ID = OUT_LEDGER_ID;
        }

        public int getTOXIC_OR_EXPLOSION() {
            return TOXIC_OR_EXPLOSION;
        }

        public void setTOXIC_OR_EXPLOSION(int TOXIC_OR_EXPLOSION) {
            this.TOXIC_OR_EXPLOSION = TOXIC_OR_EXPLOSION;
        }

        public int getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(int PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(String PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getCHECK_ID() {
            return CHECK_ID;
        }

        public void setCHECK_ID(int CHECK_ID) {
            this.CHECK_ID = CHECK_ID;
        }

        public String getCHECK_DATE() {
            return CHECK_DATE;
        }

        public void setCHECK_DATE(String CHECK_DATE) {
            this.CHECK_DATE = CHECK_DATE;
        }
    }

    /**
     * One keeper row; WarehouseKeeperAdapter shows MANAGER_NAME and MANAGER_PHONE and dials
     * MANAGER_PHONE when the row's phone icon is tapped.
     */
    public static class warehouseManager {

        private String MANAGER_PHONE;
        /**
         * Uses camel case unlike its upper-case neighbours, so its accessors are getManagerIdCard
         * and setManagerIdCard.
         */
        private String managerIdCard;
        private String MANAGER_NAME;

        public String getManagerIdCard() {
            return managerIdCard;
        }

        public void setManagerIdCard(String managerIdCard) {
            this.managerIdCard = managerIdCard;
        }

        public String getMANAGER_NAME() {
            return MANAGER_NAME;
        }

        public void setMANAGER_NAME(String MANAGER_NAME) {
            this.MANAGER_NAME = MANAGER_NAME;
        }

        /**
         * Returns the stored String as is; the activity prefixes it with "tel:" when dialing, so
         * spaces or dashes in it reach the call intent unchanged.
         */
        public String getMANAGER_PHONE() {
            return MANAGER_PHONE;
        }

        public void setMANAGER_PHONE(String MANAGER_PHONE) {
            this.MANAGER_PHONE = MANAGER_PHONE;
        }
    }
}
