/*
 * Holds twenty-three values about a task, its counts and its enterprise, each behind a getter and
 * a setter that store and return a private field without checks. Several fields are alike in name
 * but are stored separately, so callers must set and read the exact spelling they mean.
 */
package com.brisaren.wxwp.model.bean.plan;

public class StayReply {

    /**
     * As in the other task records, agreeCount and disagreeCount are not summed or checked against
     * allCount.
     */
    private int agreeCount;
    private int allCount;
    private int attachBatchId;
    /**
     * checkNames is a single string, and the class does not split or join it.
     */
    private String checkNames;
    private String createTime;
    /**
     * createUserId is a long, but setCreateUserId takes an int. Values written through the setter
     * are widened and stay within int range, even though getCreateUserId returns a long.
     */
    private long createUserId;
    private int dangerType;
    private int disagreeCount;
    /**
     * enterprisename here and enterpriseName further down are two distinct fields with their own
     * accessors. setEnterprisename("A") leaves getEnterpriseName() returning null until
     * setEnterpriseName is called.
     */
    private String enterprisename;
    private String fullname;
    private int isUnion;
    private int maiinTeamId;
    private int platformType;
    /**
     * status, isUnion, platformType, dangerType and israndom are ints with no named values, and
     * they read zero until set.
     */
    private int status;
    private String taskCode;
    /**
     * The start and end times, like createTime, are strings returned exactly as set.
     */
    private String taskEndTime;
    private int taskId;
    private int taskMode;
    private String taskStartTime;
    private String taskTitle;
    private int taskType;
    /**
     * israndom is declared after the task fields and its accessors come first in the class, but it
     * is an ordinary int field like the rest.
     */
    private int israndom;
    /**
     * This field is separate from enterprisename above, and the getter and setter at the end of
     * the class read and write only this field.
     */
    private String enterpriseName;

    public int getIsrandom() {
        return israndom;
    }

    public void setIsrandom(int israndom) {
        this.israndom = israndom;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getAttachBatchId() {
        return attachBatchId;
    }

    public String getCheckNames() {
        return checkNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDangerType() {
        return dangerType;
    }

    public int getDisagreeCount() {
        return disagreeCount;
    }

    public String getEnterprisename() {
        return enterprisename;
    }

    public String getFullname() {
        return fullname;
    }

    public int getIsUnion() {
        return isUnion;
    }

    public int getMaiinTeamId() {
        return maiinTeamId;
    }

    public int getPlatformType() {
        return platformType;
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

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setAttachBatchId(int attachBatchId) {
        this.attachBatchId = attachBatchId;
    }

    public void setCheckNames(String checkNames) {
        this.checkNames = checkNames;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public void setDisagreeCount(int disagreeCount) {
        this.disagreeCount = disagreeCount;
    }

    public void setEnterprisename(String enterprisename) {
        this.enterprisename = enterprisename;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public void setMaiinTeamId(int maiinTeamId) {
        this.maiinTeamId = maiinTeamId;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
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

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
