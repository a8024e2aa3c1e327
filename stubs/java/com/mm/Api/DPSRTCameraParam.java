package com.mm.Api;

// Stands in for the Dahua play SDK's live-camera parameters: which channel, through which session.

public class DPSRTCameraParam {
    String cameraId;
    String dpHandle;
    int streamType;
    int mediaType;
    boolean checkPermission;
    int startChannelIndex;
    int separateNum;
    String trackId;

    public void setCameraID(String cameraId) {
        this.cameraId = cameraId;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setCheckPermission(boolean checkPermission) {
        this.checkPermission = checkPermission;
    }

    public void setStartChannleIndex(int startChannelIndex) {
        this.startChannelIndex = startChannelIndex;
    }

    public void setSeparateNum(int separateNum) {
        this.separateNum = separateNum;
    }

    public void setTrackID(String trackId) {
        this.trackId = trackId;
    }
}
