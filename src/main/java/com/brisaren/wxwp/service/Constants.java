package com.brisaren.wxwp.service;

/**
 * Wrapper class for the constants related to Check Update.
 */
public class Constants {

    /**
     * tag for LOG message
     */
    final static String TAG = "UpdateChecker";

    /**
     * key for the apk download url
     */
    public final static String APK_DOWNLOAD_URL = "url";

    /**
     * key for the versionCode of latest apk
     */
    public final static String APK_VERSION_CODE = "versionCode";

    /**
     * key for the updateMessage of latest apk
     */
    public final static String APK_UPDATE_CONTENT = "updateMessage";

    /**
     * update check type: dialog
     */
    final static int TYPE_DIALOG = 1;

    /**
     * update check type: notification
     */
     final static int TYPE_NOTIFICATION = 2;
    /**定义常量类型*/
    public static final int DANGERTYPE_GUN=1;
    public static final int DANGERTYPE_CHEMICAL=2;
    public static final int DANGERTYPE_EXPLODE=3;
    public static final int DANGERTYPE_RADIOACTIVITY=4;
    public static final int DANGERTYPE_FIREWORK=5;
    public static final int DANGERTYPE_ANCF=6;
    public static final int DANGERTYPE_GAS=7;

    public static final int DANGERTYPE_WAREHOUSE=31;
    public static final int DANGERTYPE_SITE=32;

    public static final int DANGERTYPE_GUN_WAREHOUSE=40;
    public static final int DANGERTYPE_CHEMICAL_WAREHOUSE=41;
    public static final int DANGERTYPE_FIREWORK_WAREHOUSE=42;
    public static final int DANGERTYPE_ANCF_WAREHOUSE=43;
    public static final int DANGERTYPE_CROSSBOW_WAREHOUSE=44;


}
