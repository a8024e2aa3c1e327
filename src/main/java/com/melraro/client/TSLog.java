package com.melraro.client;

public class TSLog {
    public String mID;
    public String mSrcID;
    public long mTime;
    public String mDesc;
}
