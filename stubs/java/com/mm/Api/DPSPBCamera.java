package com.mm.Api;

// Stands in for the Dahua play SDK's playback camera: the spans (UTC seconds) it plays, in order.

import java.util.ArrayList;
import java.util.List;

public class DPSPBCamera extends DPSRTCamera {
    private final List<long[]> mSpans = new ArrayList<>();
    private final long mStart;

    public DPSPBCamera(DPSPBCameraParam param) {
        super(param.cameraId, param.dpHandle);
        if (param.byTime) {
            mSpans.add(new long[]{param.beginTime, param.endTime});
        } else {
            for (DPSRecordFile f : param.files) {
                mSpans.add(new long[]{f.beginTime, f.endTime});
            }
        }
        mStart = param.needBeginTime > 0 ? param.needBeginTime : mSpans.isEmpty() ? 0 : mSpans.get(0)[0];
    }

    public List<long[]> getSpans() {
        return mSpans;
    }

    public long getStart() {
        return mStart;
    }
}
