package com.brisaren.wxwp.mbzs.bean;

public class BlastTask {

    private long id;
    private String name;
    private String startDate;
    private String endDate;
    private String status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }
}
