/*
 * Sends form parameters as asynchronous POST requests through OkHttp.postAsync, with the stored
 * session id attached as a SESSION cookie string, and hands each result to a caller's callback.
 * Every response body is SM4-decrypted before use. getData turns the decrypted text into a Map and
 * reports any failure by passing null. getRequestData passes the decrypted text on unparsed and
 * reports a network failure with the exception message. Neither method returns a value, so results
 * arrive only through the callbacks.
 */
package com.brisaren.wxwp.api.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

// 数据请求写在这里
public class CommonInterfaceImp {

    /**
     * A network failure and a null decryption result both reach the caller as getData(null), so a
     * null map is the only failure signal the caller gets.
     */
    public void getData(Context mContext,
                        final CommonInterface commonInterface,
                        Map<String, Object> params,
                        String url) {
        OkHttp.postAsync(
                url,
                params,
                "SESSION=" + CommonUtils.getInstance().getSessionId(mContext),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        commonInterface.getData(null);
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // Decryption has to come before parsing, because the body arrives
                        // encrypted and JsonUtils cannot read it as it is.
                        String data = SecurityUtil.decryptSm4(result);
                        Log.i("getData", "requestSuccess: " + data);
                        if (null != data) {
                            // The raw Map class gives untyped values, so callers must cast each
                            // entry they read.
                            Map<String,Object> map = JsonUtils.parseJson(data, Map.class);
                            commonInterface.getData(map);
                        } else {
                            commonInterface.getData(null);
                            Log.e("", "getDataFailure");
                        }
                    }
                }
        );
    }

    /**
     * Unlike getData, this leaves parsing to the caller. On success the callback receives the
     * decrypted string, which may be null. On a network failure it receives only the IOException
     * message.
     */
    public void getRequestData(Context mContext,
                               Map<String, Object> params,
                               String url,
                               final RequestCallback requestCallback) {
        OkHttp.postAsync(
                url,
                params,
                "SESSION=" + CommonUtils.getInstance().getSessionId(mContext),
                new OkHttp.DataCallBack() {
                    @Override
                    public void requestFailure(Request request, IOException e) {
                        requestCallback.requestFailure(e.getMessage());
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        String data = SecurityUtil.decryptSm4(result);
                        Log.i("getRequestData", "requestSuccess: " + data);
                        requestCallback.requestSuccess(data);
                    }
                }
        );
    }
}
