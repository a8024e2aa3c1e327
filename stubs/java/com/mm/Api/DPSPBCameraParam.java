package com.mm.Api;

// Stands in for the Dahua play SDK's playback parameters: the channel, the session and the record
// files to play (or, by time, the span beginTime..endTime).

import java.util.ArrayList;
import java.util.List;

public class DPSPBCameraParam {
    String cameraId;
    String dpHandle;
    List<DPSRecordFile> files = new ArrayList<>();
    boolean byTime;
    boolean backMode;
    boolean checkPermission;
    int streamType;
    int needBeginTime;
    int beginTime;
    int endTime;

    public void setCameraID(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public void setDPSRecordFiles(List<DPSRecordFile> files) {
        this.files = files;
    }

    public void setPlayBackByTime(boolean byTime) {
        this.byTime = byTime;
    }

    public void setBackMode(boolean backMode) {
        this.backMode = backMode;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setNeedBeginTime(int needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
