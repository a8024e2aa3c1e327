package com.melraro.log;

/**
 * Statistics log: lines that would flood the main log (per-frame timings) go here, only in debug.
 */
public class SL {
    public static void i(String tag, String msg) {
        if (Log.DEBUG) android.util.Log.v(tag, msg);
    }

    public static void i(String tag, String format, int value) {
        i(tag, String.format(format, value));
    }
}
