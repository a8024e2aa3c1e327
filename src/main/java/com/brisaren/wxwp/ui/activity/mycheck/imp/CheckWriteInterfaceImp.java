/*
 * Fetches a task's detail for the check-writing screen under a loading dialog. It decrypts and
 * parses the reply into a CheckWriteaModel and hands its task and item list to a
 * CheckWriteInterface.
 */
package com.brisaren.wxwp.ui.activity.mycheck.imp;

import android.app.Activity;

import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.mycheck.model.CheckWriteaModel;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CheckWriteInterfaceImp {

    public void getData(Activity activity, String taskId, final CheckWriteInterface writeInterface) {
        final DialogCallback dialogCallback = new DialogCallback(activity, "数据加载中...");
        dialogCallback.onStart();
        String taskListDetailURL = new ApiService().taskListDetailURL;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("taskId", taskId);
        params.put("showAll", 1);
        params.put("param", 1);
        // The session is sent in SESSION=<id> form, built from the id CommonUtils stores for this
        // context.
        String mSessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(activity);
        OkHttp.postAsync(taskListDetailURL, params, mSessionId, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                // A failed request only closes the dialog; the listener hears nothing.
                dialogCallback.onFinish();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                String decryptValue = SecurityUtil.decryptSm4(result);

                CheckWriteaModel model = JsonUtils.parseJson(decryptValue, CheckWriteaModel.class);
                CheckWriteaModel.TaskBean task = model.getTask();
                List<CheckWriteaModel.ListBean> list = model.getList();
                // The header is delivered before the item list, and the dialog closes only after
                // both listener calls return.
                writeInterface.getCheckListData(task);
                writeInterface.getCheckTaskData(list);
                dialogCallback.onFinish();
            }
        });
    }

}
