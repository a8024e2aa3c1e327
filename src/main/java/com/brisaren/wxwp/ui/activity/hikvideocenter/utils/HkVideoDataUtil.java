package com.brisaren.wxwp.ui.activity.hikvideocenter.utils;

import android.util.Log;

import com.brisaren.wxwp.ui.activity.hikvideocenter.HttpClient;

import org.json.JSONObject;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Stream addresses from the Hikvision platform.
 */
public class HkVideoDataUtil {
    private static final String TAG = "HkVideoDataUtil";

    /**
     * The live RTSP address of a camera, or "" when the platform gives none. Callers are on the UI
     * thread, so the request runs on a worker thread that is waited for (at most 15 s).
     */
    public String getRtspUrl(final String cameraIndexCode) {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                JSONObject body = new JSONObject()
                        .put("cameraIndexCode", cameraIndexCode)
                        .put("streamType", 0)
                        .put("protocol", "rtsp")
                        .put("transmode", 1);
                JSONObject answer = new JSONObject(HttpClient.post("/artemis/api/video/v1/cameras/previewURLs", body.toString()));
                JSONObject data = answer.optJSONObject("data");
                return "0".equals(answer.optString("code")) && data != null ? data.optString("url") : "";
            }
        });
        new Thread(task, TAG).start();
        try {
            return task.get(15, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(TAG, "previewURLs " + cameraIndexCode, e);
            return "";
        }
    }
}
