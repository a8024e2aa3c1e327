package com.brisaren.wxwp.ui.activity.initiatecheck.model;

public class NewInventoryModel {

    private String code;
    private ResutMapBean resutMap;

    public String getCode() {
        return code;
    }

    public ResutMapBean getResutMap() {
        return resutMap;
    }

    public static class ResutMapBean {

        private String tplId;
        private String tplName;
        private String tplIdOld;

        public String getTplId() {
            return tplId;
        }

        public String getTplName() {
            return tplName;
        }

        public String getTplIdOld() {
            return tplIdOld;
        }
    }
}
