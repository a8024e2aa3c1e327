/*
 * Holds one message's project and task details as a plain mutable bean. Each of its seventeen
 * private fields has exactly one getter and one setter, with no validation or derived values. So
 * whatever is set is returned unchanged, and unset fields keep Java defaults.
 */
package com.brisaren.wxwp.ui.activity.messagepush;

public class MessageProjectTypeModel {

    /**
     * The identifiers are longs and stay 0 until set, so 0 cannot be told apart from "no value" by
     * this class alone.
     */
    private long messageId;
    private long taskId;
    private long linkId;
    /**
     * linkType is a bare int with no constants or checks here; any value is accepted.
     */
    private int linkType;
    private long projectId;
    /**
     * Both timestamps are raw longs. No unit or time zone is applied in this class, and conversion
     * for display must happen elsewhere.
     */
    private long createTime;
    private long enterpriseId;
    private String taskName;
    private String projectName;
    private String enterpriseName;
    /**
     * These three are ints, unlike the name and material fields, which are Strings. They default
     * to 0 when absent.
     */
    private int technicalDirector;
    private int safety;
    private int bommer;
    /**
     * The String fields default to null, not empty, so callers that show them need their own null
     * handling.
     */
    private String detonator;
    private String explosive;
    private String area;
    private long finishTime;

    /**
     * The accessors are not in field order; adding a field means adding both a getter and a setter
     * by hand.
     */
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getExplosive() {
        return explosive;
    }

    public void setExplosive(String explosive) {
        this.explosive = explosive;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public String getDetonator() {
        return detonator;
    }

    public void setDetonator(String detonator) {
        this.detonator = detonator;
    }

    public int getTechnicalDirector() {
        return technicalDirector;
    }

    public void setTechnicalDirector(int technicalDirector) {
        this.technicalDirector = technicalDirector;
    }

    public int getBommer() {
        return bommer;
    }

    public void setBommer(int bommer) {
        this.bommer = bommer;
    }

    public long getLinkId() {
        return linkId;
    }

    public void setLinkId(long linkId) {
        this.linkId = linkId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSafety() {
        return safety;
    }

    public void setSafety(int safety) {
        this.safety = safety;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }
}
