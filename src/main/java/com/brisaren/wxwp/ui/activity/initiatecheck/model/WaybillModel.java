/*
 * Holds a response record: a code, a message and a description string, next to a nested
 * WaybillInfo body that carries one transport order's dates, places, parties, vehicle, crew, tank
 * and goods. Both classes are plain mutable holders with only the implicit no-argument constructor
 * and one getter/setter pair per field. Callers fill them through the setters and read the same
 * values back. No method checks, converts or copies a value, so a String or object field stays
 * null, and the int and long fields stay 0, until its setter runs. Nothing is synchronized, so one
 * instance shared across threads needs outside coordination.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.util.List;

public class WaybillModel {

    /**
     * code, msg and describe are separate strings, and nothing here ties a given code value to
     * whether body is present, so readers must check body for null themselves.
     */
    private String code;
    private String msg;
    /**
     * Null until setBody runs; getBody returns this same WaybillInfo instance, so edits made
     * through the returned object change this model's body.
     */
    private WaybillInfo body;
    private String describe;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public WaybillInfo getBody() {
        return body;
    }

    public void setBody(WaybillInfo body) {
        this.body = body;
    }



    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Static nested class, so a WaybillInfo can be built and used without any enclosing
     * WaybillModel; setBody is the only link between an outer record and its body.
     */
    public static class WaybillInfo {
        /**
         * orderDate : 订单日期
         * loadAddress : 装货地
         * endLocation : 卸货地点
         * loadDate : 装货时间
         * endDate : 卸货时间
         * shipperEnterprise : 托运企业
         * shipperPhone : 托运企业电话
         * deliveryEnterprise : 押运企业
         * deliveryPhone : 押运企业电话
         * carrierEnterprise : 承运企业
         * carrierPhone : 承运企业电话
         * carNo : 车牌号
         * roadCertificateNo : 道路运输证号
         * trailerNo : 挂车牌号
         * trailerCertificate : 挂车道路运输证号
         * driver : 驾驶员姓名
         * driverPhone : 驾驶员电话
         * driverCertificate : 驾驶员从业资格证号
         * supercargo : 押运员姓名
         * supercargoPhone : 押运员电话
         * supercargoCertificate : 押运员从业资格证号
         * announcements : 注意事项
         * emergencyMeasure : 应急处理措施
         */

        private String orderDate;
        private String loadAddress;
        private String endLocation;
        /**
         * Every location field in this class, this one included, is a free-form string with no
         * parsing or format rule applied.
         */
        private String halfLocation;
        /**
         * Dates and times are stored as strings, so no ordering or parsing happens here; to
         * compare loadDate with endDate a caller must parse both in whatever format the setter was
         * given.
         */
        private String loadDate;
        private String endDate;
        /**
         * Enterprise names and phone numbers sit in separate string fields per party; setting a
         * name never fills or clears the matching phone, so each pair can be set independently.
         */
        private String shipperEnterprise;
        private String shipperPhone;
        private String deliveryEnterprise;
        private String deliveryPhone;
        private String carrierEnterprise;
        private String carrierPhone;
        private String carNo;
        private String roadCertificateNo;
        private String trailerNo;
        private String trailerCertificate;
        private String driver;
        private String driverPhone;
        private String driverCertificate;
        private String supercargo;
        private String supercargoPhone;
        private String supercargoCertificate;
        private String announcements;
        private String emergencyMeasure;
        /**
         * The enterprise ID fields are kept apart from the enterprise name fields; no setter keeps
         * an ID and its name in step, so both must be set when a party changes.
         */
        private String shipperEnterpriseId;
        private String deliveryEnterpriseId;
        private String carrierEnterpriseId;
        /**
         * The only int field; as a primitive it reads 0 when never set, so a stored 0 cannot be
         * told apart from a missing value.
         */
        private int citySend;
        /**
         * Null until setGoodsInfo runs; when set, it holds whatever list object the caller passed,
         * each element a GoodsModel.
         */
        private List<GoodsModel> goodsInfo;
        private String tankNo;
        private String tankSize;
        private String schedulerMan;
        private String schedulerDate;
        private String beginLocation;
        private String loadEnterprise;
        private String loadPhone;
        private String enterpriseNo;
        private String electronicWaybillId;
        private String waybillNo;
        /**
         * Primitive long, so it reads 0 until set; it is stored apart from the loadDate string,
         * and setting one never updates the other.
         */
        private long loadTime;

        public String getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public String getLoadAddress() {
            return loadAddress;
        }

        public void setLoadAddress(String loadAddress) {
            this.loadAddress = loadAddress;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public String getHalfLocation() {
            return halfLocation;
        }

        public void setHalfLocation(String halfLocation) {
            this.halfLocation = halfLocation;
        }

        public String getLoadDate() {
            return loadDate;
        }

        public void setLoadDate(String loadDate) {
            this.loadDate = loadDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getShipperEnterprise() {
            return shipperEnterprise;
        }

        public void setShipperEnterprise(String shipperEnterprise) {
            this.shipperEnterprise = shipperEnterprise;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public void setShipperPhone(String shipperPhone) {
            this.shipperPhone = shipperPhone;
        }

        public String getDeliveryEnterprise() {
            return deliveryEnterprise;
        }

        public void setDeliveryEnterprise(String deliveryEnterprise) {
            this.deliveryEnterprise = deliveryEnterprise;
        }

        public String getDeliveryPhone() {
            return deliveryPhone;
        }

        public void setDeliveryPhone(String deliveryPhone) {
            this.deliveryPhone = deliveryPhone;
        }

        public String getCarrierEnterprise() {
            return carrierEnterprise;
        }

        public void setCarrierEnterprise(String carrierEnterprise) {
            this.carrierEnterprise = carrierEnterprise;
        }

        public String getCarrierPhone() {
            return carrierPhone;
        }

        public void setCarrierPhone(String carrierPhone) {
            this.carrierPhone = carrierPhone;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getRoadCertificateNo() {
            return roadCertificateNo;
        }

        public void setRoadCertificateNo(String roadCertificateNo) {
            this.roadCertificateNo = roadCertificateNo;
        }

        public String getTrailerNo() {
            return trailerNo;
        }

        public void setTrailerNo(String trailerNo) {
            this.trailerNo = trailerNo;
        }

        public String getTrailerCertificate() {
            return trailerCertificate;
        }

        public void setTrailerCertificate(String trailerCertificate) {
            this.trailerCertificate = trailerCertificate;
        }

        public String getDriver() {
            return driver;
        }

        public void setDriver(String driver) {
            this.driver = driver;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getDriverCertificate() {
            return driverCertificate;
        }

        public void setDriverCertificate(String driverCertificate) {
            this.driverCertificate = driverCertificate;
        }

        public String getSupercargo() {
            return supercargo;
        }

        public void setSupercargo(String supercargo) {
            this.supercargo = supercargo;
        }

        public String getSupercargoPhone() {
            return supercargoPhone;
        }

        public void setSupercargoPhone(String supercargoPhone) {
            this.supercargoPhone = supercargoPhone;
        }

        public String getSupercargoCertificate() {
            return supercargoCertificate;
        }

        public void setSupercargoCertificate(String supercargoCertificate) {
            this.supercargoCertificate = supercargoCertificate;
        }

        public String getAnnouncements() {
            return announcements;
        }

        public void setAnnouncements(String announcements) {
            this.announcements = announcements;
        }

        public String getEmergencyMeasure() {
            return emergencyMeasure;
        }

        public void setEmergencyMeasure(String emergencyMeasure) {
            this.emergencyMeasure = emergencyMeasure;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing elements
         * through the result changes this WaybillInfo's goods.
         */
        public List<GoodsModel> getGoodsInfo() {
            return goodsInfo;
        }

        /**
         * Stores the caller's list reference as given, null included; later changes the caller
         * makes to that list show through getGoodsInfo.
         */
        public void setGoodsInfo(List<GoodsModel> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        public String getShipperEnterpriseId() {
            return shipperEnterpriseId;
        }

        public void setShipperEnterpriseId(String shipperEnterpriseId) {
            this.shipperEnterpriseId = shipperEnterpriseId;
        }

        public String getDeliveryEnterpriseId() {
            return deliveryEnterpriseId;
        }

        public void setDeliveryEnterpriseId(String deliveryEnterpriseId) {
            this.deliveryEnterpriseId = deliveryEnterpriseId;
        }

        public String getCarrierEnterpriseId() {
            return carrierEnterpriseId;
        }

        public void setCarrierEnterpriseId(String carrierEnterpriseId) {
            this.carrierEnterpriseId = carrierEnterpriseId;
        }

        /**
         * Reads 0 when setCitySend was never called, the same as an explicit setCitySend(0).
         */
        public int getCitySend() {
            return citySend;
        }

        public void setCitySend(int citySend) {
            this.citySend = citySend;
        }

        public String getTankNo() {
            return tankNo;
        }

        public void setTankNo(String tankNo) {
            this.tankNo = tankNo;
        }

        public String getTankSize() {
            return tankSize;
        }

        public void setTankSize(String tankSize) {
            this.tankSize = tankSize;
        }

        public String getSchedulerMan() {
            return schedulerMan;
        }

        public void setSchedulerMan(String schedulerMan) {
            this.schedulerMan = schedulerMan;
        }

        public String getSchedulerDate() {
            return schedulerDate;
        }

        public void setSchedulerDate(String schedulerDate) {
            this.schedulerDate = schedulerDate;
        }

        public String getBeginLocation() {
            return beginLocation;
        }

        public void setBeginLocation(String beginLocation) {
            this.beginLocation = beginLocation;
        }

        public String getLoadEnterprise() {
            return loadEnterprise;
        }

        public void setLoadEnterprise(String loadEnterprise) {
            this.loadEnterprise = loadEnterprise;
        }

        public String getLoadPhone() {
            return loadPhone;
        }

        public void setLoadPhone(String loadPhone) {
            this.loadPhone = loadPhone;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public String getElectronicWaybillId() {
            return electronicWaybillId;
        }

        public void setElectronicWaybillId(String electronicWaybillId) {
            this.electronicWaybillId = electronicWaybillId;
        }

        public String getWaybillNo() {
            return waybillNo;
        }

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        /**
         * Reads 0 when setLoadTime was never called; the unit is whatever the caller passed, as no
         * conversion happens here.
         */
        public long getLoadTime() {
            return loadTime;
        }

        public void setLoadTime(long loadTime) {
            this.loadTime = loadTime;
        }
    }
}
