package com.brisaren.wxwp.base;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页页面基类：打开 getHtmlUrl()，页面跳转的地址先交给 doDealWithInfo，由子类决定是否拦截
 */
public abstract class BaseWebViewActivity extends AbsActivity {
    protected abstract int getBindWebView();

    protected abstract String getHtmlUrl();

    protected abstract boolean doDealWithInfo(String url);

    protected abstract void getInfoFromHtml(String url);

    protected abstract Context getActivityContext();

    @Override
    protected void initView() {
        WebView webView = (WebView) findViewById(getBindWebView());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (doDealWithInfo(url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getHtmlUrl());
    }

    /**
     * 在主线程把页面传来的指令交给 getInfoFromHtml
     */
    protected void toActivity(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getInfoFromHtml(info);
            }
        });
    }
}
