/*
 * Wraps a native audio encoder held by an int handle and created for one AUDIO_FRAMEALG_ format,
 * which defaults to ADPCM when none is given. encode forwards each call with that handle, and
 * close frees the handle and resets it to 0, so a repeated close does nothing. If the first
 * library cannot be loaded, the loader tries a second name.
 */
package com.melraro.va.libs;

public class TSAudioEncoder {
    static {
        try {
            System.loadLibrary("AudioEncoder");
        } catch (Throwable e) {
            System.loadLibrary("AUDIO_ENCODER_ANDROID");
        }
    }

    public final static int AUDIO_FRAMEALG_ADPCM = 1;
    public final static int AUDIO_FRAMEALG_PCM = 2;
    public final static int AUDIO_FRAMEALG_G711A = 3;
    public final static int AUDIO_FRAMEALG_G711U = 4;
    public final static int AUDIO_FRAMEALG_AMR = 5;

    private int mHandler;

    public TSAudioEncoder() {

    }

    public void create() {
        create(AUDIO_FRAMEALG_ADPCM);
    }

    public void create(int /*AUDIO_FRAMEALG*/ format) {
        int[] handler = new int[1];
        create(format, handler);
        mHandler = handler[0];
    }

    public int encode(short[] pcmData, int pcmOffset, int pcmLength, byte[] alawData, int alawOffset, int[] alawLength) {
        return encode(mHandler, pcmData, pcmOffset, pcmLength, alawData, alawOffset, alawLength);
    }

    /**
     * Returns the peak absolute sample scaled to 0..255 by shifting it right by 5 and clamping: a
     * peak of 4000 gives 125, and 32767 gives 1023, which is clamped to 255. A sample of -32768
     * stays negative after the short cast, so it never becomes the peak; an empty array gives 0.
     */
    static short calcVolume(short[] pcmData) {
        short ret = 0;
        for (int i = 0; i < pcmData.length; i++) {
            short value = pcmData[i];
            value = (short) Math.abs(value);
            if (value > ret) {
                ret = value;
            }
        }
        ret >>= 5;

        if (ret > 255)
            ret = 255;
        return ret;
    }

    public void close() {
        if (mHandler != 0) {
            close(mHandler);
            mHandler = 0;
        }
    }

    private native static void create(int format, int[] handler);

    private native static int encode(int handler, short[] pcmData, int pcmOffset, int pcmLength, byte[] alawData, int alawOffset, int[] alawLength);

    private native static void close(int handler);
}
