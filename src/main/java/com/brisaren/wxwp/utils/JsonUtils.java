package com.brisaren.wxwp.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json 与对象互转（Gson）。解析失败返回 null。
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T parseJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("JsonUtils", "parseJson: " + e);
            return null;
        }
    }

    public static <T> T jsonToList(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtils.e("JsonUtils", "jsonToList: " + e);
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
