package com.melraro.va;

import android.os.Bundle;
import android.os.Parcelable;

/** Named options for a stream; see VAHelper.setBundleParams for the names. */
public class StreamParam {
    private final Bundle mValues = new Bundle();

    public void setBoolean(String key, boolean value) {
        mValues.putBoolean(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mValues.getBoolean(key, defaultValue);
    }

    public void setInteger(String key, int value) {
        mValues.putInt(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        return mValues.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mValues.getLong(key, defaultValue);
    }

    public void setString(String key, String value) {
        mValues.putString(key, value);
    }

    public String getString(String key) {
        return mValues.getString(key);
    }

    public void setParcelable(String key, Parcelable value) {
        mValues.putParcelable(key, value);
    }

    public Parcelable getParcelable(String key) {
        return mValues.getParcelable(key);
    }
}
