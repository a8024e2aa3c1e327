/*
 * Wraps a native video encoder. create opens it for a width, height and frame rate and keeps the
 * handle returned through a one-slot array. encode passes each frame, the output buffer and the
 * sps buffer with that handle, and close hands the handle to the native close.
 */
package com.melraro.va.libs;

public class TSVideoEncoder {
    static {
        System.loadLibrary("TSVideoEncoder");
    }

    private int mHandle;

    public void create(int width, int height, int frameRate) {
        int[] handle = new int[1];
        create(width, height, frameRate, handle);
        mHandle = handle[0];
    }

    public int encode(byte[] yuv, int yuvLen, byte[] outBuffer, int outBufferLen, int[] outParam,byte[] sps) {
        return encode(mHandle, yuv, yuvLen, outBuffer, outBufferLen, outParam,sps);
    }

    public void close(){
        close(mHandle);
    }

    private native static void create(int width, int height, int frameRate, int[] handler);

    private native static int encode(int handler, byte[] yuv, int yuvLen, byte[] outBuffer, int outBufferLen, int[] outParam,byte[] sps);

    private native static void close(int handle);
}
