/*
 * Opens a web page that logs in with the stored account and password, and watches the page's URLs.
 * getHtmlUrl builds the address, and doDealWithInfo spots two URL markers and passes a keyword to
 * toActivity. getInfoFromHtml acts on those keywords: it either closes the screen, or marks the
 * user as logged out and opens LoginActivity.
 */
package com.brisaren.wxwp.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.BaseWebViewActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;

public class TodayExploreActivity extends BaseWebViewActivity {

    private String loginUrl;

    @Override
    protected String getHtmlUrl() {
        SharedPreferences sharedPreferences = getSharedPreferences("loginInfo",Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("userName1","");
        String userPwd = sharedPreferences.getString("userPwd1","");
        // Stored values that are missing become empty strings. Uri.encode escapes characters such
        // as & or spaces, so a value cannot split the query.
        loginUrl = new ApiService().todayExploreUrl + "?account="+Uri.encode(userName)+"&password="+Uri.encode(userPwd);
        // the password is kept out of the log
        Log.i("todayExploreUrl",new ApiService().todayExploreUrl + "?account="+userName);
        return loginUrl;
    }

    @Override
    protected boolean doDealWithInfo(String url) {
        // The markers are checked in this order, so a URL containing both goes to the main screen.
        // Returning true means the URL was handled here.
        if (url.contains("topre")) {
            Log.i("url", "doDealWithInfo: "+url);
            toActivity("toMain");
            return true;
        }
        if (url.contains("SessionFailure")) {
            toActivity("toLoginActivity");
            return true;
        }
        return false;
    }

    @Override
    protected void getInfoFromHtml(final String url) {
        if (url.equals("toMain")) {
            finish();
        }
        if (url.equals("toLoginActivity")) {
            SharedPreferences.Editor editor = getSharedPreferences("isLoginOut", MODE_PRIVATE).edit();
            editor.putBoolean("LoginOut", true);
            // commit writes synchronously, so the LoginOut flag is stored before LoginActivity
            // starts.
            editor.commit();
            LoginActivity.startActivity(getActivityContext());
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected Context getActivityContext() {
        return this;
    }

    @Override
    protected void setTitle() {

    }

    @Override
    protected int getBindWebView() {
        return R.id.webView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todayexplore;
    }
}
