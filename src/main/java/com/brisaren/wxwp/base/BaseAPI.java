/*
 * Base for request classes. A subclass supplies the endpoint through getUrl and the result type
 * through getModel, fills params, and calls requestData with a listener. The object is its own
 * OkHttp callback. requestFailure and requestSuccess close the optional loading dialog, decrypt
 * and parse the body into getModel's type, and pass the model or an error to the stored listener.
 * setEventBus posts an event to the default EventBus.
 */
package com.brisaren.wxwp.base;

import android.content.Context;

import com.brisaren.wxwp.AppApplication;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.view.DialogCallback;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAPI implements
        OkHttp.DataCallBack {
    /**
     * Holds the listener from the latest requestData call. Both callbacks report to whichever
     * listener is stored when they run.
     */
    private BaseAPIInterface listener;


    protected Context mCxt = AppApplication.getContext();
    /**
     * Built once, when the object is constructed, from the session id stored at that moment.
     */
    public String SessionId = "SESSION=" + CommonUtils.getInstance().getSessionId(mCxt);
    /**
     * Used only in the success log line here; requests are sent to getUrl().
     */
    protected String Url = new ApiService().url;
    public Map<String, Object> params = new HashMap<>();
    /**
     * Set only by the two-argument requestData and null otherwise, so the callbacks skip closing
     * it.
     */
    private DialogCallback dialog = null;

    /**
     * 获得数据实体类
     */
    protected abstract Class<?> getModel();

    protected abstract String getUrl();

    protected void requestData(BaseAPIInterface listener) {
        this.listener = listener;
        OkHttp.postAsync(getUrl(), params, SessionId, this);
    }

    protected void requestData(BaseAPIInterface listener, DialogCallback dialog) {
        this.listener = listener;
        this.dialog = dialog;
        // The dialog starts before the request is posted and is closed in whichever callback runs.
        this.dialog.onStart();
        OkHttp.postAsync(getUrl(), params, SessionId, this);
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        if (dialog != null)
            dialog.onFinish();
        listener.onFailure(e.getMessage(), e);
    }

    @Override
    public void requestSuccess(String result) throws Exception {
        // The dialog closes before decryption and parsing, so it is already gone even if parsing
        // fails.
        if (dialog != null)
            dialog.onFinish();
        result = SecurityUtil.decryptSm4(result);
        LogUtils.e("--- API ---", Url + params.toString());
        LogUtils.e("--- API ---", result);
        Object model;
        try {
            model = JsonUtils.parseJson(result, getModel());
        } catch (Exception e) {
            // A parse failure reaches the listener with its exception.
            listener.onFailure("数据解析失败", new IOException(e));
            e.fillInStackTrace();
            return;
        }
        listener.onSuccess(model);
    }

    /**
     * Posts the given event to the default EventBus and leaves the request state alone.
     */
    public void setEventBus(BaseEventBus mBus) {
        EventBus.getDefault().post(mBus);
    }
}
