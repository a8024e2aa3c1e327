package com.brisaren.wxwp.model.bean.plan;

public class Qarticulars {

    private long ATTACH_BATCH_ID;
    private int DANGER_TYPE;
    private String depts;
    private String ENTERPRISE_NAME;
    private String FULL_NAME;
    private int IS_UNION;
    private String JGMAVIN;
    private String LAWER;
    private String MAVIN;
    private int PARAM;
    private String projectName;
    private String TASK_TITLE;

    public long getATTACH_BATCH_ID() {
        return ATTACH_BATCH_ID;
    }

    public int getDANGER_TYPE() {
        return DANGER_TYPE;
    }

    public String getDepts() {
        return depts;
    }

    public String getENTERPRISE_NAME() {
        return ENTERPRISE_NAME;
    }

    public String getFULL_NAME() {
        return FULL_NAME;
    }

    public int getIS_UNION() {
        return IS_UNION;
    }

    public String getJGMAVIN() {
        return JGMAVIN;
    }

    public String getLAWER() {
        return LAWER;
    }

    public String getMAVIN() {
        return MAVIN;
    }

    public int getPARAM() {
        return PARAM;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getTASK_TITLE() {
        return TASK_TITLE;
    }
}
