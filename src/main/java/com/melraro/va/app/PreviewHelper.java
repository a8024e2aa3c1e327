/*
 * Runs a camera preview thread behind either a SurfaceView or a TextureView and ties its life to
 * that surface's callbacks, optionally feeding frames to the shared MPU stream and an MP4
 * recorder. Construction builds a ResultReceiver for results from the camera thread, fills a
 * VideoParam from intent extras and preferences, and registers the surface listener. startPreview
 * records the wish to preview in cameraShouldOpen and proceeds only once surfaceAvailable is true.
 * A streaming thread can be parked in an MPUSDKManager slot chosen by idx, with a background
 * service, and reclaimed by the next startPreview. Recording registers a PCM consumer and hands
 * the recorder to the thread.
 */
package com.melraro.va.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.melraro.android.mymodule.app2.R;
import com.melraro.channel.MPU;
import com.melraro.va.Mp4Recorder;
import com.melraro.va.app.camera.CameraThread;
import com.melraro.va.app.camera.PreviewThread;
import com.melraro.va.app.camera.VideoParam;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PreviewHelper {
    private static final String TAG = "SNAPSHOT";
    private final Activity mContext;

    /**
     * True when frames should go to the MPU on a fresh start; set from the auto-streaming extra or
     * when a streaming thread is fully stopped.
     */
    private boolean mStreaming;
    private Mp4Recorder mMp4Recorder;
    private PreviewThread mCameraThread;
    private int mCameraId;
    /**
     * Cached by getCameraCallback and rebuilt whenever the camera thread's looper changes.
     */
    private Handler mHandler;

    /**
     * Receives the Camera on the camera thread's looper; the argument is nullable because the
     * thread may hold no open camera.
     */
    public static abstract class GetCameraCallback {
        protected abstract void onCamera(@Nullable Camera camera);
    }

    @Nullable
    public PreviewThread getCameraThread() {
        return mCameraThread;
    }


    /**
     * Set and cleared only by the surface callbacks; startPreview does nothing real while it is
     * false.
     */
    private boolean surfaceAvailable = false;
    /**
     * Records that preview was requested, so a surface that appears later can start it; the
     * surface-destroyed callbacks keep it across a stop.
     */
    private boolean cameraShouldOpen = false;

    /**
     * Exactly one of these two references is non-null, chosen by the constructor; every use checks
     * both in SurfaceView-first order.
     */
    private final WeakReference<SurfaceView> mPreviewViewRef;
    private final WeakReference<TextureView> mSurfaceTextureRef;

    private final VideoParam mVideoParam;

    /**
     * idx is assigned before init because initVideoParam and the surface callbacks read it.
     */
    public PreviewHelper(Activity context, SurfaceView view, int idx) {
        mContext = context;
        mPreviewViewRef = new WeakReference<>(view);
        mSurfaceTextureRef = null;
        mVideoParam = new VideoParam();
        this.idx = idx;


        init();
    }

    public PreviewHelper(Activity context, TextureView surfaceTexture, int idx) {
        mContext = context;
        mPreviewViewRef = null;
        mSurfaceTextureRef = new WeakReference<>(surfaceTexture);
        mVideoParam = new VideoParam();
        this.idx = idx;

        init();
    }

    /**
     * Defaults idx to 0, which selects the first temp slot and the "0_" preference prefix.
     */
    public PreviewHelper(Activity context, SurfaceView view) {
        this(context, view, 0);
    }

    public PreviewHelper(Activity context, TextureView surfaceTexture) {
        this(context, surfaceTexture, 0);
    }


    /**
     * Built in init and handed to the camera thread, which reports size changes and failures
     * through it.
     */
    private ResultReceiver mCameraRR;
    public static final String EXTRA_AUTO_STREAMING = "auto-streaming";

    private MPUSDKManager.AudioAsyncTask mRecordAudioTask;
    /**
     * 0 selects MPUSDKManager.mTempThread and any other value mTempThread1; it also prefixes the
     * bit-rate preference key.
     */
    private final int idx;

    private void init() {

        // A Handler created without a looper binds to the calling thread, so results and dialogs
        // run there and the constructor must run on a looper thread.
        mCameraRR = new ResultReceiver(new Handler()) {

            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Code 1 carries a new preview size, which is saved through PreviewThread so later
                // sessions can read it back.
                if (resultCode == 1) {
                    PreviewThread.saveCameraPreviewSize(mContext, new int[]{
                            resultData.getInt("extra_width"),
                            resultData.getInt("extra_height")
                    });
                    int h = resultData.getInt("extra_height");
                    int w = resultData.getInt("extra_width");
                    fixOutputVideoWindowSize(new int[]{w, h});
                    Log.i(TAG, String.format("camera preview size changed to :%d*%d", w, h));
                } else if (resultCode == 273) {
                    if (mCameraThread != null) {
                        mCameraThread.endFrameLoop();
                        mCameraThread.stopCamera();
                        mCameraThread.stopThread();
                    }
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.app_name)
                            .setMessage("抱歉！打开摄像头失败,请检查是否有摄像头权限？")
                            .setPositiveButton(android.R.string.ok, null).show();
                } else if (resultCode == 276) {
                    if (mCameraThread != null) {
                        mCameraThread.stopCamera();
                        mCameraThread.stopThread();
                    }
                    String msg = null;
                    if (resultData != null) {
                        msg = resultData.getString("extra_message_detail");
                    }
                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.app_name)
                            .setMessage(msg == null ? "初始化编码库失败" : msg)
                            .setPositiveButton("确定", null)
                            .setCancelable(false)
                            .show();
                } else if (resultCode == 274) {
                    if (mCameraThread != null) {
                        mCameraThread.endFrameLoop();
                        mCameraThread.stopCamera();


                        if (null != mPreviewViewRef && mPreviewViewRef.get() != null) {
                            mCameraThread.startCamera(mPreviewViewRef.get(), -1);
                        } else if (null != mSurfaceTextureRef && mSurfaceTextureRef.get() != null) {
                            mCameraThread.startCamera(mSurfaceTextureRef.get(), -1);
                        }
                    }

                    new AlertDialog.Builder(mContext)
                            .setTitle(R.string.app_name)
                            .setMessage("拍照失败")
                            .setPositiveButton("确定", null)
                            .setCancelable(false)
                            .show();
                }
            }
        };

        if (mContext.getIntent().getBooleanExtra(EXTRA_AUTO_STREAMING, false)) {
            mStreaming = true;
        }

        // Parameters are filled before the listeners are registered, so a surface that becomes
        // available at once finds them ready.
        initVideoParam();


        if (null != mSurfaceTextureRef) {

            TextureView textureView = mSurfaceTextureRef.get();
            if (null != textureView) {
                textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

                        surfaceAvailable = true;
                        // Starts preview only when startPreview was already called before the
                        // surface existed.
                        if (cameraShouldOpen) {
                            startPreview();
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        surfaceAvailable = false;
                        // stopPreview(false) clears cameraShouldOpen, so the flag is saved and
                        // restored so that a recreated surface restarts preview; false fully stops
                        // the thread instead of parking it.
                        boolean shouldOpen = cameraShouldOpen;
                        stopPreview(false);
                        cameraShouldOpen = shouldOpen;
                        // Returning true lets the TextureView release the SurfaceTexture itself.
                        return true;

                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
            }
        }

        if (null != mPreviewViewRef) {
            SurfaceView view = mPreviewViewRef.get();
            if (null != view) {
                SurfaceHolder holder = view.getHolder();
                // Mirrors the TextureView listener for SurfaceView, with the same save-and-restore
                // of cameraShouldOpen on destruction.
                holder.addCallback(new SurfaceHolder.Callback() {
                    @Override
                    public void surfaceCreated(SurfaceHolder holder) {

                        surfaceAvailable = true;
                        if (cameraShouldOpen) {
                            startPreview();
                        }
                    }

                    @Override
                    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                    }

                    @Override
                    public void surfaceDestroyed(SurfaceHolder holder) {
                        surfaceAvailable = false;
                        boolean shouldOpen = cameraShouldOpen;
                        stopPreview(false);
                        cameraShouldOpen = shouldOpen;

                    }
                });
            }
        }
    }

    public boolean getCameraCallback(GetCameraCallback callback) {
        return getCameraCallback(0, callback);
    }

    public boolean getCameraCallback(int cameraId, final GetCameraCallback callback) {
        // Captured locally so the posted task uses the thread seen at call time even if
        // mCameraThread is later set to null.
        final PreviewThread thread = mCameraThread;
        if (null == thread) {
            return false;
        }

        if (mHandler == null || mHandler.getLooper() != thread.getLooper()) {
            mHandler = new Handler(thread.getLooper());
        }
        // The callback runs on the camera thread's looper. False means no thread exists yet or the
        // post was refused. The handler is recreated whenever the current thread's looper differs.
        return mHandler.post(new Runnable() {
            @Override
            public void run() {
                Camera camera = thread.getCamera();
                callback.onCamera(camera);
            }
        });
    }

    public void startPreview() {
        // Set before the surface check so the surface callback can start preview later.
        cameraShouldOpen = true;
        if (!surfaceAvailable) {
            Log.w(TAG, "startPreview(" + idx + "). camera not really start due to invalid surface");
            return;
        }


        com.melraro.log.Log.i(TAG, "out video' surfaceCreated, CameraThread:" + mCameraThread);
        // Reuses a thread parked by stopPreview for this idx, if any; clearing the slot gives this
        // helper sole ownership, otherwise a new thread is created.
        if (null == mCameraThread) {
            MPUSDKManager app = MPUSDKManager.__instance__;
            PreviewThread cameraThread = null;
            if (idx == 0) {
                cameraThread = app.mTempThread;
            } else {
                cameraThread = app.mTempThread1;
            }
            com.melraro.log.Log.i(TAG, "out video' surfaceCreated, TheApp's temp CameraThread:" + cameraThread);
            if (cameraThread == null) {
                com.melraro.log.Log.i(TAG, "out video' surfaceCreated, create new PreviewThread");
                cameraThread = MPUSDKManager.createCameraThreadInstance(mContext, idx);
            } else {
                if (idx == 0) {
                    app.mTempThread = null;
                } else {
                    app.mTempThread1 = null;
                }
                com.melraro.log.Log.i(TAG, "out video' surfaceCreated, clear TheApp'temp");
            }

            mCameraThread = cameraThread;
        }
        com.melraro.log.Log.i(TAG, "out video' surfaceCreated, CameraThread streaming:" + mCameraThread.isStreaming());
        // A streaming thread is a reclaimed parked one: it gets this helper's receiver and params
        // and resumes on the current view, and the background service that kept it alive is
        // stopped.
        if (mCameraThread.isStreaming()) {
            mCameraThread.setResultReceiver(mCameraRR);
            mCameraThread.pauseCamera();
            mCameraThread.setVideoParam(mVideoParam);

            if (null != mPreviewViewRef && mPreviewViewRef.get() != null) {
                mCameraThread.resumeCamera(mPreviewViewRef.get());
            } else if (null != mSurfaceTextureRef && mSurfaceTextureRef.get() != null) {
                mCameraThread.resumeCamera(mSurfaceTextureRef.get());
            }

            mContext.stopService(new Intent(mContext, BackgroundCameraService.class));
            com.melraro.log.Log.i(TAG, "out video' surfaceCreated, background service stoped.");

        } else {
            // Writes back the current values, or 10 fps and 500 when unset, so the thread always
            // sees explicit values.
            mVideoParam.putParam("frame_rate", mVideoParam.getIntParam("frame_rate", 10));
            mVideoParam.putParam("bit_rate", mVideoParam.getIntParam("bit_rate", 500));
            mCameraThread.setVideoParam(mVideoParam);

            int CameraID = mVideoParam.getIntParam("camera_id", Camera.CameraInfo.CAMERA_FACING_BACK);

            // A live thread has its camera stopped before restart; a new thread is started with
            // the receiver first.
            if (mCameraThread.isAlive()) {
                mCameraThread.stopCamera();
            } else {
                mCameraThread.startThread(mCameraRR);
            }

            if (null != mPreviewViewRef && mPreviewViewRef.get() != null) {
                mCameraThread.startCamera(mPreviewViewRef.get(), CameraID);
            } else if (null != mSurfaceTextureRef && mSurfaceTextureRef.get() != null) {
                mCameraThread.startCamera(mSurfaceTextureRef.get(), CameraID);
            }

            // Only on this fresh-start path does mStreaming begin the frame loop, and only when
            // the MPU exists.
            if (mStreaming) {
                MPUSDKManager app = MPUSDKManager.__instance__;
                if (null != app && null != app.mMPU) {
                    mCameraThread.beginFrameLoop(app.mMPU);
                }
            }
            com.melraro.log.Log.i(TAG, "out video' surfaceCreated, new thread requested to start");
        }
    }

    public interface OnReConfigPreviewCallback {
        void onReConfig(PreviewHelper helper);
    }

    /**
     * Pauses the camera, lets the callback change parameters (for example through setParam),
     * reapplies them and resumes on the current view; streaming restarts only if it was on before.
     */
    public void reConfigPreview(OnReConfigPreviewCallback callback) {
        if (null == mCameraThread) {
            return;
        }
        boolean streaming = mCameraThread.isStreaming();

        mCameraThread.endFrameLoop();
        mCameraThread.pauseCamera();

        callback.onReConfig(this);

        mCameraThread.setVideoParam(mVideoParam);

        if (null != mPreviewViewRef && mPreviewViewRef.get() != null) {
            mCameraThread.resumeCamera(mPreviewViewRef.get());
        } else if (null != mSurfaceTextureRef && mSurfaceTextureRef.get() != null) {
            mCameraThread.resumeCamera(mSurfaceTextureRef.get());
        }

        if (streaming) {
            startStream();
        }
    }

    /**
     * Either parks or destroys the thread. For example, streaming with isRemoving true and idx 1
     * stores it in mTempThread1, detaches the recorder, pauses the camera and starts
     * BackgroundCameraService; otherwise the recorder, camera, frame loop and thread are all
     * stopped. Both paths drop mCameraThread.
     */
    public void stopPreview(int idx, boolean isRemoving) {

        com.melraro.log.Log.i(TAG, "out video' surfaceDestroyed, CameraThread:" + mCameraThread);
        if (mCameraThread == null) return;
        boolean streaming = mCameraThread.isStreaming();
        com.melraro.log.Log.i(TAG, "out video' surfaceDestroyed, CameraThread streaming:" + streaming + " isRemoving");

        if (streaming && isRemoving) {
            MPUSDKManager app = MPUSDKManager.__instance__;
            if (null != app) {

                if (idx == 0) {
                    app.mTempThread = mCameraThread;
                } else {
                    app.mTempThread1 = mCameraThread;
                }

                mCameraThread.setRecorder(null, null);
                mCameraThread.pauseCamera();
                Intent intent = new Intent(mContext, BackgroundCameraService.class);
                mContext.startService(intent);
            }
            mCameraThread = null;
            com.melraro.log.Log.i(TAG, "out video' surfaceDestroyed, background service start");
        } else {
            mCameraThread.setRecorder(null, null);
            mCameraThread.stopCamera();
            mCameraThread.endFrameLoop();
            mCameraThread.stopThread();

            mCameraThread = null;

            com.melraro.log.Log.i(TAG, "out video' surfaceDestroyed, CameraThread quit normally");
            // Remembers streaming so the next startPreview restarts the frame loop.
            if (streaming) {
                mStreaming = true;
            }
        }
    }

    public void switchCamera() {
        if (mCameraThread != null) {
            // Toggles the id between 0 and 1: 0 becomes 1 and 1 becomes 0, and the new id is kept
            // in the params.
            int camera = mVideoParam.getIntParam("camera_id", 0);
            camera = 1 - camera;
            mVideoParam.putParam("camera_id", camera);
            mCameraThread.switchCamera(camera, mVideoParam);
        }
    }

    public void setParam(String key, Object val) {
        mVideoParam.putParam(key, val);
    }

    /**
     * Returns the default both when the key is missing and when null was stored under it.
     */
    public Object getParam(String key, Object defaultValue) {
        Object val = mVideoParam.getParam(key);
        return val == null ? defaultValue : val;
    }

    public int getIntParam(String key, int defaultValue) {
        return mVideoParam.getIntParam(key, defaultValue);
    }


    private void fixOutputVideoWindowSize(int[] size) {

    }

    /**
     * Camera id comes from the "camera-id" extra, else the "current_camera_id" preference, else 0.
     * Size, bit rate and frame rate come from a saved preview size or fixed fallbacks, and intent
     * extras override the last two.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private void initVideoParam() {

        mCameraId = mContext.getIntent().getIntExtra("camera-id", -1);
        if (mCameraId == -1) {
            mCameraId = PreferenceManager.getDefaultSharedPreferences(mContext).getInt("current_camera_id", 0);
        }

        mVideoParam.putParam("camera_id", mCameraId);
        mVideoParam.putParam("frame_rotate_degree", -1);

        // Stores the Surface rotation index 0 to 3; the log multiplies it by 90 to show degrees.
        int rotateDegree = mContext.getWindowManager().getDefaultDisplay().getRotation();
        Log.i(TAG, "device rotation is : " + rotateDegree * 90);
        mVideoParam.putParam("screen_rotation", rotateDegree);

        int[] previewSize = new int[]{0, 0};
        int BitRate;
        int FrameRate;
        // 加载数据
        if (CameraThread.getCurrentCameraPreviewSize(mContext, mCameraId, previewSize)) {
            mVideoParam.putParam("width", previewSize[0]);
            mVideoParam.putParam("height", previewSize[1]);
            BitRate = 2 * previewSize[0] * previewSize[1];
            FrameRate = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString("0_F_IV_FrameRate", "15"));
        } else {
            mVideoParam.putParam("width", 640);
            mVideoParam.putParam("height", 480);
            FrameRate = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString("0_F_IV_FrameRate", String.valueOf(10)));
            BitRate = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString(idx + "_F_IV_BitRate", String.valueOf(500))) * 1000;
        }

        BitRate = mContext.getIntent().getIntExtra("EXTRA_BITRATE", BitRate);
        FrameRate = mContext.getIntent().getIntExtra("EXTRA_FRAMERATE", FrameRate);


        mVideoParam.putParam("bit_rate", BitRate); // bps
        mVideoParam.putParam("frame_rate", FrameRate);

        // Requested still-picture size, 1920x1080.
        mVideoParam.putParam("take_picture_height", 1080);
        mVideoParam.putParam("take_picture_width", 1920);

    }

    /**
     * Does nothing without an MPU or a camera thread, and leaves mStreaming unchanged.
     */
    public void startStream() {
        MPUSDKManager app = MPUSDKManager.__instance__;
        if (null != app && null != app.mMPU) {
            if (mCameraThread != null) {
                mCameraThread.beginFrameLoop(app.mMPU);
            }
        }
    }

    public void stopPreview(boolean isRemoving) {
        // Cleared first so the surface callbacks will not restart preview.
        cameraShouldOpen = false;
        stopPreview(idx, isRemoving);
    }

    /**
     * Clears mStreaming so later fresh starts do not stream; an IOException from stopVideo is only
     * printed, and the frame loop is ended only when an MPU exists.
     */
    public void stopStream() {
        mStreaming = false;
        MPUSDKManager app = MPUSDKManager.__instance__;
        if (null != app) {
            if (app.mMPU != null) {
                try {
                    app.mMPU.stopVideo();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null != mCameraThread) {
                    mCameraThread.endFrameLoop();
                }
            }
        }
    }

    /**
     * kb is persisted per idx and sent to the MPU as text; the thread gets bps, for example 800
     * becomes 800,000.
     */
    public void setBitrate(int kb) {
        PreferenceManager.getDefaultSharedPreferences(mContext)
                .edit()
                .putString(idx + "_F_IV_BitRate", String.valueOf(kb))
                .apply();
        MPUSDKManager app = MPUSDKManager.__instance__;
        if (null != app) {
            if (app.mMPU != null) {
                app.mMPU.setConfig("IV", idx, "F_IV_BitRate", String.valueOf(kb));
            }

            if (mCameraThread != null) {
                mCameraThread.setBitRate(kb * 1000);
            }
        }
    }

    /**
     * 录像
     */

    public boolean isRecording() {
        // Recording is defined by a live recorder, which stopRecord sets to null.
        return mMp4Recorder != null;
    }

    private MPUSDKManager.PCMConsumer recordingPCMConsumer;

    /**
     * Any running recording is stopped first, so only one recorder exists. Audio arrives through
     * the PCM consumer and video through the camera thread's recorder slot.
     */
    public void startRecord(String finalPath) {


        MPUSDKManager app = MPUSDKManager.__instance__;
        if (null == app) {
            return;
        }
        if (mMp4Recorder != null) {
            stopRecord();
        }
        mMp4Recorder = new Mp4Recorder();
        mMp4Recorder.open(finalPath, true);
        MPUSDKManager.AudioAsyncTask task = app.handleStartRecordAudio();
        mRecordAudioTask = task;

        recordingPCMConsumer = new MPUSDKManager.PCMConsumer() {
            // 960 bytes hold 480 little-endian 16-bit samples, 60 ms at 8000 Hz mono; a data array
            // longer than 480 samples makes put throw BufferOverflowException.
            ByteBuffer buffer = ByteBuffer.allocate(960).order(ByteOrder.LITTLE_ENDIAN);

            @Override
            public void onPCM(short[] data, long usec) {
                // Locks the helper so stopRecord cannot close the recorder while a frame is being
                // written.
                synchronized (PreviewHelper.this) {
                    if (mMp4Recorder != null) {
                        buffer.clear();
                        buffer.asShortBuffer().put(data);
                        mMp4Recorder.setPCMFormat(8000, 1);
                        mMp4Recorder.pumpPCMFrame(buffer.array(), 960, usec);
                    }
                }
            }
        };
        task.register(recordingPCMConsumer);

        if (mCameraThread != null) {
            mCameraThread.setRecorder(mMp4Recorder, null);
        }
    }

    /**
     * Detaches the recorder from video and audio before closing it under the same lock that the
     * PCM consumer takes.
     */
    public void stopRecord() {
        if (mCameraThread != null) {
            mCameraThread.setRecorder(null, null);
        }
        if (mRecordAudioTask != null) {
            mRecordAudioTask.unregister(recordingPCMConsumer);
        }

        synchronized (PreviewHelper.this) {
            if (mMp4Recorder != null) {
                mMp4Recorder.close();
            }
            mMp4Recorder = null;
        }


    }
}
