/*
 * Holds one transport assignment: cars, drivers and escorts as both id strings and name strings,
 * the route as a String and an int id, start and end points, expected arrival, allowed route
 * offset and a list of Positions. Every field goes through plain accessors with no checks or
 * conversion. Progress carries one as transInfo beside its own copies of several of these fields.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.io.Serializable;
import java.util.List;

public class TransInfo implements Serializable {


    /**
     * Each group field holds several entries in one String; nothing here splits them or checks
     * that the id and name groups have the same number of entries.
     */
    private String carNos;  // 车牌号码组
    private String driverNames; //司机名称组
    private String escortNames; //押运员名称组
    private String arriveDate;//预计到达时间
    private String path;//行驶路线id组
    private String router;//行驶路线 id
    private String startPoint;//起点
    private String finishPoint;//目的地
    /**
     * The position list is stored and returned as the same reference, so changes made through
     * either side are seen by the other.
     */
    private List<Position> position;
    private String carIds;//车牌id
    /**
     * routerId is a primitive int and allowOffset a float, so unset values read as 0 and 0.0
     * instead of null, unlike the String router field.
     */
    private int routerId;//路线id
    private float allowOffset;//允许偏移路线矩离
    private String driverIds;
    private String escortIds;

    public String getCarIds() {
        return carIds;
    }

    public void setCarIds(String carIds) {
        this.carIds = carIds;
    }

    public int getRouterId() {
        return routerId;
    }

    public void setRouterId(int routerId) {
        this.routerId = routerId;
    }

    public float getAllowOffset() {
        return allowOffset;
    }

    public void setAllowOffset(float allowOffset) {
        this.allowOffset = allowOffset;
    }

    public String getDriverIds() {
        return driverIds;
    }

    public void setDriverIds(String driverIds) {
        this.driverIds = driverIds;
    }

    public String getEscortIds() {
        return escortIds;
    }

    public void setEscortIds(String escortIds) {
        this.escortIds = escortIds;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getFinishPoint() {
        return finishPoint;
    }

    public void setFinishPoint(String finishPoint) {
        this.finishPoint = finishPoint;
    }

    public List<Position> getPosition() {
        return position;
    }

    public void setPosition(List<Position> position) {
        this.position = position;
    }

    public String getCarNos() {
        return carNos;
    }

    public void setCarNos(String carNos) {
        this.carNos = carNos;
    }

    public String getDriverNames() {
        return driverNames;
    }

    public void setDriverNames(String driverNames) {
        this.driverNames = driverNames;
    }

    public String getEscortNames() {
        return escortNames;
    }

    public void setEscortNames(String escortNames) {
        this.escortNames = escortNames;
    }

}
