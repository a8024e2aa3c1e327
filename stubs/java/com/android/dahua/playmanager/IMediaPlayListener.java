package com.android.dahua.playmanager;

// Stands in for the Dahua play SDK's media listener: play states and the time being played.

public class IMediaPlayListener {
    public enum PlayStatusType {
        eStreamStartRequest, eStreamPlayed, ePlayFirstFrame, ePlayEnd, eNetworkaAbort, ePlayFailed,
        eBadFile, eStatusUnknow, eStatusTimeOut
    }

    public void onPlayeStatusCallback(int windowIndex, PlayStatusType type) {
    }

    /** The second (UTC) being shown. */
    public void onPlayTime(int windowIndex, long time) {
    }

    public void onPlayerTimeAndStamp(int windowIndex, long time) {
    }

    public void onFileTime(int windowIndex, long begin, long end) {
    }
}
