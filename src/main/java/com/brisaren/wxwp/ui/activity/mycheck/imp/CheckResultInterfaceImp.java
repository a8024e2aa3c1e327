/*
 * Loads one task's check result. It shows a loading dialog, posts the task id with the session,
 * decrypts and parses the reply, and passes the reply's body to a CheckResultInterface. The dialog
 * is closed at the end of either callback.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import android.app.Activity;
import android.util.Log;

import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckResultModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class CheckResultInterfaceImp {

    /**
     * Holds the latest dialog. Each call's callbacks close the dialog that call opened, so
     * overlapping calls each close their own.
     */
    private DialogCallback dialogCallback;

    public void setCheckResultData(Activity activity, final CheckResultInterface resultInterface, String taskId) {

        dialogCallback = new DialogCallback(activity, "数据加载中...");
        dialogCallback.onStart();
        final DialogCallback requestDialog = dialogCallback;

        String taskResultDetailURL = new ApiService().taskResultDetailURL;

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taskId", taskId);
        String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(activity);

        OkHttp.postAsync(taskResultDetailURL, params, mSessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // On failure the listener hears onError before the dialog closes; no result data
                // is delivered.
                resultInterface.onError();
                requestDialog.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptValue = SecurityUtil.decryptSm4(result);
                Log.i("xss", "checkResult: "+decryptValue);
                CheckResultModel checkResultModel = JsonUtils.parseJson(decryptValue, CheckResultModel.class);
                CheckResultModel.BodyBean resultBean = checkResultModel.getBody();
                // The dialog closes only after both listener calls have returned; an exception in
                // parsing or in a listener leaves requestSuccess before onFinish runs.
                setTitleData(resultInterface,resultBean);

                requestDialog.onFinish();
            }
        });
    }

    /**
     * 设置标题共用数据
     * @param cri
     * @param resultBean
     */
    private void setTitleData(CheckResultInterface cri, CheckResultModel.BodyBean resultBean) {
        // Controls are filled before images from the same bean, so an image step that relies on
        // control state depends on this order.
        cri.getCheckResultData(resultBean);
        cri.getCheckResultImageData(resultBean);
    }

}
