/*
 * Wraps server endpoints: each method builds a form parameter map and posts it through
 * HttpUtils.post to AppConfig.getIP() plus a path. The base address is looked up again on every
 * call, so a change to the environment setting affects the next request. Responses go to the
 * caller's Callback.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brisaren.wxwp.utils.JsonUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目服务的请求接口
 */
public class HttpClientApi {
    private static final String TAG = "mbzs_" + HttpClientApi.class.getSimpleName();
    /**
     * Returns "" when no token has been stored.
     */
    private static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }
    /* ============================================ * 公共接口 * ============================================ */

    /**
     * 任务单详情接口
     *
     * @param context
     * @param id      mainorder_id
     * @param callback
     */
    public static void task_get_detail(Context context, String id, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // Logs the parameters as JSON under the tag "sysout" before sending.
        Log.i("sysout",JsonUtils.toJson(params));
        HttpUtils.post(context, AppConfig.getIP() + "/YTH/task/getDetail.do", params, callback);
    }

    /**
     * 项目单详情接口
     *
     * @param context
     * @param id      mainorder_id
     * @param callback
     */
    public static void project_detail(Context context, String id, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpUtils.post(context, AppConfig.getIP() + "/YTH/project/getDetail.do", params, callback);
    }

    /**
     * 路径跟踪
     *
     * @param context
     * @param taskId
     * @param status
     * @param callback
     */
    public static void path_watch(Context context, String taskId, String status, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The task id is sent under the key "id", not "taskId".
        params.put("id", taskId);
        params.put("status", status);
        HttpUtils.post(context, AppConfig.getIP() + "/YTH/task/pathWatch.do", params, callback);
    }

    /**
     * 爆破场景录像时长上报
     *
     * @param context
     * @param taskId
     * @param account  手机
     * @param beginTimestamp
     * @param endTimestamp
     * @param watchType  开始时 0  结束时 1
     * @param callback
     */
    public static void video_view_upload(Context context, String taskId, String account,
                                         String beginTimestamp,String endTimestamp,String watchType,
                                         Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);
        params.put("account", account);  //手机
        params.put("beginTimestamp", beginTimestamp);
        params.put("endTimestamp", endTimestamp);
        params.put("watchType", watchType); //开始时 0  结束时 1

        String pathvar = "/YTH/task/videoViewUpload.do";
        String url = AppConfig.getIP() + pathvar;
        // Called just before the post. This is the only method in this class that calls it.
        HttpUtils.setMD5();
        HttpUtils.post(context, url, params, callback);
    }

    public static void get_waybill_info(Context context, String waybillNo, Callback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("waybillNo", waybillNo);
        // The real action is named in the pathVar parameter, while the URL itself points to a
        // shared "/baseAction.do" endpoint.
        params.put("pathVar", "dzElectronicWaybillInfo/getDetail.do");

        String pathvar = "/baseAction.do";
        String url = AppConfig.getIP() + pathvar;
        // Logs the full URL and parameters at error level on every call.
        Log.e(TAG, "获取电子运单详情, url=" + url + ", param=" + params.toString());
        HttpUtils.post(context, url, params, callback);
    }
}
