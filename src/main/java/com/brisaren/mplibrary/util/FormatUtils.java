package com.brisaren.mplibrary.util;

public class FormatUtils {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * null 转为空串，其余原样返回
     */
    public static String turnStr(String str) {
        return str == null ? "" : str;
    }
}
