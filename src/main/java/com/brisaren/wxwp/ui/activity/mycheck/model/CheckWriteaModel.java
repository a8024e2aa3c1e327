/*
 * Carries the data for filling in a check: one task bean with header values and a list of row
 * beans. Each row holds text values, an int selection value and a list of CheckResultImageModel
 * attachments. None of these classes validates anything. Setters store the given references and
 * getters return them unchanged. All three classes implement Serializable, so the task, its rows
 * and their attachment lists serialize together as one graph, and the outer object starts with
 * both task and list null until they are set.
 */
package com.brisaren.wxwp.ui.activity.mycheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization of the whole graph succeeds only if the stored lists and every element in them are
 * serializable too.
 */
public class CheckWriteaModel implements Serializable{

    /**
     * Null until setTask is called, so getTask returns null before that.
     */
    private TaskBean task;
    /**
     * The setter keeps the caller's list reference, so adding or removing rows through either
     * reference changes what getList returns.
     */
    private List<ListBean> list;

    public TaskBean getTask() {
        return task;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created and serialized without an outer instance.
     */
    public static class TaskBean implements Serializable {

        /**
         * Int IDs and counts in this bean default to 0 when never set, so a 0 cannot be told apart
         * from a missing value.
         */
        private int CHECK_OBJECT_BATCHID;
        /**
         * LONGITUDE, LATITUDE, REMARK and TASK_RESULT are Object, so each may hold null or any
         * type. Callers must check the runtime type before casting, unlike the double coordinates
         * in CheckResultModel.BodyBean.
         */
        private Object LONGITUDE;
        private int NOTINVOLVENUM;
        private int MAIIN_TEAM_ID;
        private int DISSNUM;
        private int FULFILNUM;
        /**
         * A String here but an int in CheckResultModel.BodyBean, so values move between the two
         * only through parsing or formatting.
         */
        private String TASK_TYPE;
        private String USERNAME;
        private String CREATE_TIME;
        private Object REMARK;
        private String TASK_END_TIME;
        /**
         * A String here but an Object in CheckResultModel.BodyBean.
         */
        private String LAWER;
        private String TRAN_DEPT;
        private String TASK_TITLE;
        private String ENT_NAME;
        private String DEPT_NAME;
        private int ATTACH_BATCH_ID;
        private int PICTURE_BATCHID;
        private String TASK_START_TIME;
        private int ALLNUM;
        private String TASK_CODE;
        private int TEST_STAFF_BATCHID;
        private String TASK_MODE;
        private Object LATITUDE;
        /**
         * The only long field, so it can hold values beyond the int range. For example, 3000000000
         * fits here but is larger than the int maximum of 2147483647 used by the IDs beside it.
         */
        private long ENT_ID;
        private Object TASK_RESULT;
        /**
         * Wildcard lists let callers read elements only as Object, and nothing but null can be
         * added through a List<?> reference. The element type is fixed by whoever calls the
         * setter.
         */
        private List<?> TESTSTAFFLIST;
        private List<?> CHECKOBJECTLIST;
        private List<?> PICTURELIST;

        public String getDEPT_NAME() {
            return DEPT_NAME;
        }

        public void setDEPT_NAME(String DEPT_NAME) {
            this.DEPT_NAME = DEPT_NAME;
        }

        public int getCHECK_OBJECT_BATCHID() {
            return CHECK_OBJECT_BATCHID;
        }

        public void setCHECK_OBJECT_BATCHID(int CHECK_OBJECT_BATCHID) {
            this.CHECK_OBJECT_BATCHID = CHECK_OBJECT_BATCHID;
        }

        public Object getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(Object LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public int getNOTINVOLVENUM() {
            return NOTINVOLVENUM;
        }

        public void setNOTINVOLVENUM(int NOTINVOLVENUM) {
            this.NOTINVOLVENUM = NOTINVOLVENUM;
        }

        public int getMAIIN_TEAM_ID() {
            return MAIIN_TEAM_ID;
        }

        public void setMAIIN_TEAM_ID(int MAIIN_TEAM_ID) {
            this.MAIIN_TEAM_ID = MAIIN_TEAM_ID;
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

        public String getTASK_TYPE() {
            return TASK_TYPE;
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

        public Object getREMARK() {
            return REMARK;
        }

        public void setREMARK(Object REMARK) {
            this.REMARK = REMARK;
        }

        public String getTASK_END_TIME() {
            return TASK_END_TIME;
        }

        public void setTASK_END_TIME(String TASK_END_TIME) {
            this.TASK_END_TIME = TASK_END_TIME;
        }

        public String getLAWER() {
            return LAWER;
        }

        public void setLAWER(String LAWER) {
            this.LAWER = LAWER;
        }

        public String getTRAN_DEPT() {
            return TRAN_DEPT;
        }

        public void setTRAN_DEPT(String TRAN_DEPT) {
            this.TRAN_DEPT = TRAN_DEPT;
        }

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

        public int getATTACH_BATCH_ID() {
            return ATTACH_BATCH_ID;
        }

        public void setATTACH_BATCH_ID(int ATTACH_BATCH_ID) {
            this.ATTACH_BATCH_ID = ATTACH_BATCH_ID;
        }

        public int getPICTURE_BATCHID() {
            return PICTURE_BATCHID;
        }

        public void setPICTURE_BATCHID(int PICTURE_BATCHID) {
            this.PICTURE_BATCHID = PICTURE_BATCHID;
        }

        public String getTASK_START_TIME() {
            return TASK_START_TIME;
        }

        public void setTASK_START_TIME(String TASK_START_TIME) {
            this.TASK_START_TIME = TASK_START_TIME;
        }

        public int getALLNUM() {
            return ALLNUM;
        }

        public void setALLNUM(int ALLNUM) {
            this.ALLNUM = ALLNUM;
        }

        public String getTASK_CODE() {
            return TASK_CODE;
        }

        public void setTASK_CODE(String TASK_CODE) {
            this.TASK_CODE = TASK_CODE;
        }

        public int getTEST_STAFF_BATCHID() {
            return TEST_STAFF_BATCHID;
        }

        public void setTEST_STAFF_BATCHID(int TEST_STAFF_BATCHID) {
            this.TEST_STAFF_BATCHID = TEST_STAFF_BATCHID;
        }

        public String getTASK_MODE() {
            return TASK_MODE;
        }

        public void setTASK_MODE(String TASK_MODE) {
            this.TASK_MODE = TASK_MODE;
        }

        public Object getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(Object LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public long getENT_ID() {
            return ENT_ID;
        }

        public void setENT_ID(long ENT_ID) {
            this.ENT_ID = ENT_ID;
        }

        public Object getTASK_RESULT() {
            return TASK_RESULT;
        }

        public void setTASK_RESULT(Object TASK_RESULT) {
            this.TASK_RESULT = TASK_RESULT;
        }

        /**
         * Returns the stored list itself or null. Each element needs a type check and cast before
         * use.
         */
        public List<?> getTESTSTAFFLIST() {
            return TESTSTAFFLIST;
        }

        public void setTESTSTAFFLIST(List<?> TESTSTAFFLIST) {
            this.TESTSTAFFLIST = TESTSTAFFLIST;
        }

        public List<?> getCHECKOBJECTLIST() {
            return CHECKOBJECTLIST;
        }

        public void setCHECKOBJECTLIST(List<?> CHECKOBJECTLIST) {
            this.CHECKOBJECTLIST = CHECKOBJECTLIST;
        }

        public List<?> getPICTURELIST() {
            return PICTURELIST;
        }

        public void setPICTURELIST(List<?> PICTURELIST) {
            this.PICTURELIST = PICTURELIST;
        }
    }

    /**
     * One row of the list. It is static and Serializable, so rows serialize together with the
     * outer object.
     */
    public static class ListBean implements Serializable {

        private String BATCHID;
        private String INSID;
        private String CONTENT;
        private String ISATT;
        private String ROWID;
        private String CHECKBASED;
        private String PUNISH;
        private String RESULTSEC;
        private String ROWRESULT;
        /**
         * The only primitive field in the row, so it reads 0 when never set, while the String
         * fields read null.
         */
        private int SELECT;
        /**
         * Typed attachment list, unlike the wildcard lists in TaskBean, so elements come back as
         * CheckResultImageModel without a cast. It is null until set.
         */
        private List<CheckResultImageModel> ATTLIST;


        public int getSELECT() {
            return SELECT;
        }

        public void setSELECT(int SELECT) {
            this.SELECT = SELECT;
        }

        public String getPUNISH() {
            return PUNISH;
        }

        public void setPUNISH(String PUNISH) {
            this.PUNISH = PUNISH;
        }

        public String getROWRESULT() {
            return ROWRESULT;
        }

        public void setROWRESULT(String ROWRESULT) {
            this.ROWRESULT = ROWRESULT;
        }


        public String getRESULTSEC() {
            return RESULTSEC;
        }

        public void setRESULTSEC(String RESULTSEC) {
            this.RESULTSEC = RESULTSEC;
        }

        public String getBATCHID() {
            return BATCHID;
        }

        public void setBATCHID(String BATCHID) {
            this.BATCHID = BATCHID;
        }

        public String getINSID() {
            return INSID;
        }

        public void setINSID(String INSID) {
            this.INSID = INSID;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getISATT() {
            return ISATT;
        }

        public void setISATT(String ISATT) {
            this.ISATT = ISATT;
        }

        public String getROWID() {
            return ROWID;
        }

        public void setROWID(String ROWID) {
            this.ROWID = ROWID;
        }

        public String getCHECKBASED() {
            return CHECKBASED;
        }

        public void setCHECKBASED(String CHECKBASED) {
            this.CHECKBASED = CHECKBASED;
        }

        /**
         * Returns the stored list, not a copy, so edits made through it change this row.
         */
        public List<CheckResultImageModel> getATTLIST() {
            return ATTLIST;
        }

        public void setATTLIST(List<CheckResultImageModel> ATTLIST) {
            this.ATTLIST = ATTLIST;
        }
    }
}
