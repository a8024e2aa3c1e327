package com.mm.Api;

// Stands in for the Dahua play SDK's live camera: what PlayManager.playSingle plays.

public class DPSRTCamera {
    private final String mCameraId;
    private final String mDpHandle;

    public DPSRTCamera(DPSRTCameraParam param) {
        this(param.cameraId, param.dpHandle);
    }

    DPSRTCamera(String cameraId, String dpHandle) {
        mCameraId = cameraId;
        mDpHandle = dpHandle;
    }

    public String getCameraID() {
        return mCameraId;
    }

    public String getDpHandle() {
        return mDpHandle;
    }
}
