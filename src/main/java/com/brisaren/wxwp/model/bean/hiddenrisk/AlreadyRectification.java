package com.brisaren.wxwp.model.bean.hiddenrisk;

public class AlreadyRectification {

    private int id;
    private String planName;
    private String enterpriseName;
    private String limitTime;
    private String fullName;
    private String existProblem;
    private String rectityRequest;
    private String sentDept;
    private String dangerName;
    private String sentTime;

    public int getId() {
        return id;
    }

    public String getPlanName() {
        return planName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getFullName() {
        return fullName;
    }

    public String getExistProblem() {
        return existProblem;
    }

    public String getRectityRequest() {
        return rectityRequest;
    }

    public String getSentDept() {
        return sentDept;
    }

    public String getDangerName() {
        return dangerName;
    }

    public String getSentTime() {
        return sentTime;
    }
}
