package com.brisaren.wxwp.ui.activity.hikvideocenter;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls the Hikvision platform's API gateway (artemis): JSON POSTs signed with the app key and
 * secret. The gateway is reached by https on port 443, by http on any other port.
 */
public class HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json");
    private static volatile String sHost;
    private static volatile String sAppKey;
    private static volatile String sAppSecret;
    private static final OkHttpClient sClient = new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).build();

    /** host is "ip:port". */
    public static void init(String host, String appKey, String appSecret) {
        sHost = host;
        sAppKey = appKey;
        sAppSecret = appSecret;
    }

    /** Posts body to path (e.g. /artemis/api/video/v1/cameras/previewURLs) and returns the answer. */
    public static String post(String path, String body) throws IOException {
        String host = sHost;
        if (host == null) {
            throw new IOException("video platform not configured");
        }
        String scheme = host.endsWith(":443") ? "https://" : "http://";
        Request request = new Request.Builder()
                .url(scheme + host + path)
                .header("Accept", "*/*")
                .header("x-ca-key", sAppKey)
                .header("x-ca-signature-headers", "x-ca-key")
                .header("x-ca-signature", sign("POST\n*/*\napplication/json\nx-ca-key:" + sAppKey + "\n" + path))
                .post(RequestBody.create(JSON, body.getBytes(StandardCharsets.UTF_8)))
                .build();
        try (Response response = sClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + path);
            }
            return response.body().string();
        }
    }

    private static String sign(String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sAppSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
