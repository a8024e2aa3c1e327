package com.example.dhcommonlib.ftp.constant;

import com.example.dhcommonlib.ftp.model.FtpConfig;

/** The FTP server settings in use. */
public class FtpCache {
    private static final FtpCache sInstance = new FtpCache();
    private volatile FtpConfig mConfig;

    public static FtpCache getInstance() {
        return sInstance;
    }

    public void setFConfig(FtpConfig config) {
        mConfig = config;
    }

    public FtpConfig getFConfig() {
        return mConfig;
    }
}
