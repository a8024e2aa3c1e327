/*
 * Drives a camera through a native library instead of android.hardware.Camera, overriding the
 * PreviewThread lifecycle hooks with calls to a single native entry point, callMethod, chosen by a
 * FLAG_ code. openCamera stores the native device handle, and every other camera operation returns
 * early while that handle is 0, so open must come first. startPreview allocates the frame buffer
 * that feedCamera fills and passes to the preview callback.
 */
package com.melraro.va.app.camera;

import android.content.Context;
import android.hardware.Camera;

public class PreviewThreadEx extends PreviewThread {
    static {
        // Runs once at class initialisation; if the library cannot be loaded, initialisation fails
        // and no instance can be created.
        System.loadLibrary("exCamera");
    }

    /**
     * Operation codes passed as the first argument of callMethod: teardown codes are negative,
     * while setup and per-frame codes are positive.
     */
    public final static int FLAG_RELEASE_CAMERA = -1;
    public final static int FLAG_STOP_CAMERA = -2;
    public final static int FLAG_OPEN_CAMERA = 1;
    public final static int FLAG_START_CAMERA = 2;
    public final static int FLAG_FEED_CAMERA = 3;
    public final static int FLAG_FOCUS_CAMERA = 4;

    public PreviewThreadEx(Context context) {
        super(context);
    }

    /**
     * Native device handle written by openCamera; 0 means no open device and makes the other
     * operations return without calling native code.
     */
    private int mCameraDeviceHandler;

    @Override
    protected void lockCamera() {

    }

    @Override
    protected void unLockCamera() {

    }

    @Override
    protected void openCamera(int value) {
        // One-slot out array: args[0] starts at 0 and is read back as the device handle after the
        // native call.
        Object[] args = new Object[]{0};
        callMethod(FLAG_OPEN_CAMERA, args, value, mSize[0], mSize[1]);
        mCameraDeviceHandler = (int) args[0];
    }

    @Override
    protected void releaseCamera() {
        if (mCameraDeviceHandler == 0)
            return;

        callMethod(FLAG_RELEASE_CAMERA, null, mCameraDeviceHandler);
        // Cleared so later calls see no open device and a repeated release does nothing.
        mCameraDeviceHandler = 0;
    }

    @Override
    protected void focusCamera(int x, int y) {
        if (mCameraDeviceHandler == 0)
            return;

        callMethod(FLAG_FOCUS_CAMERA, null, mCameraDeviceHandler, x, y);
    }

    @Override
    protected void feedCamera() {
        if (mCameraDeviceHandler == 0)
            return;

        if (mCameraData == null)
            return;

        Object[] args = new Object[]{0};
        callMethod(FLAG_FEED_CAMERA, args, mCameraDeviceHandler, mColorFormat, mCameraData);
        // A non-zero status in args[0] means no frame was filled, so the callback is skipped.
        if ((int) args[0] != 0)
            return;

        // Read once into a local so the null check and the call use the same reference.
        Camera.PreviewCallback previewCallback = mPreviewCallback;
        if (previewCallback != null) {
            // The same mCameraData array is passed for every frame, with a null Camera;
            // tryFeedCamera runs only after a frame has reached a callback.
            previewCallback.onPreviewFrame(mCameraData, null);
            tryFeedCamera();
        }
    }

    @Override
    protected void startPreview() {
        if (mCameraDeviceHandler == 0)
            return;

        Object[] args = new Object[]{0};
        callMethod(FLAG_START_CAMERA, args, mCameraDeviceHandler);
        if ((int) args[0] != 0)
            return;

        // Sized at 1.5 bytes per pixel for a 4:2:0 YUV frame, e.g. 640x480 gives 460800 bytes; it
        // is allocated only on a zero status, so feedCamera does nothing until preview has
        // started.
        mCameraData = new byte[(int) (mSize[0] * mSize[1] * 1.5)];
    }

    @Override
    protected void stopPreview() {
        if (mCameraDeviceHandler == 0)
            return;

        callMethod(FLAG_STOP_CAMERA, null, mCameraDeviceHandler);
    }

    private byte[] mPictureYUV;

    @Override
    public void takePicture(Camera.PictureCallback pictureCallback) {
        if (mCameraDeviceHandler == 0)
            return;

        int w = mTakePictureSize[0];
        int h = mTakePictureSize[1];
        if (mPictureYUV == null) {
            mPictureYUV = new byte[(int) (w * h * 1.5)];
        }

        Object[] args = new Object[]{0};
        // Reuses the feed operation code, passing the picture width and height instead of the
        // color format; on a zero status the callback receives this w*h*1.5 buffer and a null
        // Camera.
        callMethod(FLAG_FEED_CAMERA, args, mCameraDeviceHandler, w, h, mPictureYUV);
        if ((int) args[0] != 0)
            return;
        pictureCallback.onPictureTaken(mPictureYUV, null);
    }

    @Override
    public void setTakePictureSize(int width, int height) {
        super.setTakePictureSize(width, height);
        // Always allocates a new array, so a buffer already handed to an earlier callback is not
        // overwritten by later pictures.
        mPictureYUV = new byte[(int) (width * height * 1.5)];
    }


    /**
     * Single native entry point: method selects the operation, args carry its operands, and
     * outParam, when not null, receives a result in its first slot.
     */
    private native static void callMethod(int method, Object[] outParam, Object... args);
}
