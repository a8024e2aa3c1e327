package com.mm.Api;

// Stands in for the Dahua play SDK's record file to play back: a span in UTC seconds.

public class DPSRecordFile {
    String ssId;
    String fileHandler;
    String diskId;
    String fileName;
    int recordSource;
    int beginTime;
    int endTime;

    public void setSsId(String ssId) {
        this.ssId = ssId;
    }

    public void setFileHandler(String fileHandler) {
        this.fileHandler = fileHandler;
    }

    public void setDiskId(String diskId) {
        this.diskId = diskId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRecordSource(int recordSource) {
        this.recordSource = recordSource;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
