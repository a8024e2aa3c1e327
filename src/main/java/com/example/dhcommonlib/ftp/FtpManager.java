package com.example.dhcommonlib.ftp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.dhcommonlib.ftp.model.FtpListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One FTP session: open it, download pictures to local files, close it. Results go to the listener;
 * a downloaded picture is decoded and handed over with the remote path it came from. Unless
 * keepFiles is set, the local file is deleted once decoded.
 */
public class FtpManager {
    private final FtpClientProxy mClient;
    private final FtpListener mListener;
    private final boolean mKeepFiles;
    private volatile boolean mClosed;

    public FtpManager(FtpClientProxy client, FtpListener listener, boolean keepFiles) {
        mClient = client;
        mListener = listener;
        mKeepFiles = keepFiles;
    }

    public void open() {
        mListener.onPrepare();
        try {
            mClient.connect();
            mListener.onOpen();
            mListener.onSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            mListener.onFail();
        }
    }

    public void download(String remotePath, String localPath) {
        File file = new File(localPath);
        try (InputStream in = mClient.retrieve(remotePath); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int offset = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (mClosed) {
                    mListener.onCancel();
                    return;
                }
                out.write(buffer, 0, n);
                offset += n;
                mListener.onTrack(offset);
            }
        } catch (IOException e) {
            e.printStackTrace();
            mListener.onFail();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
        if (!mKeepFiles) {
            file.delete();
        }
        mListener.onFinish(bitmap, remotePath);
    }

    public void close() {
        mClosed = true;
    }
}
