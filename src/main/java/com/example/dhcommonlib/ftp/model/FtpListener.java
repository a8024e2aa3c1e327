package com.example.dhcommonlib.ftp.model;

/** Progress of an FTP session: opening, then each download. */
public interface FtpListener {
    void onPrepare();

    void onOpen();

    void onSuccess();

    void onFail();

    void onTrack(int offset);

    void onFinish(Object object, String path);

    void onCancel();
}
