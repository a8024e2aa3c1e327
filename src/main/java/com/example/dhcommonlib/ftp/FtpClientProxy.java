package com.example.dhcommonlib.ftp;

import com.example.dhcommonlib.ftp.model.FtpConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/** Talks to the configured FTP server through the platform's ftp: URL support. */
public class FtpClientProxy {
    private final FtpConfig mConfig;

    public FtpClientProxy(FtpConfig config) {
        mConfig = config;
    }

    private URL url(String path) throws IOException {
        return new URL("ftp://" + URLEncoder.encode(mConfig.userName, "UTF-8") + ":" + URLEncoder.encode(mConfig.password, "UTF-8")
                + "@" + mConfig.hostName + ":" + mConfig.port + (path.startsWith("/") ? path : "/" + path));
    }

    /** Logs in and lists the root, which fails when the server or the account is wrong. */
    public void connect() throws IOException {
        url("/").openStream().close();
    }

    public InputStream retrieve(String path) throws IOException {
        return url(path).openStream();
    }
}
