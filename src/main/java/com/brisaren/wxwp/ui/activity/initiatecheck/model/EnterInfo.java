package com.brisaren.wxwp.ui.activity.initiatecheck.model;

import java.io.Serializable;
import java.util.List;

public class EnterInfo implements Serializable {

    private String enterpriseName;
    private long enterpriseId;
    private int dangerType;
    private List<String> enterpriseNames;
    private List<String> enterpriseIds;
    private String titleName;
    private String tableName;
    private String warehouseId;
    private String gdId;
    private String waybillCarId;
    private String waybillCarColor;
    private String inventor;
    private long start_time;
    private long end_time;
    private List list;//检查清单 CheckInventorModel.RowsBean，发起时为空列表

    public EnterInfo(String enterpriseName, long enterpriseId, int dangerType) {
        this.enterpriseName = enterpriseName;
        this.enterpriseId = enterpriseId;
        this.dangerType = dangerType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public int getDangerType() {
        return dangerType;
    }

    public List<String> getEnterpriseNames() {
        return enterpriseNames;
    }

    public void setEnterpriseNames(List<String> enterpriseNames) {
        this.enterpriseNames = enterpriseNames;
    }

    public List<String> getEnterpriseIds() {
        return enterpriseIds;
    }

    public void setEnterpriseIds(List<String> enterpriseIds) {
        this.enterpriseIds = enterpriseIds;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getGdId() {
        return gdId;
    }

    public void setGdId(String gdId) {
        this.gdId = gdId;
    }

    public String getWaybillCarId() {
        return waybillCarId;
    }

    public void setWaybillCarId(String waybillCarId) {
        this.waybillCarId = waybillCarId;
    }

    public String getWaybillCarColor() {
        return waybillCarColor;
    }

    public void setWaybillCarColor(String waybillCarColor) {
        this.waybillCarColor = waybillCarColor;
    }

    public String getInventor() {
        return inventor;
    }

    public void setInventor(String inventor) {
        this.inventor = inventor;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
