package com.brisaren.wxwp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brisaren.wxwp.AppApplication;

public class UIUtils {

    public static Context getContext() {
        return AppApplication.getContext();
    }

    /**
     * 软键盘弹出时隐藏底部按钮栏，收起时再显示
     */
    public static void setSoftKey(Activity activity, final View bottomLayout) {
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                bottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
