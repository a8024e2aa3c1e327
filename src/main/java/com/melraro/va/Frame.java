package com.melraro.va;

/** One received audio (type 2) or video (type 1) frame: data[offset, offset + length). */
public class Frame {
    public final byte type;
    public final byte[] data;
    public final int offset;
    public final int length;
    public final byte keyFrame;
    public final int timeStamp;
    public int width;
    public int height;
    public int h265;

    public Frame(byte type, byte[] data, int offset, int length, byte keyFrame, int timeStamp) {
        this.type = type;
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.keyFrame = keyFrame;
        this.timeStamp = timeStamp;
    }
}
