/*
 * Sends three kinds of POST request (list data, commit and transfer) and hands each decoded answer
 * to the matching IPutUnder callback. Each method calls OkHttp.postAsync with the caller's url and
 * params plus a "SESSION=" header value built from the stored session id. It then SM4-decrypts the
 * response body with SecurityUtil, logs it and parses it as JSON. A transport failure and a null
 * decryption both reach the callback as null, so callers must treat null as failure. The methods
 * return at once, and results arrive later through the callback.
 */
package com.brisaren.wxwp.ui.activity.putunder;

import android.content.Context;
import android.util.Log;

import com.brisaren.wxwp.model.bean.PutUnderDetailInfo;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class IPutUnderImp {
//请求待处理或已处理的数据
    public void getPutunderInfo(Context activity, final IPutUnder iPutUnder,
                                Map<String, Object> params, String url) {

        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(activity), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // No error detail reaches the caller; the null argument is the only failure
                // signal.
                iPutUnder.getPutunderInfo(null);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                String resultData = SecurityUtil.decryptSm4(result);
                Log.i("getData", "requestSuccess: " + resultData);
                // If decryption yields null, the failure is logged and reported as null.
                if (resultData != null) {
                    // If parseJson throws, the exception leaves requestSuccess and getPutunderInfo
                    // is not called from this path.
                    PutUnderDetailInfo putUnderDetailInfo = JsonUtils.parseJson(resultData, PutUnderDetailInfo.class);
                    iPutUnder.getPutunderInfo(putUnderDetailInfo);
                } else {
                    Log.e("", "getDataFailure");
                    iPutUnder.getPutunderInfo(null);
                }
            }

        });
    }

    /**
     * 请求提交状态的结果
     *
     * @param activity
     * @param iPutUnder
     * @param params
     * @param url
     */
    public void getCommitReturnInfo(Context activity, final IPutUnder iPutUnder,
                                    Map<String, Object> params, String url) {

        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(activity), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                iPutUnder.getCommitInfo(null);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                String resultData = SecurityUtil.decryptSm4(result);
                Log.i("getData", "requestSuccess: " + resultData);
                if (resultData != null) {
                    // The body is parsed as a plain Map and handed on as Map<String,String>
                    // without checking each value's type.
                    Map<String ,String> codeMap = JsonUtils.parseJson(resultData,Map.class);
                    iPutUnder.getCommitInfo(codeMap);
                } else {
                    Log.e("", "getDataFailure");
                    iPutUnder.getCommitInfo(null);
                }
            }

        });
    }

    /**
     * 转报   是  否
     *
     * @param parm
     * @param url
     */
    public void getTransReturnInfo(Context context, final IPutUnder iUniversal, Map<String, Object> parm, String url) {
        // Same request and decrypt steps as the two methods above; only the target callback
        // differs, here getTransferInfo on the parameter named iUniversal.
        OkHttp.postAsync(url, parm, "SESSION=" + CommonUtils.getInstance().getSessionId(context), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                iUniversal.getTransferInfo (null);
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                String resultData = SecurityUtil.decryptSm4(result);
                Log.i("getData", "requestSuccess: " + resultData);
                if (resultData != null) {
                    Map transData = JsonUtils.parseJson(resultData, Map.class);
                    iUniversal.getTransferInfo(transData);
                } else {
                    Log.e("", "getDataFailure");
                    iUniversal.getTransferInfo(null);
                }
            }
        });
    }

}
