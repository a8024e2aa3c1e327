package com.melraro.channel;

/** A nonzero SPError or Error code in a platform response. */
public class ICVSErrorException extends Exception {
    public final int mErrorCode;

    public ICVSErrorException(int errorCode) {
        super("error code " + errorCode);
        mErrorCode = errorCode;
    }
}
