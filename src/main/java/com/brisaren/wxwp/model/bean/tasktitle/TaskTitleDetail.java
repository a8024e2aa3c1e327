/*
 * Plain data holder for one task-title record, storing names, ids, start and end times, a result
 * and TRAN_DEPT as named fields. Each getter and setter reads or writes its own field directly,
 * with no validation or conversion, so callers get back exactly what was set.
 */
package com.brisaren.wxwp.model.bean.tasktitle;

public class TaskTitleDetail {

    private String DEPT_NAME;
    /**
     * Boxed Long, so it stays null when never set, unlike MAIIN_TEAM_ID.
     */
    private Long ENT_ID;
    private String ENT_NAME;
    /**
     * Primitive int defaults to 0, so an unset value cannot be told apart from a real 0.
     */
    private int MAIIN_TEAM_ID;
    /**
     * Start and end times are kept as raw strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String TASK_END_TIME;
    private String TASK_RESULT;
    private String TASK_START_TIME;
    private String TASK_TITLE;
    private String TRAN_DEPT;

    public String getDEPT_NAME() {
        return DEPT_NAME;
    }

    public void setDEPT_NAME(String DEPT_NAME) {
        this.DEPT_NAME = DEPT_NAME;
    }

    public String getENT_NAME() {
        return ENT_NAME;
    }

    public void setENT_NAME(String ENT_NAME) {
        this.ENT_NAME = ENT_NAME;
    }

    public int getMAIIN_TEAM_ID() {
        return MAIIN_TEAM_ID;
    }

    public void setMAIIN_TEAM_ID(int MAIIN_TEAM_ID) {
        this.MAIIN_TEAM_ID = MAIIN_TEAM_ID;
    }

    public String getTASK_RESULT() {
        return TASK_RESULT;
    }

    public void setTASK_RESULT(String TASK_RESULT) {
        this.TASK_RESULT = TASK_RESULT;
    }

    public String getTASK_START_TIME() {
        return TASK_START_TIME;
    }

    public void setTASK_START_TIME(String TASK_START_TIME) {
        this.TASK_START_TIME = TASK_START_TIME;
    }

    public String getTASK_TITLE() {
        return TASK_TITLE;
    }

    public void setTASK_TITLE(String TASK_TITLE) {
        this.TASK_TITLE = TASK_TITLE;
    }

    public String getTRAN_DEPT() {
        return TRAN_DEPT;
    }

    public void setTRAN_DEPT(String TRAN_DEPT) {
        this.TRAN_DEPT = TRAN_DEPT;
    }

    public Long getENT_ID() {
        return ENT_ID;
    }

    public void setENT_ID(Long ENT_ID) {
        this.ENT_ID = ENT_ID;
    }

    public String getTASK_END_TIME() {
        return TASK_END_TIME;
    }

    public void setTASK_END_TIME(String TASK_END_TIME) {
        this.TASK_END_TIME = TASK_END_TIME;
    }
}
