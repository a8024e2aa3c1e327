/*
 * Holds one record made of text fields, integer ids and counters, and two loosely typed dates,
 * each exposed through a getter and setter that store or return the value unchanged. No field is
 * derived from another, so setting id leaves oldId untouched, and the reverse is also true.
 */
package com.brisaren.wxwp.model.bean.blogdetail;

public class LawDetail {

    private String comm;
    private String details;
    /**
     * id, status, version and oldId are ints that default to 0, so an unset id cannot be told
     * apart from a real id of 0.
     */
    private int id;
    private String issueInstitution;
    private String lawRegul;
    private String registerDept;
    private String registerPerson;
    private String sort;
    private int status;
    private int version;
    private int oldId;
    /**
     * dangerType is a String here, whereas WorkDetail keeps a field of the same name as an int, so
     * values cannot move between the two without conversion.
     */
    private String dangerType;
    /**
     * Both dates are typed Object, so any value is accepted and a caller must check its runtime
     * type before casting; each getter returns null until set.
     */
    private Object registerDate;
    private Object issueDate;

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIssueInstitution() {
        return issueInstitution;
    }

    public void setIssueInstitution(String issueInstitution) {
        this.issueInstitution = issueInstitution;
    }

    public String getLawRegul() {
        return lawRegul;
    }

    public void setLawRegul(String lawRegul) {
        this.lawRegul = lawRegul;
    }

    public String getRegisterDept() {
        return registerDept;
    }

    public void setRegisterDept(String registerDept) {
        this.registerDept = registerDept;
    }

    public String getRegisterPerson() {
        return registerPerson;
    }

    public void setRegisterPerson(String registerPerson) {
        this.registerPerson = registerPerson;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public String getDangerType() {
        return dangerType;
    }

    public void setDangerType(String dangerType) {
        this.dangerType = dangerType;
    }

    public Object getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(Object registerDate) {
        this.registerDate = registerDate;
    }

    public Object getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Object issueDate) {
        this.issueDate = issueDate;
    }
}
