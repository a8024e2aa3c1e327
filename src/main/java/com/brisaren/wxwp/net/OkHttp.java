/*
 * Wraps one shared OkHttpClient for the app's HTTP calls: blocking GETs, async GETs with a cookie
 * header, and async POSTs whose JSON parameters are SM4-encrypted and signed with an SM3 hash.
 * Async results go through deliverDataSuccess or deliverDataFailure, which post to a main-looper
 * Handler, so DataCallBack methods run on the UI thread. POST responses first pass isSessionFail,
 * which decrypts them and, on a code containing "0002", marks the user logged out and opens
 * LoginActivity instead of calling back. getInstance creates the instance on first call; the
 * static sync methods read the field directly, so getInstance must have run before them.
 */
package com.brisaren.wxwp.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * methods to directly return response || directly return mStr(UTF-8) || async
 * mRequest with DataCallBack
 */
public class OkHttp {
    private static OkHttp sOkHttpManager;
    private OkHttpClient mClient;

    public static final MediaType FORM_CONTENT_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static String TAG = "_yzs_" + OkHttp.class.getSimpleName();
    private Handler mHandler;

    /**
     * Callback contract for the async calls; both methods are invoked on the main thread via
     * mHandler.
     */
    public interface DataCallBack {
        void requestFailure(Request request, IOException e);

        void requestSuccess(String result) throws Exception;
    }

    public OkHttp() {
        //OkHttp 日志打印
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        mClient = new OkHttpClient.Builder().addInterceptor(logging).build();

        mClient = new OkHttpClient();
        //手动配置client

        OkHttpClient.Builder builder = mClient.newBuilder();
        //手动配置client
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(logging);
        // The client kept is this builder's result: 60-second connect, read and write timeouts
        // plus the body-level logging interceptor.
        mClient = builder.build();

        // Bound to the main looper so results from OkHttp's background threads can be handed to
        // the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static OkHttp getInstance() {
        if (sOkHttpManager == null) {
            sOkHttpManager = new OkHttp();
        }
        return sOkHttpManager;
    }

    /**
     * getSync request
     */
    public static Response getSync(String url) {
        // Reads sOkHttpManager directly, so getInstance must have been called before this.
        return sOkHttpManager.inner_getSync(url);
    }

    /**
     * Blocks the calling thread; returns null if the call throws IOException, otherwise an open
     * Response that the caller must close.
     */
    private Response inner_getSync(String url) {
        Response response = null;
        Request request = new Request.Builder()
                .url(url)
                .build();
        try {
            response = mClient.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * getSync request
     */
    public static String getSyncString(String url) {
        return sOkHttpManager.inner_getSyncString(url);
    }

    /**
     * Reads the whole body as a string, which also closes the body; an IOException while reading
     * leaves the result null.
     */
    private String inner_getSyncString(String url) {
        String mStr = null;
        try {
            mStr = inner_getSync(url).body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mStr;
    }

    /**
     * get async mRequest
     */
    public static void getAsync(String url, String token, DataCallBack back) {
        getInstance().inner_getAsync(url, token, back);
    }


    /**
     * The token string is sent verbatim as the cookie header; the JSON content-type header is
     * added even though a GET carries no body.
     */
    private void inner_getAsync(String url, String token, final DataCallBack callBack) {
        final Request request = new Request.Builder()
                .addHeader("content-type", "application/json;charset=utf-8" )
                .addHeader("cookie",token)
                .url(url)
                .build();
        LogUtils.i("test","inner_getAsync: " + url);
        // enqueue runs the call on OkHttp's dispatcher thread; both outcomes are forwarded to the
        // main thread by the deliver methods.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverDataFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String mStr = null;
                try {
                    mStr = response.body().string();
                } catch (IOException e) {
                    deliverDataFailure(request, e, callBack);
                }
                deliverDataSuccess(mStr, callBack);
            }
        });
    }

    /**
     * Posts to the main thread and does nothing when no callback was given.
     */
    private void deliverDataFailure(final Request request, final IOException e, final DataCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.requestFailure(request, e);
                }
            }
        });

    }

    /**
     * Exceptions thrown by requestSuccess are caught and printed here, so a failing handler does
     * not propagate into the main looper.
     */
    private void deliverDataSuccess(final String result, final DataCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    try {
                        callBack.requestSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void postAsync(String url, Map params, String token, DataCallBack back) {
        getInstance().inner_postAsync(url, params, token, back);
    }

    private void inner_postAsync(String url, Map<String, Object> params, String token, final DataCallBack callBack) {
        LogUtils.i(TAG, "url:" + url);
        // A null map is treated as empty, which leaves the body null and makes the request a
        // bodiless GET further down.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        JSONObject jsonObject = new JSONObject();
        int size = params.size();
        String enCryptData = null;
        if (size > 0) {
            Set<Map.Entry<String, Object>> entrys = params.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                try {

                    // Null values are sent as empty strings; an entry that JSONObject rejects is
                    // logged and skipped.
                    jsonObject.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String parms = jsonObject.toString();
            // Android's JSONObject escapes "/" as "\/"; when that appears, every backslash in the
            // string is removed, e.g. {"p":"a\/b"} becomes {"p":"a/b"}, not only those before
            // slashes.
            if(parms.contains("\\/")){
                parms = parms.replace("\\","");
            }
            //SM4 加密
            enCryptData = SecurityUtil.encryptSm4(parms);

            LogUtils.e("URL-------->", url);
        }

        RequestBody body = null;
        // The encrypted text is used both as the exact body and as the input to the signature hash
        // below.
        if (enCryptData != null) {
            body = RequestBody.create(FORM_CONTENT_TYPE, enCryptData);
        }
        final Request request;
        Request.Builder builder = new Request.Builder()
                .addHeader("content-type", "application/json;charset=utf-8")
                .url(url);
        // With a body, SIGNATURE is the SM3 hash of the encrypted body followed by the constant
        // "SHARP-TOKEN"; the cookie header is added only when a token exists.
        if (body != null) {
            if (token != null) {
                request = builder.addHeader("cookie", token)
                        .addHeader("SIGNATURE", SecurityUtil.encryptSm3(enCryptData+"SHARP-TOKEN"))
                        .post(body)
                        .build();
            }else{
                request = builder
                        .post(body)
                        .addHeader("SIGNATURE", SecurityUtil.encryptSm3(enCryptData+"SHARP-TOKEN"))
                        .build();
            }

        } else {
            // Empty parameters: no post() is set, so OkHttp sends a GET, and the signature covers
            // only the constant suffix.
            request = builder
                    .addHeader("cookie", token)
                    .addHeader("SIGNATURE", SecurityUtil.encryptSm3("SHARP-TOKEN"))
                    .build();
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverDataFailure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //返回数据
                final String string = response.body().string();

               //异常判断
                if (isSessionFail(string)) {
                    // A session-expired response stops here: isSessionFail has already scheduled
                    // the logout, so the callback receives neither success nor failure.
                    return;
                }

                // The callback gets the raw, still-encrypted body; isSessionFail decrypts only its
                // own local copy, so callers must decrypt again.
                deliverDataSuccess(string, callBack);
            }
        });
    }

    /**
     * Returns true only when the decrypted JSON has a code containing "0002"; a decrypt or parse
     * exception, an empty result or a missing code all give false. Example: code "0002" returns
     * true and triggers the logout; "0000" returns false.
     */
    private boolean isSessionFail(String decryptDes) {
        Map bean = new HashMap();
        boolean flag = false;
        try {
            //SM4解密
            decryptDes = SecurityUtil.decryptSm4(decryptDes);

            if (decryptDes != null && !decryptDes.equals("")) {
                bean = JsonUtils.parseJson(decryptDes, Map.class);
            }
        } catch (Exception e) {
            LogUtils.i(TAG, e.getMessage());
            return false;
        }

        if (decryptDes != null) {
            LogUtils.i(TAG, "b:" + false + ",接口请求 返回数据 顶层 出口数据 decryptDes:" + decryptDes);
        }
        if (bean == null || bean.size() <= 0 || !bean.containsKey("code")) {
            return flag;
        }
        LogUtils.i(TAG, "格式化数据 map:" + bean.toString());
        // Appending "" turns the code into text whatever type the parser produced; the contains
        // test means any code that includes "0002" matches.
        String code = bean.get("code") + "";
        LogUtils.i(TAG, "code:" + code);
        if (code.contains("0002")) {
            flag = true;
            LogUtils.i(TAG, "登录信息已过期, 请重新登录.");
            // Posted to the main thread because it starts an activity and shows a toast; starting
            // LoginActivity from the application context needs FLAG_ACTIVITY_NEW_TASK.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Context context = AppApplication.getContext();

                        // Sets LoginOut in the "isLoginOut" preferences, committed synchronously,
                        // before the login screen opens.
                        SharedPreferences.Editor editor = context.getSharedPreferences("isLoginOut", 0).edit();
                        editor.putBoolean("LoginOut", true);
                        editor.commit();

                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        Toast.makeText(context, "登录信息已过期, 请重新登录.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        return flag;

    }


}
