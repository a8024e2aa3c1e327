package com.melraro.va.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.melraro.va.app.camera.PreviewThread;

/**
 * Keeps streaming while no screen shows the camera: the camera threads that PreviewHelper parked in
 * MPUSDKManager go on previewing off screen until a screen takes them back.
 */
public class BackgroundCameraService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MPUSDKManager app = MPUSDKManager.__instance__;
        if (app != null) {
            for (PreviewThread thread : new PreviewThread[]{app.mTempThread, app.mTempThread1}) {
                if (thread != null) {
                    thread.resumeCamera(null);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
