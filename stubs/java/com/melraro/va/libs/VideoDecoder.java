package com.melraro.va.libs;

// Stands in for the TS client's native H.264/H.265 decoder. It cannot decode, so what it "shows"
// for each frame it is given (size, key flag, time, length) is written as a line to
// <stub.video.out>/decoder.txt instead of being drawn on the surface; the picture size it reports
// is the one the frame carries.

import android.view.Surface;

import com.melraro.va.Frame;

import stubvideo.Devices;

public class VideoDecoder {
    private Object mSurface;
    private int mFrames;

    public void decoder_create(Object surface, int h265) {
        mSurface = surface;
        mFrames = 0;
    }

    public void decoder_decode(byte[] data, int offset, int length, int[] size) {
        if (mSurface != null) {
            Devices.show("decoder", "frame " + (++mFrames) + " " + size[0] + "x" + size[1] + " " + length + " bytes");
        }
    }

    public void decoder_close() {
        mSurface = null;
    }

    public static class VideoDecoderLite {
        private Surface mSurface;
        private int mFrames;

        public void create(Surface surface, int h265) {
            mSurface = surface;
            mFrames = 0;
        }

        public void decodeFrame(Frame frame, int[] widthAndHeight) {
            if (mSurface == null) {
                return;
            }
            widthAndHeight[0] = frame.width;
            widthAndHeight[1] = frame.height;
            Devices.show("decoder", "frame " + (++mFrames) + " " + frame.width + "x" + frame.height + " key " + frame.keyFrame
                    + " time " + frame.timeStamp + " " + frame.length + " bytes");
        }

        public void close() {
            mSurface = null;
        }
    }
}
