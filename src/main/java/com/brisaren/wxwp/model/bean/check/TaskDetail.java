/*
 * Holds one row of a task's details, with its content, result, identifiers and attachment data, as
 * plain fields and accessors.
 */
package com.brisaren.wxwp.model.bean.check;

import java.util.List;

public class TaskDetail {
    /**
     * BATCHID : 整个任务的BATCHID ，如果没有为空""
     * ISATT : 是否是有附件 1 有 0没有
     */
    private List<Object> ATTLIST;
    /**
     * BATCHID is a String, unlike the long batch identifiers in CheckResultTask, which is why the
     * empty-string value the note above mentions can be stored.
     */
    private String BATCHID;
    private String CONTENT;
    private String INSID;
    /**
     * ISATT is text, not a number, so a test for an attachment must compare it against the string
     * "1". Nothing here keeps it in step with ATTLIST.
     */
    private String ISATT;
    private String RESULTSEC;
    private String ROWID;
    private String ROWRESULT;

    public List<Object> getATTLIST() {
        return ATTLIST;
    }

    public void setATTLIST(List<Object> ATTLIST) {
        this.ATTLIST = ATTLIST;
    }

    public String getBATCHID() {
        return BATCHID;
    }

    public void setBATCHID(String BATCHID) {
        this.BATCHID = BATCHID;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getINSID() {
        return INSID;
    }

    public void setINSID(String INSID) {
        this.INSID = INSID;
    }

    public String getISATT() {
        return ISATT;
    }

    public void setISATT(String ISATT) {
        this.ISATT = ISATT;
    }

    public String getRESULTSEC() {
        return RESULTSEC;
    }

    public void setRESULTSEC(String RESULTSEC) {
        this.RESULTSEC = RESULTSEC;
    }

    public String getROWID() {
        return ROWID;
    }

    public void setROWID(String ROWID) {
        this.ROWID = ROWID;
    }

    public String getROWRESULT() {
        return ROWRESULT;
    }

    public void setROWRESULT(String ROWRESULT) {
        this.ROWRESULT = ROWRESULT;
    }
}
