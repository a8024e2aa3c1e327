package com.android.business.entity;

// Stands in for the Dahua DSS SDK's channel (one camera): its code, name and stream type, and the
// PTZ operations a channel takes.

public class ChannelInfo {
    public enum PtzOperation {
        up, down, left, right, zoomAdd, zoomReduce, zoomin, zoomout, apertureAdd, apertureReduce, stop
    }

    /** Stream types: 1 main, 2 assist, 3 third. */
    public static class ChannelStreamType {
        public static int getValue(int streamType) {
            return streamType < 1 ? 1 : Math.min(streamType, 3);
        }
    }

    private String mChnSncode;
    private String mName;
    private int mStreamType = 1;

    public String getChnSncode() {
        return mChnSncode;
    }

    public void setChnSncode(String chnSncode) {
        mChnSncode = chnSncode;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }
}
