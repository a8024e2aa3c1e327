/*
 * Holds twelve values about a task and an enterprise, each with a getter and a setter that copy
 * the value into or out of a private field without checks. Nothing relates the fields to one
 * another, so, for example, taskStartTime is not compared with taskEndTime.
 */
package com.brisaren.wxwp.model.bean.plan;

public class Confirmed {

    private String enterpriseName;
    private String fullName;
    private int id;
    /**
     * status, taskMode and taskType are plain ints that default to zero, and the class gives them
     * no named values or range.
     */
    private int status;
    private String taskCode;
    /**
     * Both task times are strings stored as given, so their format is whatever the caller
     * supplies.
     */
    private String taskEndTime;
    private int taskId;
    private int taskMode;
    private String taskStartTime;
    private String taskTitle;
    private int taskType;
    private int attachBatchId;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskEndTime() {
        return taskEndTime;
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

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    /**
     * The attachBatchId accessors sit apart from the others but behave the same way: the setter
     * overwrites the field and the getter returns it.
     */
    public int getAttachBatchId() {
        return attachBatchId;
    }

    public void setAttachBatchId(int attachBatchId) {
        this.attachBatchId = attachBatchId;
    }

}
