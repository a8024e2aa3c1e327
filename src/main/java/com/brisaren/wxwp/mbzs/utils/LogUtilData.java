package com.brisaren.wxwp.mbzs.utils;

import com.brisaren.wxwp.utils.LogUtils;

/**
 * 项目服务数据日志
 */
public class LogUtilData {
    private static final String TAG = "mbzs_data";

    public static void i(String msg) {
        LogUtils.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }
}
