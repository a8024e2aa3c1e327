package com.brisaren.wxwp.service;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 下载文件的缓存目录：有外部存储时用外部缓存目录，否则用内部缓存目录
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }
}
