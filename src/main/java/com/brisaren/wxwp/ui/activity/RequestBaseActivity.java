package com.brisaren.wxwp.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 详情页基类：向 getBlastingSiteUrl() 请求数据，解密后交给 doData
 */
public abstract class RequestBaseActivity extends AbsActivity {
    private static String TAG = "yzs_" + RequestBaseActivity.class.getSimpleName();

    protected abstract String getBlastingSiteUrl();

    protected abstract Map<String, String> getRequestParams();

    protected abstract void setProgressVisibility(int visibility);

    protected abstract void doData(String result);

    /**
     * 安全服务接口：参数同时拼在地址（带 access-token）和请求体里
     */
    protected void requestData() {
        Map<String, String> params = getRequestParams();
        String url = BasicParams.getUrl(getApplicationContext(), getBlastingSiteUrl(), params);
        post(url, new HashMap<String, Object>(params));
    }

    protected void requestManageData(Map<String, String> params) {
        requestManageData(getBlastingSiteUrl(), new HashMap<String, Object>(params));
    }

    /**
     * 管理服务接口：参数放在请求体里
     */
    protected void requestManageData(String url, Map<String, Object> params) {
        post(url, params);
    }

    private void post(final String url, Map<String, Object> params) {
        setProgressVisibility(View.VISIBLE);
        LogUtils.i(TAG, "url:" + url + ", params:" + params);
        OkHttp.postAsync(url, params, BasicParams.getSession(getApplicationContext()), new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                LogUtils.i(TAG, "request fail, url:" + url + ", err msg:" + e.getMessage());
                setProgressVisibility(View.GONE);
                Toast.makeText(RequestBaseActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                setProgressVisibility(View.GONE);
                String decrypt = SecurityUtil.decryptSm4(result);
                LogUtils.i(TAG, "decrypt data:" + decrypt);
                doData(decrypt);
            }
        });
    }
}
