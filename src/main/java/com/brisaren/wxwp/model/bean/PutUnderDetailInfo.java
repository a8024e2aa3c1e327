/*
 * Detail record for one case: enterprise name, problem text, treatment, danger and inspection
 * types, status, and the ids and display names of the leading department, managing department and
 * user, team, task and transfer. Every field is plain storage with one getter and one setter and
 * no checks. Unset ints read 0, and unset strings and objects read null.
 */
package com.brisaren.wxwp.model.bean;

public class PutUnderDetailInfo {

    private String breakAccount;
    /**
     * Only a code is kept here, with no name, unlike the inspection type, which keeps both an id
     * and a name.
     */
    private int dangerType;
    private int endId;
    private String entName;
    private int id;
    /**
     * Typed Object, so it holds whatever value the filler gave, or null; readers must check the
     * actual type before casting.
     */
    private Object inspectTime;
    private int inspectType;
    private String inspectTypeName;
    private int leadDepartId;
    /**
     * Ids and display names come in pairs (leadDepart, mgtDepart, team, inspectType), and setting
     * one side never updates the other.
     */
    private String leadDepartIdName;
    private String manager;
    private int mgtDepartId;
    private String mgtDepartIdName;
    private int mgtUserId;
    private int plamformType;
    private String problem;
    /**
     * Untyped Object like inspectTime, with the same need to check the type before use.
     */
    private Object reportTime;
    private int status;
    private int taskId;
    private int teamId;
    private String teamIdName;
    /**
     * transferId and transferList are independent of each other, and transferList is an untyped
     * Object as well.
     */
    private int transferId;
    private Object transferList;
    private String treatment;
    /**
     * Kept apart from mgtDepartIdName; nothing here links the two strings.
     */
    private String mgtDepartNames;
    /**
     * A long, like Databean's field of the same name, while every other id in this class is an
     * int.
     */
    private long attachBatchId;

    public String getBreakAccount() {
        return breakAccount;
    }

    public void setBreakAccount(String breakAccount) {
        this.breakAccount = breakAccount;
    }

    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public int getEndId() {
        return endId;
    }

    public void setEndId(int endId) {
        this.endId = endId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(Object inspectTime) {
        this.inspectTime = inspectTime;
    }

    public int getInspectType() {
        return inspectType;
    }

    public void setInspectType(int inspectType) {
        this.inspectType = inspectType;
    }

    public String getInspectTypeName() {
        return inspectTypeName;
    }

    public void setInspectTypeName(String inspectTypeName) {
        this.inspectTypeName = inspectTypeName;
    }

    public int getLeadDepartId() {
        return leadDepartId;
    }

    public void setLeadDepartId(int leadDepartId) {
        this.leadDepartId = leadDepartId;
    }

    public String getLeadDepartIdName() {
        return leadDepartIdName;
    }

    public void setLeadDepartIdName(String leadDepartIdName) {
        this.leadDepartIdName = leadDepartIdName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public int getMgtDepartId() {
        return mgtDepartId;
    }

    public void setMgtDepartId(int mgtDepartId) {
        this.mgtDepartId = mgtDepartId;
    }

    public String getMgtDepartIdName() {
        return mgtDepartIdName;
    }

    public void setMgtDepartIdName(String mgtDepartIdName) {
        this.mgtDepartIdName = mgtDepartIdName;
    }

    public int getMgtUserId() {
        return mgtUserId;
    }

    public void setMgtUserId(int mgtUserId) {
        this.mgtUserId = mgtUserId;
    }

    public int getPlamformType() {
        return plamformType;
    }

    public void setPlamformType(int plamformType) {
        this.plamformType = plamformType;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public Object getReportTime() {
        return reportTime;
    }

    public void setReportTime(Object reportTime) {
        this.reportTime = reportTime;
    }

    /**
     * A bare int; this class keeps no mapping of its values to meanings.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamIdName() {
        return teamIdName;
    }

    public void setTeamIdName(String teamIdName) {
        this.teamIdName = teamIdName;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public Object getTransferList() {
        return transferList;
    }

    public void setTransferList(Object transferList) {
        this.transferList = transferList;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getMgtDepartNames() {
        return mgtDepartNames;
    }

    public void setMgtDepartNames(String mgtDepartNames) {
        this.mgtDepartNames = mgtDepartNames;
    }

    public long getAttachBatchId() {
        return attachBatchId;
    }

    public void setAttachBatchId(long attachBatchId) {
        this.attachBatchId = attachBatchId;
    }
}
