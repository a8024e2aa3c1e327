/*
 * Bag of search criteria: enterprise name and role, a start and end date, an area, IssueOffice and
 * LicenseNo. Because it is Serializable, the whole set of criteria can travel as one object. The
 * accessors store values without any checks.
 */
package com.brisaren.wxwp.model.item;

import java.io.Serializable;

public class SearchItem implements Serializable {
    private String enterpriseName;
    /**
     * An int, so it reads 0 when unset; nothing here limits which values are allowed.
     */
    private int enterpriseRole;
    /**
     * Dates are plain strings; no format is enforced, and start is not checked against end.
     */
    private String startDate;
    private String endDate;

    private String area;
    private String IssueOffice;
    private String LicenseNo;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getEnterpriseRole() {
        return enterpriseRole;
    }

    public void setEnterpriseRole(int enterpriseRole) {
        this.enterpriseRole = enterpriseRole;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIssueOffice() {
        return IssueOffice;
    }

    /**
     * The parameter differs from the field only in case, so the bare-name assignment writes the
     * field without needing this.
     */
    public void setIssueOffice(String issueOffice) {
        IssueOffice = issueOffice;
    }

    public String getLicenseNo() {
        return LicenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        LicenseNo = licenseNo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
