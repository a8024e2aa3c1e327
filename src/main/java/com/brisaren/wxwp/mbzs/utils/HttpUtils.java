package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.MD5Utils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * 项目服务的 HTTP 请求（okhttp）
 */
public class HttpUtils {
    private static final String TAG = "mbzs_HttpUtils";
    private static OkHttpClient client;
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 下一次 post 附带参数签名 sign（按参数名排序的 key=value& 串的 MD5）
     */
    private static boolean md5;

    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
            client.setConnectTimeout(60, TimeUnit.SECONDS);
            client.setReadTimeout(60, TimeUnit.SECONDS);
        }
        return client;
    }

    /**
     * 同步 GET，参数拼在地址后；失败返回 null
     */
    public static Response getSync(Context context, String url, Map<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(builder.build()).build();
        try {
            return getClient().newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(TAG, "getSync " + url + ": " + e);
            return null;
        }
    }

    public static void setMD5() {
        md5 = true;
    }

    /**
     * 异步表单 POST。parseNetworkResponse 在请求线程执行，onResponse、onError 回到主线程
     */
    public static void post(Context context, String url, Map<String, String> params, final Callback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        if (md5) {
            md5 = false;
            form.add("sign", sign(params));
        }
        final Request request = new Request.Builder().url(url).post(form.build()).build();
        getClient().newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    final Object result = callback.parseNetworkResponse(response);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result);
                        }
                    });
                } catch (Exception e) {
                    deliverError(callback, request, e);
                }
            }
        });
    }

    private static void deliverError(final Callback callback, final Request request, final Exception e) {
        LogUtils.e(TAG, "post " + request.urlString() + ": " + e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        try {
            return MD5Utils.EncoderByMd5(sb.toString());
        } catch (Exception e) {
            return "";
        }
    }
}
