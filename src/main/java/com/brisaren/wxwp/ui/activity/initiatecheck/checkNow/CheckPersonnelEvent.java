/*
 * Plain carrier for one selected staff member: display name, id, department name and department
 * id, tagged with a type code. The five-argument constructor fills every field, while the
 * type-only constructor leaves all four strings null, so readers must allow for null when only the
 * type was given.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.checkNow;

public class CheckPersonnelEvent {
    private String selectedLawer;
    private String lawerDeptId;
    private String lawerId;
    private String lawerDept;
    private int type;//1仓库 2安检 3援助

    public String getSelectedLawer() {
        return selectedLawer;
    }

    public void setSelectedLawer(String selectedLawer) {
        this.selectedLawer = selectedLawer;
    }

    public String getLawerDeptId() {
        return lawerDeptId;
    }

    public void setLawerDeptId(String lawerDeptId) {
        this.lawerDeptId = lawerDeptId;
    }

    public String getLawerId() {
        return lawerId;
    }

    public void setLawerId(String lawerId) {
        this.lawerId = lawerId;
    }

    public String getLawerDept() {
        return lawerDept;
    }

    public void setLawerDept(String lawerDept) {
        this.lawerDept = lawerDept;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Arguments come in the order name, department id, id, department name, which differs from the
     * getter order, so callers must match it exactly.
     */
    public CheckPersonnelEvent(String selectedLawer, String lawerDeptId, String lawerId, String lawerDept, int type) {
        this.lawerDeptId = lawerDeptId;
        this.lawerId = lawerId;
        this.selectedLawer = selectedLawer;
        this.lawerDept = lawerDept;
        this.type = type;
    }

    public CheckPersonnelEvent(int type) {
        this.type = type;
    }
}
