/*
 * Plain getter/setter holder for an update-check response: a code string, a desc string and one
 * nested RowBean; it declares Serializable but has no other behaviour.
 */
package com.brisaren.wxwp.service;

import java.io.Serializable;

public class UpdateAPKBean implements Serializable {

    private String code;
    private RowBean row;
    private String desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RowBean getRow() {
        return row;
    }

    public void setRow(RowBean row) {
        this.row = row;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Nested holder for the row part: appDownload, an int isUpgrade, dispatchValue and version,
     * each with a plain accessor pair and no checks.
     */
    public static class RowBean {

        private String appDownload;
        /**
         * It is stored as an int, so an absent value reads as 0.
         */
        private int isUpgrade;
        private String dispatchValue;
        private String version;

        public String getAppDownload() {
            return appDownload;
        }

        public void setAppDownload(String appDownload) {
            this.appDownload = appDownload;
        }

        public int getIsUpgrade() {
            return isUpgrade;
        }

        public void setIsUpgrade(int isUpgrade) {
            this.isUpgrade = isUpgrade;
        }

        public String getDispatchValue() {
            return dispatchValue;
        }

        public void setDispatchValue(String dispatchValue) {
            this.dispatchValue = dispatchValue;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
