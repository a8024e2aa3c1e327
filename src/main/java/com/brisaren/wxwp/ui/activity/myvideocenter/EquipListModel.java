package com.brisaren.wxwp.ui.activity.myvideocenter;

import java.util.List;

public class EquipListModel {

    private List<EquipInfo> body;

    public List<EquipInfo> getBody() {
        return body;
    }

    public static class EquipInfo {

        private String enterpriseName;
        private String address;
        private List<EquipBean> equipList;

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
