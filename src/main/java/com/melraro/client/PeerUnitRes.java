package com.melraro.client;

/**
 * One resource of a unit (video input, audio, PTZ, storage...), named by its type and index.
 */
public class PeerUnitRes extends TSNode {
    public final String mResType;
    public String mPuid;
    public int mResIdx;
    public String mDesc;
    public boolean mEnable;
    public boolean mOnline;
    public boolean mUsable;

    protected PeerUnitRes(String resType) {
        mResType = resType;
    }

    @Override
    public String id() {
        return mPuid + "/" + mResType + "/" + mResIdx;
    }
}
