/*
 * Holds nineteen values about a task, its enterprise and its department, each reached through a
 * getter and setter pair placed next to each other. There are no checks, no defaults beyond zero
 * and null, and no links between fields.
 */
package com.brisaren.wxwp.model.bean.plan;

public class UnSolvePlan {

    private String deptName;
    /**
     * entId and entName are set independently, and nothing keeps a name consistent with its id.
     */
    private int entId;
    private String entName;
    private int maiinTeamId;
    /**
     * nTacheId, pTacheId and tacheId are three independent ints, and nothing here requires one to
     * match another.
     */
    private int nTacheId;
    private int pTacheId;
    private int rn;
    /**
     * status and statu are two separate fields: setStatus(2) leaves getStatu() unchanged, so code
     * must pick the one it means.
     */
    private int status;
    private int tacheId;
    private String taskCode;
    /**
     * Task times are strings held as given, with no parsing and no ordering check between start
     * and end.
     */
    private String taskEndTime;
    private int taskId;
    private int taskMode;
    private String taskStartTime;
    private String taskTitle;
    private int taskType;
    /**
     * teamId and maiinTeamId are stored separately and not compared.
     */
    private int teamId;
    private int statu;
    /**
     * tdId, like the other int fields, reads zero until its setter is called, so a zero cannot be
     * told apart from an unset value.
     */
    private int tdId;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public int getMaiinTeamId() {
        return maiinTeamId;
    }

    public void setMaiinTeamId(int maiinTeamId) {
        this.maiinTeamId = maiinTeamId;
    }

    /**
     * The accessor names keep the field's lowercase first letter after get and set, giving
     * getnTacheId and setnTacheId rather than a capitalised form.
     */
    public int getnTacheId() {
        return nTacheId;
    }

    public void setnTacheId(int nTacheId) {
        this.nTacheId = nTacheId;
    }

    public int getpTacheId() {
        return pTacheId;
    }

    public void setpTacheId(int pTacheId) {
        this.pTacheId = pTacheId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTacheId() {
        return tacheId;
    }

    public void setTacheId(int tacheId) {
        this.tacheId = tacheId;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskMode() {
        return taskMode;
    }

    public void setTaskMode(int taskMode) {
        this.taskMode = taskMode;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        this.taskStartTime = taskStartTime;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public int getTdId() {
        return tdId;
    }

    public void setTdId(int tdId) {
        this.tdId = tdId;
    }
}
