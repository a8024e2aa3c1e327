/*
 * Holds one record of strings, an id, two int counters and an Object-typed registration date, with
 * getters and setters that store and return values unchanged. StandardDetail wraps one of these
 * under consStdInfo.
 */
package com.brisaren.wxwp.model.bean.blogdetail;

public class Standard {

    private String consProj;
    private String consReq;
    private String consStd;
    private String consStdSort;
    /**
     * dangerType is a String here, matching LawDetail but not WorkDetail, which holds it as an
     * int.
     */
    private String dangerType;
    /**
     * id, status and version default to 0 when never set.
     */
    private int id;
    private String regOrg;
    private String regPers;
    private int status;
    private String std;
    private int version;
    /**
     * regDate is an Object, so its getter returns whatever was stored, of any type, and callers
     * must check the type before treating it as a date.
     */
    private Object regDate;

    public String getConsProj() {
        return consProj;
    }

    public void setConsProj(String consProj) {
        this.consProj = consProj;
    }

    public String getConsReq() {
        return consReq;
    }

    public void setConsReq(String consReq) {
        this.consReq = consReq;
    }

    public String getConsStd() {
        return consStd;
    }

    public void setConsStd(String consStd) {
        this.consStd = consStd;
    }

    public String getConsStdSort() {
        return consStdSort;
    }

    public void setConsStdSort(String consStdSort) {
        this.consStdSort = consStdSort;
    }

    public String getDangerType() {
        return dangerType;
    }

    public void setDangerType(String dangerType) {
        this.dangerType = dangerType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public void setRegOrg(String regOrg) {
        this.regOrg = regOrg;
    }

    public String getRegPers() {
        return regPers;
    }

    public void setRegPers(String regPers) {
        this.regPers = regPers;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Object getRegDate() {
        return regDate;
    }

    public void setRegDate(Object regDate) {
        this.regDate = regDate;
    }
}
