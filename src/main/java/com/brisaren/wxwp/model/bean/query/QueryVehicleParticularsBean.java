/*
 * Wraps one vehicle's particulars in a single nested SingleMapBean, which holds the vehicle's
 * enterprise, licence, plate, frame number, type, load, dates, region, area, colour, height and
 * transport range. The outer class only stores and returns that reference, which stays null until
 * set. The nested class keeps each value in an upper-case underscore field with matching accessors
 * that pass values through without checks or conversion.
 */
package com.brisaren.wxwp.model.bean.query;

public class QueryVehicleParticularsBean {


    /**
     * Callers must null-check getSingleMap before reading any vehicle field, since nothing here
     * creates the nested object.
     */
    private SingleMapBean singleMap;

    public SingleMapBean getSingleMap() {
        return singleMap;
    }

    public void setSingleMap(SingleMapBean singleMap) {
        this.singleMap = singleMap;
    }

    public static class SingleMapBean {
        private String AFFILIATED_ENTERPRISE;
        private String VEHICLE_LICENSE_NO;
        /**
         * CAR_TYPE is a numeric code held beside the text CAR_TYPE_NAME; the two are set
         * independently and nothing keeps them matched.
         */
        private int CAR_TYPE;

        /**
         * Numeric id; it is 0 when never set, like the other primitive fields, so unset and zero
         * look the same.
         */
        private int VEHICLE_QT_ID;
        /**
         * Load is a double, so fractional values are kept; the height below is text instead and is
         * not parsed.
         */
        private double APPROVED_LOAD;
        private String CAR_NO;
        private String FRAME_NUMBER;

        /**
         * Issue and registration dates are stored as long numbers while NEXT_ANNUAL_DATE is a
         * string, so code comparing these dates must convert between the two forms itself.
         */
        private long ISSUE_DATE;
        private String CAR_TYPE_NAME;
        private String ISSUING_AUTHORITY;
        /**
         * ENTERPRISE_ID is a long, the same type as PutUnder's entId rather than the int ids used
         * elsewhere.
         */
        private long ENTERPRISE_ID;
        private String REGION_NAME;

        private String TRANSPORT_RANGE;
        private String AREA;
        private String COLOR;
        private String VEHICLE_HEIGHT;

        /**
         * Kept as text exactly as given; no date parsing happens here.
         */
        private String NEXT_ANNUAL_DATE;
        /**
         * Set and read only through its own accessor pair; nothing here derives it from
         * ISSUE_DATE.
         */
        private long DRIVE_LICENSE_REGIST_DATE;

        /**
         * Accessors follow the field names, such as getISSUING_AUTHORITY and getCAR_NO, so callers
         * depend on this spelling.
         */
        public String getISSUING_AUTHORITY() {
            return ISSUING_AUTHORITY;
        }

        public void setISSUING_AUTHORITY(String ISSUING_AUTHORITY) {
            this.ISSUING_AUTHORITY = ISSUING_AUTHORITY;
        }

        public String getCAR_NO() {
            return CAR_NO;
        }

        public void setCAR_NO(String CAR_NO) {
            this.CAR_NO = CAR_NO;
        }

        public String getFRAME_NUMBER() {
            return FRAME_NUMBER;
        }

        public void setFRAME_NUMBER(String FRAME_NUMBER) {
            this.FRAME_NUMBER = FRAME_NUMBER;
        }

        public String getVEHICLE_HEIGHT() {
            return VEHICLE_HEIGHT;
        }

        public void setVEHICLE_HEIGHT(String VEHICLE_HEIGHT) {
            this.VEHICLE_HEIGHT = VEHICLE_HEIGHT;
        }

        public long getENTERPRISE_ID() {
            return ENTERPRISE_ID;
        }

        public void setENTERPRISE_ID(long ENTERPRISE_ID) {
            this.ENTERPRISE_ID = ENTERPRISE_ID;
        }

        public String getNEXT_ANNUAL_DATE() {
            return NEXT_ANNUAL_DATE;
        }

        public void setNEXT_ANNUAL_DATE(String NEXT_ANNUAL_DATE) {
            this.NEXT_ANNUAL_DATE = NEXT_ANNUAL_DATE;
        }

        public String getAFFILIATED_ENTERPRISE() {
            return AFFILIATED_ENTERPRISE;
        }

        public void setAFFILIATED_ENTERPRISE(String AFFILIATED_ENTERPRISE) {
            this.AFFILIATED_ENTERPRISE = AFFILIATED_ENTERPRISE;
        }

        public double getAPPROVED_LOAD() {
            return APPROVED_LOAD;
        }

        public void setAPPROVED_LOAD(double APPROVED_LOAD) {
            this.APPROVED_LOAD = APPROVED_LOAD;
        }


        public long getDRIVE_LICENSE_REGIST_DATE() {
            return DRIVE_LICENSE_REGIST_DATE;
        }

        public void setDRIVE_LICENSE_REGIST_DATE(long DRIVE_LICENSE_REGIST_DATE) {
            this.DRIVE_LICENSE_REGIST_DATE = DRIVE_LICENSE_REGIST_DATE;
        }

        public String getAREA() {
            return AREA;
        }

        public void setAREA(String AREA) {
            this.AREA = AREA;
        }

        public String getREGION_NAME() {
            return REGION_NAME;
        }

        public void setREGION_NAME(String REGION_NAME) {
            this.REGION_NAME = REGION_NAME;
        }

        public int getCAR_TYPE() {
            return CAR_TYPE;
        }

        public void setCAR_TYPE(int CAR_TYPE) {
            this.CAR_TYPE = CAR_TYPE;
        }

        public String getCOLOR() {
            return COLOR;
        }

        public void setCOLOR(String COLOR) {
            this.COLOR = COLOR;
        }

        public int getVEHICLE_QT_ID() {
            return VEHICLE_QT_ID;
        }

        public void setVEHICLE_QT_ID(int VEHICLE_QT_ID) {
            this.VEHICLE_QT_ID = VEHICLE_QT_ID;
        }

        public String getTRANSPORT_RANGE() {
            return TRANSPORT_RANGE;
        }

        public void setTRANSPORT_RANGE(String TRANSPORT_RANGE) {
            this.TRANSPORT_RANGE = TRANSPORT_RANGE;
        }

        public long getISSUE_DATE() {
            return ISSUE_DATE;
        }

        public void setISSUE_DATE(long ISSUE_DATE) {
            this.ISSUE_DATE = ISSUE_DATE;
        }

        public String getVEHICLE_LICENSE_NO() {
            return VEHICLE_LICENSE_NO;
        }

        public void setVEHICLE_LICENSE_NO(String VEHICLE_LICENSE_NO) {
            this.VEHICLE_LICENSE_NO = VEHICLE_LICENSE_NO;
        }

        public String getCAR_TYPE_NAME() {
            return CAR_TYPE_NAME;
        }

        public void setCAR_TYPE_NAME(String CAR_TYPE_NAME) {
            this.CAR_TYPE_NAME = CAR_TYPE_NAME;
        }
    }
}
