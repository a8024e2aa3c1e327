package com.brisaren.wxwp.model.bean.blastingsite;

public class SiteExamineList {

    private long blastingPointId;
    private String projectName;
    private String areaName;
    private String blastingConsUnit;
    private String projectLocation;
    private String projectStartTime;
    private String projectEndTime;
    private String tableName;

    public long getBlastingPointId() {
        return blastingPointId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBlastingConsUnit() {
        return blastingConsUnit;
    }

    public String getProjectLocation() {
        return projectLocation;
    }

    public String getProjectStartTime() {
        return projectStartTime;
    }

    public String getProjectEndTime() {
        return projectEndTime;
    }

    public String getTableName() {
        return tableName;
    }
}
