/*
 * Wraps a native audio decoder held by an int handle: create gets the handle through a one-slot
 * out array, decode forwards each call with that handle, and close frees it. If the first library
 * cannot be loaded, the loader tries a second name.
 */
package com.melraro.va.libs;

public class TSAudioDecoder {
    static {
        try {
            System.loadLibrary("TSMedia");
        } catch (Throwable e) {
            System.loadLibrary("AUDIO_DECODER_ANDROID");
        }
    }

    private int mHandler;

    public void create() {
        int[] handler = new int[1];
        create(handler);
        mHandler = handler[0];
    }

    public int decode(byte[] pcmData, int pcmOffset, int pcmLength, short[] alawData, int alawOffset, int[] alawLength) {
        return decode(mHandler, pcmData, pcmOffset, pcmLength, alawData, alawOffset, alawLength);
    }

    public void close() {
        if (mHandler != 0) {
            close(mHandler);
            // Reset to 0 so a repeated close skips the native call.
            mHandler = 0;
        }
    }

    private native static void create(int[] handler);

    private native static int decode(int handler, byte[] pcmData, int pcmOffset, int pcmLength, short[] alawData, int alawOffset, int[] alawLength);

    private native static void close(int handler);
}
