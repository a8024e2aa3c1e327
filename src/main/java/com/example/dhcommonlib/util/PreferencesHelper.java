package com.example.dhcommonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Text settings of the video module, in their own preferences file. */
public class PreferencesHelper {
    private static PreferencesHelper sInstance;
    private final SharedPreferences mPreferences;

    private PreferencesHelper(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("dhcommonlib", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesHelper(context);
        }
        return sInstance;
    }

    public void set(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return mPreferences.getString(key, "");
    }
}
