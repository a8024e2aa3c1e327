package com.brisaren.wxwp.ui.activity.messagepush;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplaceCarModel {

    private List<ModifyBean> modify;

    public List<ModifyBean> getModify() {
        return modify;
    }

    public static class ModifyBean {

        @SerializedName("new")
        private CarBean newX;
        private CarBean old;

        public CarBean getNewX() {
            return newX;
        }

        public CarBean getOld() {
            return old;
        }
    }

    public static class CarBean {

        private String vehicleType;
        private String vehicleNo;
        private String licenseNo;
        private String enterpriseName;
        private String drivers;
        private String supercargos;

        public String getVehicleType() {
            return vehicleType;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getDrivers() {
            return drivers;
        }

        public String getSupercargos() {
            return supercargos;
        }
    }
}
