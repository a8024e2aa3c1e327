package com.melraro.va.app.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.melraro.channel.MPU;
import com.melraro.va.Mp4Recorder;
import com.melraro.va.libs.TSVideoEncoder;

import java.io.IOException;

/**
 * Runs one camera on its own looper: opens it, previews it into a SurfaceView or TextureView (off
 * screen without one) and, while a frame loop runs, encodes each preview frame to H.264 for the
 * unit (MPU) and the recorder. Results go to the ResultReceiver: 1 preview size (extra_width,
 * extra_height), 273 camera not opened, 274 picture failed, 276 encoder failed
 * (extra_message_detail).
 */
public class PreviewThread extends HandlerThread {
    public interface OnModifyCameraParameterCallback {
        void onModifyCameraParameter(Camera.Parameters parameters);
    }

    protected final Context mContext;
    protected Camera mCamera;
    protected int[] mSize = {640, 480};
    protected int[] mTakePictureSize = {1920, 1080};
    protected byte[] mCameraData;
    protected int mColorFormat = ImageFormat.NV21;
    protected Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            onFrame(data);
            tryFeedCamera();
        }
    };

    private Handler mHandler;
    private ResultReceiver mRR;
    private VideoParam mParam = new VideoParam();
    private int mCameraId;
    private View mView;
    private SurfaceTexture mOffscreen;
    private volatile MPU mMPU;
    private volatile Mp4Recorder mRecorder;
    private OnModifyCameraParameterCallback mModifyCallback;
    private TSVideoEncoder mEncoder;
    private byte[] mEncoded;
    private final byte[] mSps = new byte[128];

    public PreviewThread(Context context) {
        this(context, 0);
    }

    public PreviewThread(Context context, int id) {
        super("PreviewThread-" + id);
        mContext = context;
    }

    public static void saveCameraPreviewSize(Activity activity, int[] size) {
        int cameraId = PreferenceManager.getDefaultSharedPreferences(activity).getInt("current_camera_id", 0);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(CameraThread.previewSizeKey(cameraId), size[0] + "*" + size[1]).apply();
    }

    public void startThread(ResultReceiver rr) {
        mRR = rr;
        start();
        mHandler = new Handler(getLooper());
    }

    public void stopThread() {
        quitSafely();
    }

    public void setResultReceiver(ResultReceiver rr) {
        mRR = rr;
    }

    public void setVideoParam(Object param) {
        mParam = (VideoParam) param;
        mSize = new int[]{mParam.getIntParam(VideoParam.KEY_INT_PREVIEW_WIDTH, mSize[0]),
                mParam.getIntParam(VideoParam.KEY_INT_PREVIEW_HEIGHT, mSize[1])};
        setTakePictureSize(mParam.getIntParam(VideoParam.KEY_INT_TAKE_PICTURE_WIDTH, mTakePictureSize[0]),
                mParam.getIntParam(VideoParam.KEY_INT_TAKE_PICTURE_HEIGHT, mTakePictureSize[1]));
    }

    public void setOnModifyCameraParameterCallback(OnModifyCameraParameterCallback callback) {
        mModifyCallback = callback;
    }

    public void setRecorder(Object recorder, Object unused) {
        mRecorder = (Mp4Recorder) recorder;
    }

    public void setBitRate(int bitRate) {
        mParam.putParam(VideoParam.KEY_INT_BIT_RATE, bitRate);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void beginFrameLoop(MPU mpu) {
        mMPU = mpu;
    }

    public void endFrameLoop() {
        mMPU = null;
    }

    public boolean isStreaming() {
        return mMPU != null;
    }

    private void post(Runnable r) {
        if (mHandler != null) {
            mHandler.post(r);
        }
    }

    public void startCamera(final View view, final int cameraId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (cameraId >= 0) {
                    mCameraId = cameraId;
                }
                mView = view;
                try {
                    openCamera(mCameraId);
                    lockCamera();
                    startPreview();
                    tryFeedCamera();
                } catch (RuntimeException e) {
                    send(273, null);
                }
            }
        });
    }

    public void stopCamera() {
        post(new Runnable() {
            @Override
            public void run() {
                stopPreview();
                unLockCamera();
                releaseCamera();
                closeEncoder();
                if (mOffscreen != null) {
                    mOffscreen.release();
                    mOffscreen = null;
                }
            }
        });
    }

    public void pauseCamera() {
        post(new Runnable() {
            @Override
            public void run() {
                stopPreview();
            }
        });
    }

    /** With a null view the preview goes on off screen. */
    public void resumeCamera(final View view) {
        post(new Runnable() {
            @Override
            public void run() {
                mView = view;
                stopPreview();
                startPreview();
                tryFeedCamera();
            }
        });
    }

    public void switchCamera(final int cameraId, final Object param) {
        post(new Runnable() {
            @Override
            public void run() {
                setVideoParam(param);
                stopPreview();
                unLockCamera();
                releaseCamera();
                closeEncoder();
                mCameraId = cameraId;
                try {
                    openCamera(cameraId);
                    lockCamera();
                    startPreview();
                    tryFeedCamera();
                } catch (RuntimeException e) {
                    send(273, null);
                }
            }
        });
    }

    public void tryFeedCamera() {
        post(new Runnable() {
            @Override
            public void run() {
                feedCamera();
            }
        });
    }

    protected void openCamera(int cameraId) {
        mCamera = Camera.open(cameraId);
    }

    protected void lockCamera() {
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    protected void unLockCamera() {
        if (mCamera != null) {
            mCamera.unlock();
        }
    }

    protected void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    protected void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setPreviewSize(mSize[0], mSize[1]);
            parameters.setPreviewFormat(mColorFormat);
            if (mModifyCallback != null) {
                mModifyCallback.onModifyCameraParameter(parameters);
            }
            mCamera.setParameters(parameters);
            Camera.Size size = mCamera.getParameters().getPreviewSize();
            if (size.width != mSize[0] || size.height != mSize[1]) {
                mSize = new int[]{size.width, size.height};
                closeEncoder();
            }
            if (mView instanceof SurfaceView) {
                mCamera.setPreviewDisplay(((SurfaceView) mView).getHolder());
            } else if (mView instanceof TextureView) {
                mCamera.setPreviewTexture(((TextureView) mView).getSurfaceTexture());
            } else {
                if (mOffscreen == null) {
                    mOffscreen = new SurfaceTexture(0);
                }
                mCamera.setPreviewTexture(mOffscreen);
            }
        } catch (IOException e) {
            send(273, null);
            return;
        }
        mCameraData = new byte[mSize[0] * mSize[1] * 3 / 2];
        mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
        mCamera.startPreview();
        Bundle size = new Bundle();
        size.putInt("extra_width", mSize[0]);
        size.putInt("extra_height", mSize[1]);
        send(1, size);
    }

    protected void stopPreview() {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
        }
    }

    protected void feedCamera() {
        if (mCamera != null && mCameraData != null) {
            mCamera.addCallbackBuffer(mCameraData);
        }
    }

    protected void focusCamera(int x, int y) {
        if (mCamera != null) {
            mCamera.autoFocus(null);
        }
    }

    public void setTakePictureSize(int width, int height) {
        mTakePictureSize = new int[]{width, height};
    }

    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera == null) {
            send(274, null);
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPictureSize(mTakePictureSize[0], mTakePictureSize[1]);
        mCamera.setParameters(parameters);
        mCamera.takePicture(null, null, callback);
    }

    private void send(int code, Bundle data) {
        ResultReceiver rr = mRR;
        if (rr != null) {
            rr.send(code, data);
        }
    }

    private void onFrame(byte[] yuv) {
        MPU mpu = mMPU;
        Mp4Recorder recorder = mRecorder;
        if (mpu == null && recorder == null) {
            return;
        }
        int[] keyFrame = new int[1];
        int length;
        try {
            if (mEncoder == null) {
                mEncoder = new TSVideoEncoder();
                mEncoder.create(mSize[0], mSize[1], mParam.getIntParam(VideoParam.KEY_INT_FRAME_RATE, 10));
                mEncoded = new byte[yuv.length];
            }
            length = mEncoder.encode(yuv, yuv.length, mEncoded, mEncoded.length, keyFrame, mSps);
        } catch (Throwable e) {
            closeEncoder();
            endFrameLoop();
            Bundle detail = new Bundle();
            detail.putString("extra_message_detail", String.valueOf(e));
            send(276, detail);
            return;
        }
        if (length <= 0) {
            return;
        }
        int time = (int) System.currentTimeMillis();
        if (mpu != null) {
            try {
                mpu.writeH264VideoFrame(0, mEncoded, 0, length, time, keyFrame[0], mSize[0], mSize[1]);
            } catch (java.io.IOException e) {
                // unit is down; the recorder still gets the frame
            }
        }
        if (recorder != null) {
            recorder.pumpVideoFrame(mEncoded, 0, length, time);
        }
    }

    private void closeEncoder() {
        if (mEncoder != null) {
            mEncoder.close();
            mEncoder = null;
        }
    }
}
