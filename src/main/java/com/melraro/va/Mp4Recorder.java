package com.melraro.va;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records what a stream delivers to a file. Each pumped unit is written as a record: kind (0 PCM
 * format: sample rate and channel count, 1 video frame, 2 audio frame, 3 PCM block), timestamp, length, then the bytes as received.
 */
public class Mp4Recorder {
    private DataOutputStream mOut;
    private Object mOwner;
    private boolean mAudio;
    private boolean mFormatWritten;

    public synchronized int open(String path, boolean includeAudio) {
        try {
            mOut = new DataOutputStream(new FileOutputStream(path));
            mAudio = includeAudio;
            mFormatWritten = false;
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public synchronized void close() {
        if (mOut != null) {
            try {
                mOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOut = null;
        }
    }

    public Object getOwner() {
        return mOwner;
    }

    public void setOwner(Object owner) {
        mOwner = owner;
    }

    /** PCM blocks are recorded as they come; the format is that of the first call. */
    public synchronized void setPCMFormat(int sampleRate, int channels) {
        if (mOut != null && !mFormatWritten) {
            write(0, new byte[]{(byte) channels}, 0, 1, sampleRate);
            mFormatWritten = true;
        }
    }

    public void pumpVideoFrame(byte[] data, int offset, int length, long timestamp) {
        write(1, data, offset, length, timestamp);
    }

    public void pumpAudioFrame(byte[] data, int offset, int length, long timestamp) {
        if (mAudio) {
            write(2, data, offset, length, timestamp);
        }
    }

    public void pumpPCMFrame(byte[] data, int length, long timestamp) {
        if (mAudio) {
            write(3, data, 0, length, timestamp);
        }
    }

    private synchronized void write(int kind, byte[] data, int offset, int length, long timestamp) {
        if (mOut == null) {
            return;
        }
        try {
            mOut.writeByte(kind);
            mOut.writeLong(timestamp);
            mOut.writeInt(length);
            mOut.write(data, offset, length);
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }
}
