package com.brisaren.wxwp.ui.activity.hikvideocenter.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the Hikvision screens save their pictures.
 */
public class UtilFilePath {
    public static File getPictureDirPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "HikVideo/Picture");
        dir.mkdirs();
        return dir;
    }
}
