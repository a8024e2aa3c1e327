package com.brisaren.wxwp.ui.activity.messagepush;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplacePersonModel {

    private List<ModifyBean> modify;

    public List<ModifyBean> getModify() {
        return modify;
    }

    public static class ModifyBean {

        @SerializedName("new")
        private PersonBean newX;
        private PersonBean old;

        public PersonBean getNewX() {
            return newX;
        }

        public PersonBean getOld() {
            return old;
        }
    }

    public static class PersonBean {

        private String personName;
        private String jobType;
        private String licenseNo;
        private String IDCard;

        public String getPersonName() {
            return personName;
        }

        public String getJobType() {
            return jobType;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public String getIDCard() {
            return IDCard;
        }
    }
}
