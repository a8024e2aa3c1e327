/*
 * Serializable carrier for the waybill search criteria, passed between screens as an intent extra.
 * WaybillSearchResultAct reads each field and leaves out of the request any string that is null or
 * empty, a status of "0" and a colour of 0.
 */
package com.brisaren.wxwp.ui.activity.electronicwaybill;

import java.io.Serializable;

// 查询条件实体类
public class WaybillSearchValue implements Serializable {
    private String waybillStatus;
    private String carId;
    private String beginDate;
    private String endDate;
    private String wayNo;
    /**
     * Stays 0 unless set, and 0 is the value the result screen treats as no colour filter.
     */
    private int carColor;

    public String getWayNo() {
        return wayNo;
    }

    public void setWayNo(String wayNo) {
        this.wayNo = wayNo;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(String waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getCarColor() {
        return carColor;
    }

    public void setCarColor(int carColor) {
        this.carColor = carColor;
    }

}
