/*
 * Holds one alarm record as plain mutable state: the enterprise it concerns, the managing
 * department, user and team, the problem and treatment text, report and inspection times, a status
 * code and a row number. Every field is reached only through its own getter and setter, which copy
 * the value in or out with no checks, conversions or defaults beyond Java's. Nothing ties paired
 * fields together, so a caller that changes an id must set the matching name itself.
 */
package com.brisaren.wxwp.model.bean.putunder;

/**
 *
 * 未处理警情
 */

public class PutUnder {

    /**
     * Numeric codes such as this one start at 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int dangerType;
    /**
     * The enterprise id is a long while the other ids are int, so it cannot be passed where an int
     * id is expected without a cast.
     */
    private long entId;
    private String enterpriseName;
    private int id;

    private int leadDepartId;
    private int mgtDepartId;
    /**
     * Display name kept beside mgtDepartId; the setter of one does not update the other.
     */
    private String mgtDepartIdName;

    private int mgtUserId;
    private int platformType;
    private String problem;
    /**
     * Times are kept as strings exactly as given; nothing here parses, formats or compares them.
     */
    private String reportTime;
    private int status;
    private int teamId;
    /**
     * Same pairing as mgtDepartIdName: teamId and this name are set separately.
     */
    private String teamIdName;
    private int transferId;
    private String treatment;
    private int inspectType;
    /**
     * Name for inspectType, stored independently of the code.
     */
    private String inspectTypeName;
    private String inspectTime;

    /**
     * rn is held and returned as set; nothing in this class assigns or checks it.
     */
    private int rn;
    public int getDangerType() {
        return dangerType;
    }

    public void setDangerType(int dangerType) {
        this.dangerType = dangerType;
    }

    public long getEntId() {
        return entId;
    }

    public void setEntId(long entId) {
        this.entId = entId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public int getInspectType() {
        return inspectType;
    }

    public void setInspectType(int inspectType) {
        this.inspectType = inspectType;
    }

    public int getLeadDepartId() {
        return leadDepartId;
    }

    public void setLeadDepartId(int leadDepartId) {
        this.leadDepartId = leadDepartId;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public String getInspectTime() {
        return inspectTime;
    }

    public void setInspectTime(String inspectTime) {
        this.inspectTime = inspectTime;
    }

    public String getInspectTypeName() {
        return inspectTypeName;
    }

    public void setInspectTypeName(String inspectTypeName) {
        this.inspectTypeName = inspectTypeName;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }
}
