package com.brisaren.wxwp.ui.activity.myvideocenter;

import java.util.List;

public class WarehouseListModel {

    private List<WarehouseInfo> body;

    public List<WarehouseInfo> getBody() {
        return body;
    }

    public static class WarehouseInfo {

        private String warehouseName;
        private String enterpriseName;
        private String address;
        private List<EquipBean> equipList;

        public String getWarehouseName() {
            return warehouseName;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getAddress() {
            return address;
        }

        public List<EquipBean> getEquipList() {
            return equipList;
        }
    }
}
