/*
 * Bundles a channel's name and ID, a start and end time, and its MC instance; every value is set
 * once in the constructor and only read back through getters.
 */
package com.brisaren.wxwp.ui.activity.videoconter;

import com.melraro.channel.MC;

import java.io.Serializable;

public class Model_VideoUserInfo implements Serializable {
    private String channelName;
    private String channelId;
    private long startTime;
    private long endTime;
    /**
     * Serializing this object also serializes the MC it holds, so MC must itself be serializable
     * at run time for that to succeed.
     */
    private MC mc;

    public Model_VideoUserInfo(String channelName, String channelId, long startTime, long endTime, MC mc) {
        this.channelName = channelName;
        this.channelId = channelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mc = mc;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public MC getMc() {
        return mc;
    }
}
