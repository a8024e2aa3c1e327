/*
 * Holds one vehicle search row: owning enterprise, plate number, type code and vehicleQtId, the id
 * the class comment ties to detail lookups. Plain accessors store and return the values unchanged.
 */
package com.brisaren.wxwp.model.bean.query;

/**
 * Description: 车辆查询bean
 *    affiliatedEnterprise?: string; // 所属企业
 *   carNo?: string; // 车牌号
 *     carType?: number; // 车辆类型
 *     vehicleQtId? : number; // Id- 用于查询详情
 */
public class VehicleQueryBean {
   private String  affiliatedEnterprise;
    private String carNo;
   private int carType;
   /**
    * carType and vehicleQtId are int, so an unset value reads as 0;
    * QueryVehicleParticularsBean.SingleMapBean holds the same kind of id as VEHICLE_QT_ID.
    */
   private int vehicleQtId;

    public int getVehicleQtId() {
        return vehicleQtId;
    }

    public String getAffiliatedEnterprise() {
        return affiliatedEnterprise;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getCarType() {
        return carType;
    }

    public void setAffiliatedEnterprise(String affiliatedEnterprise) {
        this.affiliatedEnterprise = affiliatedEnterprise;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setVehicleQtId(int vehicleQtId) {
        this.vehicleQtId = vehicleQtId;
    }
}
