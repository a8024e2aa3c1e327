/*
 * Holds one record with title, contents and comment text, registration fields, int counters and
 * two Object-typed dates, all read and written through getters and setters that do no checks.
 */
package com.brisaren.wxwp.model.bean.blogdetail;

public class WorkDetail {

    /**
     * attachBatchId is a plain int, 0 until set; this class keeps only the number.
     */
    private int attachBatchId;
    private String comm;
    private String contents;
    /**
     * dangerType is an int here, while LawDetail and Standard hold a field of the same name as a
     * String.
     */
    private int dangerType;
    private int id;
    /**
     * issueDate and regDate are typed Object and accept values of any type; a caller must check
     * the type before casting, and both are null until set.
     */
    private Object issueDate;
    private Object regDate;
    private String regDept;
    private String regPers;
    /**
     * status and version are ints with no named values in this class; both start at 0.
     */
    private int status;
    private String title;
    private int version;

    public int getAttachBatchId() {
        return attachBatchId;
    }

    public void setAttachBatchId(int attachBatchId) {
        this.attachBatchId = attachBatchId;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegDept() {
        return regDept;
    }

    public void setRegDept(String regDept) {
        this.regDept = regDept;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Object getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Object issueDate) {
        this.issueDate = issueDate;
    }
}
