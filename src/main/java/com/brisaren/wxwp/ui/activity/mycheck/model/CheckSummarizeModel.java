/*
 * Holds summary text for one check as plain String fields, each with a getter and setter and no
 * other logic. Every field, batch IDs included, is a String, so an unset value reads as null
 * rather than 0. Filling it from the int batch IDs of CheckResultModel.BodyBean needs a
 * conversion. For example, String.valueOf on an unset int ID gives the text "0", not null.
 */
package com.brisaren.wxwp.ui.activity.mycheck.model;

import java.io.Serializable;

/**
 * Only String fields are held, so Java serialization of an instance needs nothing further.
 */
public class CheckSummarizeModel implements Serializable {

    private String TASK_TITLE;
    private String ENT_NAME;
    private String DEPT_NAME;
    private String TASK_START_TIME;
    private String TASK_END_TIME;
    private String PICTURE_BATCHID;//上传照片保存的批次ID
    /**
     * Stored as String, unlike the int batch IDs in CheckResultModel.BodyBean and
     * CheckWriteaModel.TaskBean.
     */
    private String CHECK_OBJECT_BATCHID;
    private String TEST_STAFF_BATCHID;

    public String getTASK_TITLE() {
        return TASK_TITLE;
    }

    public void setTASK_TITLE(String TASK_TITLE) {
        this.TASK_TITLE = TASK_TITLE;
    }

    public String getENT_NAME() {
        return ENT_NAME;
    }

    public void setENT_NAME(String ENT_NAME) {
        this.ENT_NAME = ENT_NAME;
    }

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getTASK_START_TIME() {
        return TASK_START_TIME;
    }

    public void setTASK_START_TIME(String TASK_START_TIME) {
        this.TASK_START_TIME = TASK_START_TIME;
    }

    public String getTASK_END_TIME() {
        return TASK_END_TIME;
    }

    public void setTASK_END_TIME(String TASK_END_TIME) {
        this.TASK_END_TIME = TASK_END_TIME;
    }

    public String getPICTURE_BATCHID() {
        return PICTURE_BATCHID;
    }

    public void setPICTURE_BATCHID(String PICTURE_BATCHID) {
        this.PICTURE_BATCHID = PICTURE_BATCHID;
    }

    public String getCHECK_OBJECT_BATCHID() {
        return CHECK_OBJECT_BATCHID;
    }

    public void setCHECK_OBJECT_BATCHID(String CHECK_OBJECT_BATCHID) {
        this.CHECK_OBJECT_BATCHID = CHECK_OBJECT_BATCHID;
    }

    public String getTEST_STAFF_BATCHID() {
        return TEST_STAFF_BATCHID;
    }

    public void setTEST_STAFF_BATCHID(String TEST_STAFF_BATCHID) {
        this.TEST_STAFF_BATCHID = TEST_STAFF_BATCHID;
    }
}
