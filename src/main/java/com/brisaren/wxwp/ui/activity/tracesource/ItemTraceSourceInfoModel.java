/*
 * Holds the parsed reply of the trace-source query as plain fields, with pass-through getters and
 * setters and no checks. The top level carries a status code, one goods record for the scanned QR
 * code, and a list of trace records. Each trace record may in turn carry a list of waybill
 * entries. The activity reads code and tzGoodsqrcInfo to decide what to show, hands data to its
 * list adapter, and lets each record's INFO_TYPE choose the row layout.
 */
package com.brisaren.wxwp.ui.activity.tracesource;

import java.util.List;

/**
 * @FileName: ItemTraceSourceInfoModel.java
 * @Description: 物品追溯信息
 */

public class ItemTraceSourceInfoModel {

    /**
     * Status code. The activity compares it with "0000" only when tzGoodsqrcInfo is null, to
     * decide whether to report that nothing was found.
     */
    private String code;
    /**
     * May be null; in that case the activity skips filling its header fields.
     */
    private TzGoodsqrcInfoBean tzGoodsqrcInfo;
    /**
     * Passed unchanged to the multi-type list adapter, which draws one row per element.
     */
    private List<TraceSourceBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public TzGoodsqrcInfoBean getTzGoodsqrcInfo() {
        return tzGoodsqrcInfo;
    }

    public void setTzGoodsqrcInfo(TzGoodsqrcInfoBean tzGoodsqrcInfo) {
        this.tzGoodsqrcInfo = tzGoodsqrcInfo;
    }

    public List<TraceSourceBean> getData() {
        return data;
    }

    public void setData(List<TraceSourceBean> data) {
        this.data = data;
    }

    /**
     * Goods record for the scanned QR code. The activity shows goodsName, numbers,
     * measurementUnitName and a type name derived from bizType.
     */
    public static class TzGoodsqrcInfoBean {

        /**
         * Kept as text. The activity parses it with Integer.parseInt before looking up the type
         * name, so it must hold a decimal integer.
         */
        private String bizType;
        private long createTime;
        private long enterpriseId;
        private String goodsName;
        private int measurementUnit;
        private String measurementUnitName;
        /**
         * Stored as a float, so whole quantities display with a decimal part; for example 5 shows
         * as "5.0".
         */
        private float numbers;
        private String preQrcId;
        private int productId;
        private String qrcId;
        private int status;

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getMeasurementUnit() {
            return measurementUnit;
        }

        public void setMeasurementUnit(int measurementUnit) {
            this.measurementUnit = measurementUnit;
        }

        public String getMeasurementUnitName() {
            return measurementUnitName;
        }

        public void setMeasurementUnitName(String measurementUnitName) {
            this.measurementUnitName = measurementUnitName;
        }

        public float getNumbers() {
            return numbers;
        }

        public void setNumbers(float numbers) {
            this.numbers = numbers;
        }

        public String getPreQrcId() {
            return preQrcId;
        }

        public void setPreQrcId(String preQrcId) {
            this.preQrcId = preQrcId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getQrcId() {
            return qrcId;
        }

        public void setQrcId(String qrcId) {
            this.qrcId = qrcId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * One trace record. INFO_TYPE decides whether it is drawn as a normal ledger row (1) or a
     * waybill row (2).
     */
    public static class TraceSourceBean {

        private int TZ_TYPE;              //2代表放在台账的流出里显示，１代表放到台账的流入里面显示
        /**
         * Unit text, appended directly after NUMBERS in the normal row.
         */
        private String DW;
        /**
         * A long that Utils.getDateToStrings formats for the date column of normal rows.
         */
        private long INSERT_TIME;
        private float NUMBERS;
        private String OPERATOR;
        private String GOODS_NAME;
        private int INFO_TYPE;            //1代表类型1布局 2代表类型2布局
        /**
         * Operation type text shown in the row. In TZ_TYPE 2 records, an LX containing "清退" hides
         * the flow-enterprise row.
         */
        private String LX;
        private String ENTERPRISE_NAME;
        private String WAREHOUSE_NAME;
        private String FLOW_ENTERPRISE;            //来源企业或流向企业，由TZ_TYPE决定
        /**
         * Only the first element is read, by the waybill row layout.
         */
        private List<WaybillRelationShipBean> WAYBILL_RELATIONSHIP;

        public int getTZ_TYPE() {
            return TZ_TYPE;
        }

        public void setTZ_TYPE(int tz_type) {
            this.TZ_TYPE = tz_type;

        }

        public String getDW() {
            return DW;
        }

        public void setDW(String DW) {
            this.DW = DW;
        }

        public long getINSERT_TIME() {
            return INSERT_TIME;
        }

        public void setINSERT_TIME(long INSERT_TIME) {
            this.INSERT_TIME = INSERT_TIME;
        }

        public float getNUMBERS() {
            return NUMBERS;
        }

        public void setNUMBERS(float NUMBERS) {
            this.NUMBERS = NUMBERS;
        }

        public String getOPERATOR() {
            return OPERATOR;
        }

        public void setOPERATOR(String OPERATOR) {
            this.OPERATOR = OPERATOR;
        }

        public String getGOODS_NAME() {
            return GOODS_NAME;
        }

        public void setGOODS_NAME(String GOODS_NAME) {
            this.GOODS_NAME = GOODS_NAME;
        }

        public String getENTERPRISE_NAME() {
            return ENTERPRISE_NAME;
        }

        public void setENTERPRISE_NAME(String ENTERPRISE_NAME) {
            this.ENTERPRISE_NAME = ENTERPRISE_NAME;
        }

        public String getWAREHOUSE_NAME() {
            return WAREHOUSE_NAME;
        }

        public void setWAREHOUSE_NAME(String WAREHOUSE_NAME) {
            this.WAREHOUSE_NAME = WAREHOUSE_NAME;
        }

        public String getLX() {
            return LX;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public int getINFO_TYPE() {
            return INFO_TYPE;
        }

        public void setINFO_TYPE(int INFO_TYPE) {
            this.INFO_TYPE = INFO_TYPE;
        }

        public List<WaybillRelationShipBean> getWAYBILL_RELATIONSHIP() {
            return WAYBILL_RELATIONSHIP;
        }

        public void setWAYBILL_RELATIONSHIP(List<WaybillRelationShipBean> WAYBILL_RELATIONSHIP) {
            this.WAYBILL_RELATIONSHIP = WAYBILL_RELATIONSHIP;
        }

        public String getFLOW_ENTERPRISE() {
            return FLOW_ENTERPRISE;
        }

        public void setFLOW_ENTERPRISE(String FLOW_ENTERPRISE) {
            this.FLOW_ENTERPRISE = FLOW_ENTERPRISE;
        }
    }

    /**
     * One waybill entry. The waybill row shows LOAD_TIME as its date, plus CARRIER_ENTERPRISE,
     * WAYBILL_NO and SCHEDULER_MAN.
     */
    public static class WaybillRelationShipBean {

        private String CARRIER_ENTERPRISE;
        /**
         * A long in the same form as INSERT_TIME, formatted by Utils.getDateToStrings.
         */
        private long LOAD_TIME;
        private String SCHEDULER_MAN;
        private String WAYBILL_NO;

        public String getCARRIER_ENTERPRISE() {
            return CARRIER_ENTERPRISE;
        }

        public void setCARRIER_ENTERPRISE(String CARRIER_ENTERPRISE) {
            this.CARRIER_ENTERPRISE = CARRIER_ENTERPRISE;
        }

        public long getLOAD_TIME() {
            return LOAD_TIME;
        }

        public void setLOAD_TIME(long LOAD_TIME) {
            this.LOAD_TIME = LOAD_TIME;
        }

        public String getSCHEDULER_MAN() {
            return SCHEDULER_MAN;
        }

        public void setSCHEDULER_MAN(String SCHEDULER_MAN) {
            this.SCHEDULER_MAN = SCHEDULER_MAN;
        }

        public String getWAYBILL_NO() {
            return WAYBILL_NO;
        }

        public void setWAYBILL_NO(String WAYBILL_NO) {
            this.WAYBILL_NO = WAYBILL_NO;
        }
    }
}
