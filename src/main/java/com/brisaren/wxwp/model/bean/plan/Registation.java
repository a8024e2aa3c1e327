/*
 * Holds twelve values describing a task for one enterprise together with several counts, each
 * reachable through a plain getter and setter. The class derives nothing: the counts are stored as
 * set, not computed from one another.
 */
package com.brisaren.wxwp.model.bean.plan;

public class Registation {

    /**
     * agreeCount and disagreeCount are independent of allCount. For example, setting agreeCount to
     * 3 and disagreeCount to 2 leaves allCount at whatever was last set, or at zero.
     */
    private int agreeCount;
    /**
     * allC and allCount are two separate fields, so updating one does not change the other.
     */
    private int allC;
    private int allCount;
    private int disagreeCount;
    private String enterpriseName;
    private String taskCode;
    /**
     * taskEndTime and taskStartTime are strings stored without parsing, so no ordering between
     * them is enforced.
     */
    private String taskEndTime;
    private int taskId;
    private int taskMode;
    private String taskStartTime;
    /**
     * taskTitle and taskCode accept null or any text, since the setters copy their argument
     * straight in.
     */
    private String taskTitle;
    private int taskType;

    public int getAgreeCount() {
        return agreeCount;
    }

    public int getAllC() {
        return allC;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getDisagreeCount() {
        return disagreeCount;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTaskMode() {
        return taskMode;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public void setAllC(int allC) {
        this.allC = allC;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setDisagreeCount(int disagreeCount) {
        this.disagreeCount = disagreeCount;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
