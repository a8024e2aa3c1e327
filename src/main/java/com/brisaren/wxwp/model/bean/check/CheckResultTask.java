/*
 * Describes one check task and its result by adding fields to those of TaskTitleDetail: creation
 * data, four counts, a position, and three lists, each paired with a batch identifier. Each field
 * declared here is a plain field with accessors, and no method computes one value from another.
 * Keeping the pairs and the counts consistent is left to whoever fills the object.
 */
package com.brisaren.wxwp.model.bean.check;

import com.brisaren.wxwp.model.bean.tasktitle.TaskTitleDetail;

import java.util.List;

public class CheckResultTask extends TaskTitleDetail{
    /**
     * The long fields default to 0 and the List fields default to null, so an object that was
     * never fully filled returns 0 or null rather than failing.
     */
    private long ATTACH_BATCH_ID;
    private String CREATE_TIME;
    private String TASK_CODE;
    private String REMARK;
    private String TASK_MODE;
    private String LAWER;
    /**
     * ALLNUM, DISSNUM, FULFILNUM and NOTINVOLVENUM are set one by one and never compared, so this
     * class keeps no relation between them.
     */
    private int ALLNUM;
    private int DISSNUM;
    private int FULFILNUM;
    /**
     * Latitude and longitude are held as strings, so any numeric use must parse them, and a null
     * or malformed value only shows up at that point.
     */
    private String LATITUDE;
    private String LONGITUDE;
    private int NOTINVOLVENUM;
    /**
     * Each list is typed List<Object>, so its elements come back untyped and need a type check
     * before casting. A list and its batch id are set separately, and setting one never updates
     * the other.
     */
    private List<Object> PICTURELIST;
    private long PICTURE_BATCHID;
    private List<Object> TESTSTAFFLIST;
    private long TEST_STAFF_BATCHID;
    /**
     * The check object list follows the same pairing as the picture list: CHECK_OBJECT_BATCHID is
     * kept beside it but is not derived from it.
     */
    private List<Object> CHECKOBJECTLIST;
    private long CHECK_OBJECT_BATCHID;

    public long getATTACH_BATCH_ID() {
        return ATTACH_BATCH_ID;
    }

    public void setATTACH_BATCH_ID() {
        this.ATTACH_BATCH_ID = ATTACH_BATCH_ID;
    }

    public void setATTACH_BATCH_ID(long ATTACH_BATCH_ID) {
        this.ATTACH_BATCH_ID = ATTACH_BATCH_ID;
    }

    /**
     * These fields are declared after the first accessors but are still ordinary instance fields,
     * and they default to null like the other strings.
     */
    private String TASK_TYPE;
    private String USERNAME;

    public String getTASK_TYPE() {
        return TASK_TYPE;
    }

    public void setTASK_TYPE() {
        this.TASK_TYPE = TASK_TYPE;
    }

    public void setTASK_TYPE(String TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }

    public String getUSERNAME() {
        return USERNAME;
    }

    public void setUSERNAME(String USERNAME) {
        this.USERNAME = USERNAME;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getTASK_CODE() {
        return TASK_CODE;
    }

    public void setTASK_CODE(String TASK_CODE) {
        this.TASK_CODE = TASK_CODE;
    }

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK() {
        this.REMARK = REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getTASK_MODE() {
        return TASK_MODE;
    }

    public void setTASK_MODE(String TASK_MODE) {
        this.TASK_MODE = TASK_MODE;
    }

    public String getLAWER() {
        return LAWER;
    }

    public void setLAWER(String LAWER) {
        this.LAWER = LAWER;
    }

    public int getALLNUM() {
        return ALLNUM;
    }

    public void setALLNUM(int ALLNUM) {
        this.ALLNUM = ALLNUM;
    }

    public int getDISSNUM() {
        return DISSNUM;
    }

    public void setDISSNUM(int DISSNUM) {
        this.DISSNUM = DISSNUM;
    }

    public int getFULFILNUM() {
        return FULFILNUM;
    }

    public void setFULFILNUM(int FULFILNUM) {
        this.FULFILNUM = FULFILNUM;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    public int getNOTINVOLVENUM() {
        return NOTINVOLVENUM;
    }

    public void setNOTINVOLVENUM(int NOTINVOLVENUM) {
        this.NOTINVOLVENUM = NOTINVOLVENUM;
    }

    public List<Object> getPICTURELIST() {
        return PICTURELIST;
    }

    public void setPICTURELIST(List<Object> PICTURELIST) {
        this.PICTURELIST = PICTURELIST;
    }

    public long getPICTURE_BATCHID() {
        return PICTURE_BATCHID;
    }

    public void setPICTURE_BATCHID(long PICTURE_BATCHID) {
        this.PICTURE_BATCHID = PICTURE_BATCHID;
    }

    public List<Object> getTESTSTAFFLIST() {
        return TESTSTAFFLIST;
    }

    public void setTESTSTAFFLIST(List<Object> TESTSTAFFLIST) {
        this.TESTSTAFFLIST = TESTSTAFFLIST;
    }

    public long getTEST_STAFF_BATCHID() {
        return TEST_STAFF_BATCHID;
    }

    public void setTEST_STAFF_BATCHID(long TEST_STAFF_BATCHID) {
        this.TEST_STAFF_BATCHID = TEST_STAFF_BATCHID;
    }

    public List<Object> getCHECKOBJECTLIST() {
        return CHECKOBJECTLIST;
    }

    public void setCHECKOBJECTLIST(List<Object> CHECKOBJECTLIST) {
        this.CHECKOBJECTLIST = CHECKOBJECTLIST;
    }

    public long getCHECK_OBJECT_BATCHID() {
        return CHECK_OBJECT_BATCHID;
    }

    public void setCHECK_OBJECT_BATCHID(long CHECK_OBJECT_BATCHID) {
        this.CHECK_OBJECT_BATCHID = CHECK_OBJECT_BATCHID;
    }
}
