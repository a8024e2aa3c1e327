/*
 * Downloads the file named by the intent's "url" extra on the IntentService worker thread, saves
 * it under the URL's last path segment in the StorageUtils cache directory, then opens the package
 * installer on it. As the percent changes, updateProgress redraws a notification bar, and the
 * "receiver" ResultReceiver gets code 1000 with a "progress" int. mNotifyManager and mBuilder are
 * set at the top of each onHandleIntent, and updateProgress relies on that setup having run.
 */
package com.brisaren.wxwp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {

    private static final String TAG = "DownloadService";
    /**
     * Every progress update uses this id, so each one replaces the last notification and a cancel
     * removes it.
     */
    private static final int NOTIFICATION_ID = 0;
    private static final int BUFFER_SIZE = 10 * 1024;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public DownloadService() {
        super("DownloadService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // onHandleIntent runs off the main thread, so the toast is posted to the main looper to be
        // shown there.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "开始下载", Toast.LENGTH_SHORT).show();
            }
        });
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        String applicationName = getString(getApplicationInfo().labelRes);
        int smallIcon = getApplicationInfo().icon;
        mBuilder.setContentTitle(applicationName)
                .setSmallIcon(smallIcon);

        URL url;
        InputStream in = null;
        FileOutputStream out = null;
        String download_url = intent.getStringExtra("url");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        try {

            url = new URL(download_url);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(false);
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestProperty("Connection", "Keep-Alive");
            c.setRequestProperty("Charset", "UTF-8");
            c.setRequestProperty("Accept-Encoding", "gzip, deflate");
            c.connect();

            // getContentLength gives -1 when the server sends no length, and the progress step
            // below treats that as unknown.
            long bytetotal = c.getContentLength();
            long bytesum = 0;
            int byteread;

            in = c.getInputStream();
            File dir = StorageUtils.getCacheDirectory(this);
            // The name is the text after the last slash, e.g. .../files/app.apk gives app.apk;
            // with no slash, lastIndexOf is -1 and the whole string is used.
            String apkName = download_url.substring(
                    download_url.lastIndexOf("/") + 1,
                    download_url.length());
            File apkFile = new File(dir, apkName);
            out = new FileOutputStream(apkFile);

            byte[] buffer = new byte[BUFFER_SIZE];
            int oldProgress = 0;

            // Progress is a whole percent computed in long arithmetic, so bytesum * 100 cannot
            // overflow an int; e.g. 1,000,000 of 2,000,000 bytes gives 50, and only a change of
            // percent triggers the notification and receiver update.
            while ((byteread = in.read(buffer)) != -1) {
                bytesum += byteread;
                out.write(buffer, 0, byteread);

                // 内容长度未知时保持原进度
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : oldProgress;
                // 如果进度与之前进度相等，则不更新，如果更新太频繁，否则会造成界面卡顿
                if (progress != oldProgress) {
                    updateProgress(progress);
                    Bundle bundle = new Bundle();
                    bundle.putInt("progress", progress);
                    receiver.send(1000, bundle);
                }
                oldProgress = progress;
            }

            // This is reached only after the whole stream is copied; any exception skips the
            // install.
            installAPk(apkFile);

            mNotifyManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
            mNotifyManager.cancel(NOTIFICATION_ID);
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "APK下载失败", Toast.LENGTH_SHORT).show();
                }
            });
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Redraws the single notification with a 0-100 determinate bar and the formatted percent text;
     * the content intent wraps an empty Intent, and FLAG_CANCEL_CURRENT replaces any earlier one
     * with the same request code.
     */
    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        PendingIntent pendingintent = PendingIntent.getActivity(this, NOTIFICATION_ID, new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingintent);
        mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    private void installAPk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Passing ownerOnly false makes the file readable by every user id, not only this app's.
        apkFile.setReadable(true, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 3. 加载安装APK
            intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(),
                    "com.brisaren.wxwp.provider", apkFile),
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Both branches set FLAG_ACTIVITY_NEW_TASK, which starting an activity from a Service
        // context requires.
        startActivity(intent);
    }

}
