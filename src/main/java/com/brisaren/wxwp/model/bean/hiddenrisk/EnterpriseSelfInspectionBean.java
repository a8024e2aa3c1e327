/*
 * Holds one record of twelve values, each behind a getter and a setter that only read or overwrite
 * a private field. There is no validation, derivation or link between fields, so the code that
 * fills the record decides what each value means.
 */
package com.brisaren.wxwp.model.bean.hiddenrisk;

public class EnterpriseSelfInspectionBean {
    /**
     * The String fields stay null until their setters run, since no constructor assigns them.
     */
    private String accountName;
    /**
     * The int fields start at zero until set, so an unset dangerType, hdType, isReport or status
     * reads the same as an explicit zero.
     */
    private int dangerType;
    private String enterpriseName;
    private int hdType;
    private int id;
    private int isReport;
    /**
     * limitTime and sentTime are kept as plain strings with no parsing or format check, so any
     * text a caller sets is returned unchanged.
     */
    private String limitTime;
    private String name;
    private int rn;
    private String sentTime;
    private int status;
    private int userId;

    public String getAccountName() {
        return accountName;
    }

    public int getDangerType() {
        return dangerType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getHdType() {
        return hdType;
    }

    public int getId() {
        return id;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getName() {
        return name;
    }

    public int getRn() {
        return rn;
    }

    public String getSentTime() {
        return sentTime;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsReport(int isReport) {
        this.isReport = isReport;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
