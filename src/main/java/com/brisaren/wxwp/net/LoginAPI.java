/*
 * Sends the user name and password to login.do through the BaseAPI request path and turns the
 * parsed Login result into event-bus messages. The constructor used sets mType, which decides in
 * onSuccess whether the session data is stored in SharedPreferences or handed to subscribers
 * inside the event. Both a non-"0000" reply and a network IOException end with a
 * BaseEventBus(true) post.
 */
package com.brisaren.wxwp.net;

import android.app.Activity;
import android.content.SharedPreferences;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.base.BaseAPI;
import com.brisaren.wxwp.base.BaseAPIInterface;
import com.brisaren.wxwp.base.BaseEventBus;
import com.brisaren.wxwp.model.bean.login.Login;
import com.brisaren.wxwp.ui.view.DialogCallback;

import java.io.IOException;

/**
 * 登录
 */
public class LoginAPI extends BaseAPI implements BaseAPIInterface<Login> {

    /**
     * 1 when built with an Activity (a "登录中..." dialog callback is passed), 2 when built without
     * one; only onSuccess reads it.
     */
    private int mType = 1;

    public LoginAPI(Activity mCxt, String userName, String userPwd) {
        params.put("userName", userName);
        params.put("pathVar", "login.do");
        params.put("userPwd", userPwd);
        requestData(this, new DialogCallback(mCxt, "登录中..."));
    }

    public LoginAPI(String userName, String userPwd) {
        mType = 2;
        params.put("userName", userName);
        params.put("pathVar", "login.do");
        params.put("userPwd", userPwd);
        requestData(this);
    }

    @Override
    public String getUrl() {
        return Url + "/login.do";
    }

    @Override
    public Class<?> getModel() {
        return Login.class;
    }

    @Override
    public void onSuccess(Login login) {
        // Only code "0000" counts as success; a null result or any other code goes to the error
        // branch.
        if (login != null && login.getCode().equals("0000")) {
            if (mType == 2) {
                // With mType 2 the session, token, region, user and department fields are written
                // to the "SessionId" preferences and only BaseEventBus(1) is posted, so
                // subscribers must read the values back from there.
                SharedPreferences.Editor editor = mCxt.getSharedPreferences(
                        "SessionId", 0).edit();
                editor.putString("SessionId", login.getSESSION());
                editor.putString("ACCESSTOKEN", login.getACCESSTOKEN());
                editor.putString("region", login.getRegion().getCode());
                editor.putLong("userId", login.getUser().getId());
                editor.putLong("userDeptType", login.getDept().getDeptType());
                editor.putLong("userDeptTypeId", login.getDept().getId());
                editor.putString("regionName", login.getRegion().getName());
                editor.putString("fullName", login.getDept().getFullName());
                editor.commit();
                setEventBus(new BaseEventBus(1));
            } else {
                setEventBus(new BaseEventBus(login, 1, "login"));
            }
        } else {
            // Error order: event 2 first, then the server's desc as a toast when a body arrived,
            // then BaseEventBus(true).
            setEventBus(new BaseEventBus(2));
            if (login != null) {
                ToastUtils.show(mCxt, login.getDesc());
            }
            setEventBus(new BaseEventBus(true));
        }
    }

    @Override
    public void onFailure(String error_msg, IOException e) {
        setEventBus(new BaseEventBus(true));
        // The exception is classified by its toString text: a refused connection and a timeout get
        // fixed messages, and anything else shows e.getMessage().
        if (e.toString().contains("ConnectException")) {
            ToastUtils.show(mCxt, "无法连接服务器，请稍后再试~");
        } else if (e.toString().contains("TimeoutException")) {
            ToastUtils.show(mCxt, "连接超时，暂时连接不上服务器~");
        } else {
            ToastUtils.show(mCxt, e.getMessage());
        }
    }
}
