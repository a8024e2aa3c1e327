/*
 * Models one page of a to-do list: a total, a page number and the rows of that page, where each
 * row is a TaskDetailBean. The outer class only holds these three values, and nothing relates
 * total to the size of rows. rows stays null until setRows is called, so callers should handle a
 * null list.
 */
package com.brisaren.wxwp.model.bean.check;

import java.util.List;

public class TodoListModel {

    /**
     * total and page both start at 0 and are stored as given, with no check that page is in range
     * for total.
     */
    private int total;
    private int page;
    private List<TaskDetailBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<TaskDetailBean> getRows() {
        return rows;
    }

    public void setRows(List<TaskDetailBean> rows) {
        this.rows = rows;
    }

    public static class TaskDetailBean {

        private Object a;
        private String dangerName;
        private String title;
        /**
         * The start and end times are kept as text, and nothing parses them or checks that the end
         * comes after the start.
         */
        private String taskStartTime;
        /**
         * tid and id are separate long identifiers that both default to 0, and the class never
         * compares them or derives one from the other.
         */
        private long tid;
        /**
         * isRandom and isUnion are ints while isme is a String, so tests on the first two need
         * number comparisons and tests on isme need string comparisons.
         */
        private int isRandom;
        private String isme;
        /**
         * dangerType is an int and dangerName is a String, and they are set independently, so the
         * name is not looked up from the type here.
         */
        private int dangerType;
        private int param;
        private int z;
        private long enterpriseId;
        private long id;
        private int rn;
        private String enterpriseName;
        private String zw;
        private String taskEndTime;
        /**
         * status is an int that defaults to 0, and no values for it are defined or checked here.
         */
        private int status;
        private Object m;
        private int isUnion;
        private String fullName;
        /**
         * teamUnit is typed Object, so whatever value is set is held as it is, and callers must
         * check its type before casting.
         */
        private Object teamUnit;

        public Object getA() {
            return a;
        }

        public void setA(Object a) {
            this.a = a;
        }

        public String getDangerName() {
            return dangerName;
        }

        public void setDangerName(String dangerName) {
            this.dangerName = dangerName;
        }

        public int getIsUnion() {
            return isUnion;
        }

        public void setIsUnion(int isUnion) {
            this.isUnion = isUnion;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getTeamUnit() {
            return teamUnit;
        }

        public void setTeamUnit(Object teamUnit) {
            this.teamUnit = teamUnit;
        }

        public Object getM() {
            return m;
        }

        public void setM(Object m) {
            this.m = m;
        }

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getTaskStartTime() {
            return taskStartTime;
        }

        public void setTaskStartTime(String taskStartTime) {
            this.taskStartTime = taskStartTime;
        }

        public int getIsRandom() {
            return isRandom;
        }

        public void setIsRandom(int isRandom) {
            this.isRandom = isRandom;
        }

        public String getIsme() {
            return isme;
        }

        public void setIsme(String isme) {
            this.isme = isme;
        }

        public int getDangerType() {
            return dangerType;
        }

        public void setDangerType(int dangerType) {
            this.dangerType = dangerType;
        }

        public int getParam() {
            return param;
        }

        public void setParam(int param) {
            this.param = param;
        }

        public int getZ() {
            return z;
        }

        public void setZ(int z) {
            this.z = z;
        }

        public long getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(long enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getRn() {
            return rn;
        }

        public void setRn(int rn) {
            this.rn = rn;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getZw() {
            return zw;
        }

        public void setZw(String zw) {
            this.zw = zw;
        }

        public String getTaskEndTime() {
            return taskEndTime;
        }

        public void setTaskEndTime(String taskEndTime) {
            this.taskEndTime = taskEndTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
