package com.android.business.entity;

// Stands in for the Dahua DSS SDK's record file: one recorded span of a channel, in UTC seconds.

public class RecordInfo {
    public enum RecordResource { All, Device, Platform }

    public enum RecordEventType { All }

    public enum StreamType { All_Type }

    private final String mChannelId;
    private final long mStartTime;
    private final long mEndTime;
    private final RecordResource mSource;

    public RecordInfo(String channelId, long startTime, long endTime, RecordResource source) {
        mChannelId = channelId;
        mStartTime = startTime;
        mEndTime = endTime;
        mSource = source;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getSsId() {
        return mSource == RecordResource.Device ? "0" : "1";
    }

    public String getDiskId() {
        return "0";
    }

    public String getFileHandle() {
        return mChannelId + "@" + mStartTime;
    }

    public String getFileName() {
        return mChannelId + "_" + mStartTime + "_" + mEndTime + ".dav";
    }
}
