package com.melraro.va.app.camera;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * The preview size chosen for each camera, kept in the default preferences as "width*height".
 */
public class CameraThread {
    static String previewSizeKey(int cameraId) {
        return "camera_" + cameraId + "_preview_size";
    }

    /** Fills size with the saved preview size of the camera; false when none was saved. */
    public static boolean getCurrentCameraPreviewSize(Activity activity, int cameraId, int[] size) {
        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString(previewSizeKey(cameraId), null);
        if (saved == null) {
            return false;
        }
        String[] wh = saved.split("\\*");
        size[0] = Integer.parseInt(wh[0]);
        size[1] = Integer.parseInt(wh[1]);
        return true;
    }
}
