package com.brisaren.wxwp.ui.activity.enterlinkinfo.model;

import java.io.Serializable;

public class Cert implements Serializable {

    private int category;
    private String certNo;
    private String endDate;
    private String licenseId;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
}
