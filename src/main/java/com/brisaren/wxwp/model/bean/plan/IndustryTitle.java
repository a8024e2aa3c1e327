/*
 * Stores eight values, including fullName and simpleName, through matching getters and setters
 * that neither validate nor derive anything. Every field starts at zero or null.
 */
package com.brisaren.wxwp.model.bean.plan;

public class IndustryTitle {

    private int deptType;
    private String fullName;
    private int id;
    /**
     * mid and pid are stored like any other int, and the class keeps no reference to another
     * instance and checks nothing against id.
     */
    private int mid;
    /**
     * order is only a stored value, and nothing here sorts by it or keeps it unique.
     */
    private int order;
    private int pid;
    private int region;
    private String simpleName;

    public int getDeptType() {
        return deptType;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public int getMid() {
        return mid;
    }

    public int getOrder() {
        return order;
    }

    public int getPid() {
        return pid;
    }

    public int getRegion() {
        return region;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setDeptType(int deptType) {
        this.deptType = deptType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }
}
