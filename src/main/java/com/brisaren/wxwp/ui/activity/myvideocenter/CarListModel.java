package com.brisaren.wxwp.ui.activity.myvideocenter;

import java.util.List;

public class CarListModel {

    private List<CarInfo> body;

    public List<CarInfo> getBody() {
        return body;
    }

    public static class CarInfo {

        private String carNo;
        private List<EquipBean> equipList;

        public String getCarNo() {
            return carNo;
        }

        public List<EquipBean> getEquipList() {
            return equipList;
        }
    }
}
