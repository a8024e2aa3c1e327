/*
 * Plain data holder for scanned code entries tied to a task and locale, with box, case and sample
 * code lists beside String position and status fields. Its accessors set and return fields as
 * given. Unlike the other beans here, it is not Serializable.
 */
package com.brisaren.wxwp.mbzs.bean;

import java.util.List;

public class CodeEnter {
    private List<BoxEnter> boxEnters;
    private List<CaseEnter> caseEnters;
    private List<String> sampleCode;
    private String position;
    /**
     * status is a String here, so any numeric check must parse it first.
     */
    private String status;
    private String taskId;
    private String localeId;
    private String fjposition;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public List<String> getSampleCode() {
        return sampleCode;
    }

    public void setSampleCode(List<String> sampleCode) {
        this.sampleCode = sampleCode;
    }

    /**
     * The list getters hand back the stored list, not a copy.
     */
    public List<CaseEnter> getCaseEnters() {
        return caseEnters;
    }

    public void setCaseEnters(List<CaseEnter> caseEnters) {
        this.caseEnters = caseEnters;
    }

    public List<BoxEnter> getBoxEnters() {
        return boxEnters;
    }

    public void setBoxEnters(List<BoxEnter> boxEnters) {
        this.boxEnters = boxEnters;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFjposition() {
        return fjposition;
    }

    public void setFjposition(String fjposition) {
        this.fjposition = fjposition;
    }


}
