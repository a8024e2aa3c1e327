package com.melraro.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A recording, either a stored file (path + name) or, with bTime, a time range of one camera.
 */
public class StoredFileInfo {
    public boolean bTime;
    public boolean mInCloud;
    public String mID;
    public String mName;
    public String mPath;
    public long mSize;
    public long mBeginUTCSecond;
    public long mEndUTCSecond;
    public int mOffset;
    public int mProgress;
    public int mFirstFrameStamp;
    public final List<String> mReasons = new ArrayList<>();
    public String mSrcPuid;
    public String mSrcResType;
    public int mSrcResIdx;
    public String mDstPuid;
    public String mDstResType;
    public int mDstIdx;
}
