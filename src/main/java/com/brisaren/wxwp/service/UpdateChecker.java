/*
 * Static entry point that runs a CheckUpdateTask with the three origin flags and returns its
 * Boolean result.
 */
package com.brisaren.wxwp.service;

import android.content.Context;

import com.brisaren.wxwp.utils.LogUtils;

public class UpdateChecker {

    /**
     * 触发自动更新
     *
     * @param context 上下文对象
     * @return true有更新版本，否则为false ture:有新版本
     */
    public static Boolean checkForDialog(Context context, Boolean isFromLogin, Boolean isFromHome, Boolean isFromSetting) {
        // The result stays false when context is null, and that case is only logged.
        Boolean result = false;
        if (context != null) {
            result = new CheckUpdateTask(context, 1, true, isFromLogin, isFromHome, isFromSetting).execute();
        } else {
            LogUtils.e("UpdateChecker", "The arg context is null");
        }

        return result;
    }

}
