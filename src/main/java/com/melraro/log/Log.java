package com.melraro.log;

import java.io.Serializable;

public class Log {
    public static boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG) android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void println(Serializable o) {
        if (o instanceof Throwable) {
            android.util.Log.e("TS", "", (Throwable) o);
        } else {
            android.util.Log.i("TS", String.valueOf(o));
        }
    }
}
