/*
 * Fetches electronic waybill details from a caller-supplied URL and parameters, and passes the
 * decrypted reply text, unparsed, to CheckWaybillInfoInterface.getData. Network failures go to
 * requestFaliure with the original request and exception, and both outcomes are also written to
 * the error log under TAG.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import android.content.Context;
import android.util.Log;

import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class CheckWaybillInfoImp {
    private static final String TAG = "yzs_"+CheckWaybillInfoImp.class.getSimpleName();

    private Context context;
    private CheckWaybillInfoInterface checkWaybillInfoInterface;

    public CheckWaybillInfoImp(Context context, CheckWaybillInfoInterface checkWaybillInfoInterface) {
        this.context = context;
        this.checkWaybillInfoInterface = checkWaybillInfoInterface;
    }

    /**
     * The URL comes from the caller, so this method serves any endpoint whose reply is
     * SM4-encrypted text.
     */
    public void getData(Map<String, Object> paramsMap, String url) {
        String cookie = "SESSION=" + CommonUtils.getInstance().getSessionId(context);
        OkHttp.postAsync(url, paramsMap, cookie, new OkHttp.DataCallBack() {

            @Override
            public void requestFailure(Request request, IOException e) {
                checkWaybillInfoInterface.requestFaliure(request, e);
                Log.e(TAG, "获取电子运单详情返回失败.");
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decodeResult = SecurityUtil.decryptSm4(result);
                Log.e(TAG, "获取电子运单详情返回: requestSuccess: " + decodeResult);
                // A null decryption result is still delivered, as null, so the receiver must
                // handle a null string.
                if (decodeResult!=null) {
                    checkWaybillInfoInterface.getData(decodeResult);
                }else {
                    checkWaybillInfoInterface.getData(null);
                    Log.e(TAG, "获取电子运单详情返回 null; ");
                }
            }
        });
    }
}
