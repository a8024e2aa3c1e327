/*
 * Wraps the start-check requests and reports results to the CheckStartInterface given at
 * construction. checkIndependent posts the caller's parameters with the session cookie from
 * BasicParams, decrypts and parses the reply, and reports success with the caller's index or
 * failure through Error.
 */
package com.brisaren.wxwp.ui.activity.initiatecheck.imp;

import android.app.Activity;
import android.content.Context;

import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.BlastingSiteUrl;
import com.brisaren.wxwp.model.response.IndependentReviewResponse;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Request;

public class CheckStartInterfaceImp {
    private final Activity mActivity;
    private final Context mContext;
    private final CheckStartInterface mStartInt;

    public CheckStartInterfaceImp(Activity activity, Context context, CheckStartInterface startInt) {
        mActivity = activity;
        mContext = context;
        mStartInt = startInt;

    }

    public void getNewInventorList() {
    }

    public void checkUnite(int type) {

    }

    /**
     * Response code "0000" calls commitCheck with finalInxe unchanged; any other code is reported
     * the same way as a network failure, through Error with no detail.
     */
    public void checkIndependent(int type, Map<String, Object> param, final int finalInxe) {
        String cookie = BasicParams.getSession(mContext);
        String url = new BlastingSiteUrl().setIndependentReview;
        OkHttp.postAsync(url, param, cookie, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                mStartInt.Error();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryResult = SecurityUtil.decryptSm4(result);
                IndependentReviewResponse obLiat = JsonUtils.parseJson(decryResult, IndependentReviewResponse.class);
                if (obLiat.getCode().equals("0000")) {
                    mStartInt.commitCheck(finalInxe);
                } else {
                    mStartInt.Error();
                }
            }
        });
    }
}
