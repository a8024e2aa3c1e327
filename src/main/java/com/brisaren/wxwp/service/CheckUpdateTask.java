/*
 * Asks the update endpoint for the newest app version and, when it is newer than the installed
 * one, shows a forced or optional update dialog or starts DownloadService silently. execute blocks
 * the calling thread on a fresh OkHttpClient; on an unsuccessful HTTP status it may switch the
 * stored server addresses to the ready ones and retry once. A "0000" reply has its version and
 * dispatch value stored in the "versonCode" preferences before doUpdateSuccess compares versions
 * and picks the path. The constructor flags decide which path is taken and whether the "already
 * latest" toast appears.
 */
package com.brisaren.wxwp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.view.ProgressTip;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class CheckUpdateTask {
    Context mContext = null;
    /**
     * Besides controlling the ProgressTip, this chooses between an optional dialog and a silent
     * download in doUpdateSuccess.
     */
    boolean mShowProgressDialog = false;
    int mType = Constants.TYPE_DIALOG;
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    boolean isFromLogin = false;
    boolean isAuto = false;
    ProgressTip mTip;
    boolean isFromHome = false;

    /**
     * The Boolean arguments are unboxed into boolean fields, so none may be null.
     */
    public CheckUpdateTask(Context context, int type, boolean mShowProgressDialog, Boolean isAuto, Boolean isFromLogin, Boolean isFromHome) {
        this.mContext = context;
        this.mType = type;
        this.mShowProgressDialog = mShowProgressDialog;
        this.isFromLogin = isFromLogin;
        mTip = new ProgressTip(context);
        this.isAuto = isAuto;
        this.isFromHome = isFromHome;
    }

    private void showTip() {
        if (mShowProgressDialog) {
            mTip.show();
        }
    }

    private void closeTip() {
        if (mShowProgressDialog) {
            mTip.dismiss();
        }
    }

    /**
     * Returns true only when a server version newer than the installed one was found and acted on;
     * an HTTP error without a switch, a non-"0000" code, an empty or zero version, a null parse
     * result and an IOException all give false.
     */
    public Boolean execute() {
        String updateUrl = new ApiService().newUpdateUrl + "?pathVar=appProductVersion/appUpdate.do&productId=2";
        LogUtils.i("updateUrl", updateUrl);
        // A new client per call, not the shared OkHttp instance, so its timeouts, logging
        // interceptor and encryption do not apply here.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("content-type", "application/json;charset=utf-8")

                .url(updateUrl).build();
        Response response = null;
        Boolean val = false;
        try {
            response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                LogUtils.i("requestFail","execute: "+response.toString());
                //请求失败后，调用备用接口请求
                SharedPreferences UserPreferences = mContext.getSharedPreferences("SessionId",
                        mContext.MODE_PRIVATE);
                SharedPreferences.Editor editor = UserPreferences.edit();
                int ipType = UserPreferences.getInt("curIpType", 0);
                // Only when curIpType is 1 is a retry made: the ready addresses are copied into
                // the current environment's keys (environments 1, 2, 3 and 11; any other keeps its
                // keys) before switching.
                if (ipType == 1) {
                    String readyIp = UserPreferences.getString("readyIp", "");
                    String mbreadyIp = UserPreferences.getString("mbreadyIp", "");
                    int environment = new ApiService().getSpEnvironmentType();
                    switch (environment) {
                        case 1:
                            editor.putString("csIp", readyIp);
                            editor.putString("mbcsIp", mbreadyIp);
                            break;
                        case 2:
                            editor.putString("kfIp", readyIp);
                            editor.putString("mbkfIp", mbreadyIp);
                            break;
                        case 3:
                            editor.putString("scIp", readyIp);
                            editor.putString("mbscIp", mbreadyIp);
                            break;
                        case 11:
                            editor.putString("fzIp", readyIp);
                            editor.putString("mbfzIp", mbreadyIp);
                            break;
                        default:
                    }
                    // Setting curIpType to 2 before the recursive call limits it to one retry: a
                    // second failure finds type 2 and returns false.
                    editor.putInt("curIpType", 2);
                    editor.commit();
                    // The retry runs inside this try, so the first response is closed by finally
                    // only after the retry returns.
                    return execute();
                }
                return false;
            }
            String version = response.body().string();
            LogUtils.i("version:","execute: "+version);
            Map result = JsonUtils.parseJson(version, Map.class);
            if (result != null && !result.equals("")) {
                // Only code "0000" leads to a version check; any other code logs desc and returns
                // false.
                if (result.get("code").equals("0000")) {
                    Map row = (Map) result.get("row");
                    int versionCode = 0;
                    // An empty version string becomes 0, which returns false below; a non-numeric
                    // one throws NumberFormatException, which this method does not catch.
                    if (TextUtils.isEmpty((String) row.get("version"))) {
                        versionCode = 0;
                    } else {
                        versionCode = Integer.parseInt((String) row.get("version"));
                    }
                    if (versionCode == 0) {
                        return false;
                    }
                    String patchValue = (String) row.get("dispatchValue");
                    String updateUrl2 = (String) row.get("appDownload");

                    // The version and dispatchValue are saved even when the installed version
                    // later turns out to be current.
                    SharedPreferences sp = mContext.getSharedPreferences("versonCode", 0);
                    sp.edit().putInt("code", versionCode).commit();
                    mContext.getSharedPreferences("versonCode", 0)
                            .edit().putString("patchValue", patchValue)
                            .commit();

                    int isupdate = -1;//是否强更 1表示强更
                    if (row.get("isUpgrade") != null) {
                        // The cast requires the parser to have produced a Double; e.g. 1.0 becomes
                        // 1, which means a forced update, and an absent key leaves -1.
                        isupdate = (int) (long) ((Double) row.get("isUpgrade")).longValue();
                    }

                    val = doUpdateSuccess(updateUrl2, versionCode, isupdate);
                } else {
                    LogUtils.e("getVersionFail", "Fail Reason: " + result.get("desc"));
                    return false;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the response on every exit from the try, including after a retry and after
            // the body was read.
            if (response != null) {
                response.close();
            }
        }
        return val;
    }

    /**
     * Compares Utils.getVersionCode with the server's code. Example: installed 5, server 7 returns
     * true; installed 7, server 7 returns false and, unless isAuto or isFromHome is set, shows
     * "已经是最新版本~".
     */
    private Boolean doUpdateSuccess(String updateUrl, int versionCode, int isUpdate) {
        int mVersionCode = Utils.getVersionCode(mContext);
        if (mVersionCode < versionCode) {
            // isUpdate 1 forces the dialog regardless of mShowProgressDialog; otherwise that flag
            // picks the optional dialog over a silent download.
            if (isUpdate == 1) {
                showForceDialog(mContext, updateUrl);
            } else if (mShowProgressDialog) {
                showDialog(mContext, updateUrl);
            } else {

                Intent intent = new Intent(mContext.getApplicationContext(),
                        DownloadService.class);
                intent.putExtra(Constants.APK_DOWNLOAD_URL, updateUrl);
                // new Handler() binds to the calling thread's Looper, so this path needs a thread
                // that has one.
                intent.putExtra("receiver", new LoginActivity.DownloadReceiver(new Handler()));
                mContext.startService(intent);
            }
            return true;

        } else {
            if (!isAuto && !isFromHome) {
                ToastUtils.show(mContext, "已经是最新版本~");
            }
            return false;
        }

    }

    private void showDialog(Context context, String updateUrl) {
        UpdateDialog.show(context, updateUrl, isFromLogin, isFromHome);
    }

    private void showForceDialog(Context context, String updateUrl) {
        UpdateDialog.showForce(context, updateUrl, isFromLogin, isFromHome);
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and notification id 0
     * means each call replaces the previous notification, which clears itself when tapped.
     */
    private void showNotification(Context context, String updateMessage, String updateUrl) {
        //点击通知后的动作，这里是启动一个service
        Intent intent = new Intent(context, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Constants.APK_DOWNLOAD_URL, updateUrl);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int icon = context.getApplicationInfo().icon;
        Notification notification = new NotificationCompat.Builder(context)
                .setTicker(context.getString(R.string.android_auto_update_notify_ticker))
                .setContentTitle(context.getString(R.string.android_auto_update_notify_content))
                .setContentText(updateMessage).setSmallIcon(icon).setContentIntent(pendingIntent).build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, notification);
    }
}
