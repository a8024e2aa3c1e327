/*
 * Holds one check result as plain mutable data: the outer object wraps a single body, and the
 * nested body carries counts, identifiers, text, coordinates and three lists of
 * CheckResultImageModel. No method computes anything. Each getter returns the stored field and
 * each setter replaces it, so values are only meaningful after something has filled them. Both
 * classes implement Serializable, so a whole result, body and lists included, can be written out
 * through Java serialization as one object graph.
 */
package com.brisaren.wxwp.ui.activity.mycheck.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes the body it holds, which works because the nested body
 * class is Serializable as well.
 */
public class CheckResultModel implements Serializable{

    /**
     * Null until setBody is called, so getBody returns null before that and callers must check it
     * before reading nested values.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested, so it needs no outer instance. Without Serializable here, serializing the
     * outer object would throw NotSerializableException whenever a body is set.
     */
    public static class BodyBean implements Serializable {

        /**
         * Primitive int fields in this body default to 0 when never set, so a getter returning 0
         * cannot tell a missing value from a real zero.
         */
        private int ALLNUM;
        private int CHECK_OBJECT_BATCHID;
        private String TASK_TITLE;
        /**
         * Typed as Object, so any value or null may be stored, and callers must test the runtime
         * type before casting.
         */
        private Object LAWER;
        private int IS_UNION;
        private String DEPT_NAME;
        private int TASK_ID;
        private int RN;
        private int IS_RANDOM;
        /**
         * LATITUDE and LONGITUDE are primitive doubles here and default to 0.0. In
         * CheckWriteaModel.TaskBean the same names are Object and may be null, so copying between
         * the two needs a conversion.
         */
        private double LATITUDE;
        private int TEST_STAFF_BATCHID;
        private int IS_HIDDEN;
        private int NOTINVOLVENUM;
        private String TASK_RESULT;
        private String TASK_END_TIME;
        /**
         * The batch IDs here are int, while CheckSummarizeModel stores them as String. An unset
         * PICTURE_BATCHID therefore reads as 0 here but as null there.
         */
        private int PICTURE_BATCHID;
        private int IS_BUILDORWAREHOUSE;
        private String ENT_NAME;
        private int DISSNUM;
        /**
         * Also typed as Object, so any value or null may be stored, and a cast must be guarded by
         * a type check.
         */
        private Object TEAM_UNIT;
        private String TASK_START_TIME;
        private int FULFILNUM;
        private double LONGITUDE;
        /**
         * Each list setter stores the caller's reference without copying, so later changes to that
         * list show through the getter. Serializing the body succeeds only if the list
         * implementation and every element in it are serializable.
         */
        private List<CheckResultImageModel> TESTSTAFFLIST;
        private List<CheckResultImageModel> PICTURELIST;
        private List<CheckResultImageModel> CHECKOBJECTLIST;
        private String MAVIN;
        private String JGMAVIN;
        /**
         * Stored as int here, whereas CheckWriteaModel.TaskBean keeps TASK_TYPE as a String, so
         * moving the value between them needs parsing or formatting.
         */
        private int TASK_TYPE;

        public int getALLNUM() {
            return ALLNUM;
        }

        public void setALLNUM(int ALLNUM) {
            this.ALLNUM = ALLNUM;
        }

        public int getCHECK_OBJECT_BATCHID() {
            return CHECK_OBJECT_BATCHID;
        }

        public void setCHECK_OBJECT_BATCHID(int CHECK_OBJECT_BATCHID) {
            this.CHECK_OBJECT_BATCHID = CHECK_OBJECT_BATCHID;
        }

        public String getTASK_TITLE() {
            return TASK_TITLE;
        }

        public void setTASK_TITLE(String TASK_TITLE) {
            this.TASK_TITLE = TASK_TITLE;
        }

        public Object getLAWER() {
            return LAWER;
        }

        public void setLAWER(Object LAWER) {
            this.LAWER = LAWER;
        }

        public int getIS_UNION() {
            return IS_UNION;
        }

        public void setIS_UNION(int IS_UNION) {
            this.IS_UNION = IS_UNION;
        }

        public String getDEPT_NAME() {
            return DEPT_NAME;
        }

        public void setDEPT_NAME(String DEPT_NAME) {
            this.DEPT_NAME = DEPT_NAME;
        }

        public int getTASK_ID() {
            return TASK_ID;
        }

        public void setTASK_ID(int TASK_ID) {
            this.TASK_ID = TASK_ID;
        }

        public int getRN() {
            return RN;
        }

        public void setRN(int RN) {
            this.RN = RN;
        }

        public int getIS_RANDOM() {
            return IS_RANDOM;
        }

        public void setIS_RANDOM(int IS_RANDOM) {
            this.IS_RANDOM = IS_RANDOM;
        }

        public double getLATITUDE() {
            return LATITUDE;
        }

        public void setLATITUDE(double LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public int getTEST_STAFF_BATCHID() {
            return TEST_STAFF_BATCHID;
        }

        public void setTEST_STAFF_BATCHID(int TEST_STAFF_BATCHID) {
            this.TEST_STAFF_BATCHID = TEST_STAFF_BATCHID;
        }

        public int getIS_HIDDEN() {
            return IS_HIDDEN;
        }

        public void setIS_HIDDEN(int IS_HIDDEN) {
            this.IS_HIDDEN = IS_HIDDEN;
        }

        public int getNOTINVOLVENUM() {
            return NOTINVOLVENUM;
        }

        public void setNOTINVOLVENUM(int NOTINVOLVENUM) {
            this.NOTINVOLVENUM = NOTINVOLVENUM;
        }

        public String getTASK_RESULT() {
            return TASK_RESULT;
        }

        public void setTASK_RESULT(String TASK_RESULT) {
            this.TASK_RESULT = TASK_RESULT;
        }

        public String getTASK_END_TIME() {
            return TASK_END_TIME;
        }

        public void setTASK_END_TIME(String TASK_END_TIME) {
            this.TASK_END_TIME = TASK_END_TIME;
        }

        public int getPICTURE_BATCHID() {
            return PICTURE_BATCHID;
        }

        public void setPICTURE_BATCHID(int PICTURE_BATCHID) {
            this.PICTURE_BATCHID = PICTURE_BATCHID;
        }

        public int getIS_BUILDORWAREHOUSE() {
            return IS_BUILDORWAREHOUSE;
        }

        public void setIS_BUILDORWAREHOUSE(int IS_BUILDORWAREHOUSE) {
            this.IS_BUILDORWAREHOUSE = IS_BUILDORWAREHOUSE;
        }

        public String getENT_NAME() {
            return ENT_NAME;
        }

        public void setENT_NAME(String ENT_NAME) {
            this.ENT_NAME = ENT_NAME;
        }

        public int getDISSNUM() {
            return DISSNUM;
        }

        public void setDISSNUM(int DISSNUM) {
            this.DISSNUM = DISSNUM;
        }

        public Object getTEAM_UNIT() {
            return TEAM_UNIT;
        }

        public void setTEAM_UNIT(Object TEAM_UNIT) {
            this.TEAM_UNIT = TEAM_UNIT;
        }

        public String getTASK_START_TIME() {
            return TASK_START_TIME;
        }

        public void setTASK_START_TIME(String TASK_START_TIME) {
            this.TASK_START_TIME = TASK_START_TIME;
        }

        public int getFULFILNUM() {
            return FULFILNUM;
        }

        public void setFULFILNUM(int FULFILNUM) {
            this.FULFILNUM = FULFILNUM;
        }

        public double getLONGITUDE() {
            return LONGITUDE;
        }

        public void setLONGITUDE(double LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        /**
         * Returns the stored list itself, or null when it was never set, so iterate only after a
         * null check.
         */
        public List<CheckResultImageModel> getTESTSTAFFLIST() {
            return TESTSTAFFLIST;
        }

        public void setTESTSTAFFLIST(List<CheckResultImageModel> TESTSTAFFLIST) {
            this.TESTSTAFFLIST = TESTSTAFFLIST;
        }

        public List<CheckResultImageModel> getPICTURELIST() {
            return PICTURELIST;
        }

        public void setPICTURELIST(List<CheckResultImageModel> PICTURELIST) {
            this.PICTURELIST = PICTURELIST;
        }

        public List<CheckResultImageModel> getCHECKOBJECTLIST() {
            return CHECKOBJECTLIST;
        }

        public void setCHECKOBJECTLIST(List<CheckResultImageModel> CHECKOBJECTLIST) {
            this.CHECKOBJECTLIST = CHECKOBJECTLIST;
        }

        public String getMAVIN() {
            return MAVIN;
        }

        public void setMAVIN(String MAVIN) {
            this.MAVIN = MAVIN;
        }

        public String getJGMAVIN() {
            return JGMAVIN;
        }

        public void setJGMAVIN(String JGMAVIN) {
            this.JGMAVIN = JGMAVIN;
        }

        public int getTASK_TYPE() {
            return TASK_TYPE;
        }

        public void setTASK_TYPE(int TASK_TYPE) {
            this.TASK_TYPE = TASK_TYPE;
        }


    }
}
