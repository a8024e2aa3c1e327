/*
 * Sends form-encoded POST requests asynchronously with OkHttp and passes the raw response text to
 * a NetWorkInterface callback. Each method builds a fresh client for each call. It copies the
 * parameter map into a JSON object that is only logged, then copies the same map into the form
 * body that is actually sent. The callbacks run on OkHttp's worker thread, so callers must switch
 * to the UI thread themselves, as ReportFormAct does through its Handler. The two methods differ
 * only in read timeout: 60 seconds versus 5.
 */
package com.brisaren.wxwp.ui.activity.myvideocenter;

import android.util.Log;

import com.brisaren.wxwp.utils.LogUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkPresenter {
    public static final MediaType FORM_CONTENT_TYPE
            = MediaType.parse("application/json; charset=utf-8");


    public NetWorkPresenter() {

    }

    /**
     * Posts map to url as form fields with a 60-second read timeout and returns at once; the
     * result arrives later through netWorkInterface.
     */
    public void postUrl(final String url, Map<String, Object> map, final NetWorkInterface netWorkInterface) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // This JSON copy only feeds the log line below; a null value becomes an empty string here.
        JSONObject params = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                params.put(entry.getKey(), (entry.getValue() == null ? "" : entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String requestBody = params.toString();
        LogUtils.e("requestBody", url + requestBody);

        // Values are turned into text with "" + value, so a null value is sent as the text "null"
        // and a Long such as 1234 as "1234".
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> mapInfo : map.entrySet()) {
            builder.add(mapInfo.getKey(), "" + mapInfo.getValue());
        }
        FormBody formBody = builder.build();

        Request request = new Request.Builder().url(url).post(formBody).build();


        //创建Call
        Call call = client.newCall(request);
        //加入请求队列
        call.enqueue(new Callback() {
            // Reached for connection errors, timeouts and cancellation; only the exception's text
            // is passed on to the caller.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("msg", "错误信息：" + e.toString());
                netWorkInterface.onFailure(e.toString());
            }

            // Reached for every HTTP response, including error statuses, so onSuccess may receive
            // an error body; body().string() reads the whole body into memory.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //结果返回在子线程中,不能操作ui
                String body = response.body().string();
                LogUtils.e("body", body);
                netWorkInterface.onSuccess(body);
            }
        });
    }


    /**
     * Same flow as postUrl but with a 5-second read timeout, so a server slower than that ends in
     * onFailure with a timeout message.
     */
    public void postUrlUnDecode(final String url, Map<String, Object> map, final NetWorkInterface netWorkInterface) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        JSONObject params = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                params.put(entry.getKey(), (entry.getValue() == null ? "" : entry.getValue()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String requestBody = params.toString();
        LogUtils.e("requestBody", url + requestBody);

        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> mapInfo : map.entrySet()) {
            builder.add(mapInfo.getKey(), "" + mapInfo.getValue());
        }
        FormBody formBody = builder.build();

        Call call = client.newCall(new Request.Builder().url(url).post(formBody).build());
        //加入请求队列
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("msg", "错误信息：" + e.toString());
                netWorkInterface.onFailure(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //结果返回在子线程中,不能操作ui
                String body = response.body().string();
                LogUtils.e("body", body);
                netWorkInterface.onSuccess(body);
            }
        });
    }
}
