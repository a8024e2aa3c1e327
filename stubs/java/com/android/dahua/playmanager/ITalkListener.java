package com.android.dahua.playmanager;

// Stands in for the Dahua play SDK's talk listener.

public interface ITalkListener {
    enum TalkResultType { eTalkSuccess, eTalkFailed }

    void onTalkResult(int channelIndex, TalkResultType result);
}
