package com.brisaren.wxwp.model.bean.blastingsite;

public class WarehouseList {

    private long warehouseId;
    private String warehouseName;
    private long enterpriseId;
    private String enterpriseName;
    private String areaName;
    private String warehouseAddress;
    private String tableName;

    public long getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public String getTableName() {
        return tableName;
    }
}
