/*
 * Holds the app's shared constants (request and message codes, face and person states, task
 * progress stages, certificate categories, folder paths, parallel label and id arrays) and works
 * out three values from the device and stored settings. getIP chooses the server base address from
 * the environment number that getIpType reads out of the "SessionId" preferences; for most
 * environments a stored address wins and a built-in one is the fallback. deviceType is set once
 * when the class loads, from Build.MODEL and Build.BRAND. It is declared before
 * IMAGE_ROTATE_DEGREES, and that order is needed because getDegrees reads it.
 */
package com.brisaren.wxwp.mbzs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.brisaren.wxwp.AppApplication;

/*
    总的配置文件，里面都是一些静态变量
*/

public class AppConfig {
    /**
     * Result codes, kept apart from the request codes just below.
     */
    public static final int REQUEST_CODE_SUCESSFUL = 1;
    public static final int REQUEST_CODE_TIMEOUT = 2;
    public static final int REQUESTCODE_GOOD = 100;
    public static final int REQUEST_CODE_CAPTURE = 101;
    public static final int REQUEST_CODE_IMAGE = 102;
    public static final int IMG = 0x62;
    public static final String TIME_DIFFERENCE = "timedifference";   // key(服务器时间和本机时间的时差)

    //人脸识别相关
    public static final String FACE_UNREGISTER = "0";    //未注册
    public static final String FACE_REGISTER = "1";     //已注册
    public static final String FACE_UNREGISTER_OLDER = "-1";
    public static final String FACE_REGISTER_OLDER = "2";
    public static final String FACE_DOWNLOADED_FAILED = "-2";

    //未保存植入器材&未提交植入器材
    public static final int SCENE_BLAST_INVENTORY_FINISH = 99;  //爆破点返回待审核
    public static final int SCENE_BLAST_INVENTORY_NO_DATA = 80;
    /**
     * 场景未保存
     */
    public static final int SCENE_BLAST_INVENTORY_NO_SAVE = 4;
    /**
     * 场景未提交
     */
    public static final int SCENE_BLAST_INVENTORY_NO_SUMBIT = 5;
    //未保存器材回收&未提交回收器材
    public static final int SCENE_BLAST_RECEIVE_NO_SAVE = 1;
    public static final int SCENE_BLAST_RECEIVE_NO_SUMBIT = 2;
    public static final int ENVIRONMENT_INTERFACE = 0;
    // 任务单的进度
    public static final int TASK_PROGRESS_APPLYBLAST = 10;  //申请增补
    public static final int TASK_PROGRESS_RECEIVE = 20;  //材收
    public static final int TASK_PROGRESS_TRANSPORTTO = 30;  //押运物料从炸药库到爆区
    public static final int TASK_PROGRESS_UPLOADING = 40;        //装填并爆破
    public static final int TASK_PROGRESS_SCENE = 45;    //现场盘点
    public static final int TASK_PROGRESS_CHECK = 50;     // 核销入库
    public static final int TASK_PROGRESS_RETURNTRAN = 60;  //退回运输
    public static final int TASK_PROGRESS_BACKTO = 70;  //退回入库
    public static final int TASK_PROGRESS_SUCCESS = 99;   //全部完成
    public static final int TASK_DETAIL_SHOW = 99;

    public static final int GOODGETDETAIL_EDIT_PERSON = 0;
    public static final int GOODGETDETAIL_EDIT_GOOGS = 1;
    public static final int GOODGETDETAIL_EDIT_IMAGE = 2;
    public static final int GOODGETDETAIL_EDIT_TRANS = 3;
    //最多回收员个数
    public static final int MAX_PHOTO_LEADER = 1;
    //最多保管员个数
    public static final int MAX_PHOTO_WAREHOUSE_KEEPERS = 2;
    //上限爆破员个数
    public static final int MAX_PHOTO_EXPLODECOUNT = 3;
    //人员是否删除的标识
    public static final String PERSON_DELETE = "1";
    public static final String PERSON_USING = "0";

    /**
     * These are the values stored in ids below. SURVEY (5) is left out of that array.
     */
    public static final int PERSON_CERT_CATEGORY_POWER = 1;
    public static final int PERSON_CERT_CATEGORY_SAFE = 2;
    public static final int PERSON_CERT_CATEGORY_KEEP = 3;
    public static final int PERSON_CERT_CATEGORY_TECHLEADER = 4;
    public static final int PERSON_CERT_CATEGORY_SURVEY = 5;
    public static final int PERSON_CERT_CATEGORY_DRIVER = 6;
    public static final int PERSON_CERT_CATEGORY_ESCORT = 7;
    //插入人的时候,临时id减16
    public static final int PERSON_INCREASING_TEMP_ID = -16;
    /**
     * getDevice returns one of these three values.
     */
    public static final int DEVICE_UNKNOWN = 0;
    public static final int DEVICE_PHONE = 1;
    public static final int DEVICE_EXPLODER = 2;
    //人员点击新增或者修改或者联动新增
    public static final int FACE_AAD_JUST_REGISTER = 1;
    public static final int FACE_EDIT_JUST_REGISTER = 2;
    public static final int FACE_LOADING_ADD = 3;
    public static final int FACE_PERSON_ADD = 4;
    public static final int FACE_PERSON_EDIT = 5;
    //人脸信息未注册,已注册,修改,删除
    public static final int MSG_PERSON_ADD_FIRST_REGISTER_PIC_SUCCESS = 0x122;
    public static final int MSG_REGISTER_PIC_SUCCESS = 0x123;
    public static final int MSG_REGISTER_PERSON_SUCCESS = 0x124;

    public static final int MAX_POSITION_NEARBY = 3;
    public static final int AUTO_LIST_VIEW_SPACE_10 = 10;
    public static final String APP_FOLDER = "Mbzs";
    /**
     * LOG_FOLDER and IMAGE_FOLDER start with "/" (for example LOG_FOLDER is "/Mbzs/log"), but
     * BNSDK_FOLDER does not ("Mbzs/bnsdk"). Anything that joins them to a root must allow for the
     * difference.
     */
    public static final String LOG_FOLDER = "/" + APP_FOLDER + "/log";
    public static final String IMAGE_FOLDER = "/" + APP_FOLDER + "/camera";
    public static final String BNSDK_FOLDER = APP_FOLDER + "/bnsdk"; //设置百度地图路径
    /**
     * Worked out once when the class loads, from the external storage root.
     * DOWNLOAD_PERSONIMAGE_PATH is the same tail without that root.
     */
    public static final String ALBUM_PATH = Environment.getExternalStorageDirectory() + "/download_personimage";
    public static final String DOWNLOAD_PERSONIMAGE_PATH = "/download_personimage";
    public static final String DOWNLOAD_PERSONIMAGE_SUFFIX = "@-#";
    /**
     * Fixed for the life of the process. The model and brand cannot change while the app runs, so
     * it never has to be recomputed.
     */
    public static final int deviceType = getDevice();
    public static final String TTS_VALUE = "10194927";
    //腾讯OCR识别服务器url地址
    public static final String url_idcardocr = "https://api.youtu.qq.com/youtu/ocrapi/idcardocr";
    /**
     * Parallel to ids. types[i] is labelled with ids[i]; for example index 4 "驾驶员" goes with 6
     * (DRIVER). Both arrays have six entries and must stay the same length.
     */
    public static final String[] types = {"爆破员", "安全员", "保管员", "爆破工程技术员", "驾驶员", "押运员"};
    //新增跟修改人员的弹出控件
    public static final int[] ids = {1, 2, 3, 4, 6, 7};
    /**
     * A fixed value. It is separate from getIpType, which reads the environment from preferences.
     */
    public static final int ipType = 2;
    //任务抽屉的弹出
    public static final String[] typeTaskLink = {"爆破员", "安全员", "保管员", "爆破工程技术员", "更多人员"};
    public static final int[] idTaskLink = {0, 1, 2, 3, 4};
    //是否是临时库点中的值
    public static final String[] IS_TEMPORARY_BALST_WAREHOUSE = {"1", "2"};
    //人脸的各种状态
    public static final String[] LINK_STATUS = {"1", "2", "0", "-1"};
    //改变jso人员器材的标识
    public static final String[] IS_CHANGEJSO = {"0", "1"};
    public static final String[] IS_RETURN = {"1", "-1"};
    public static final String[] IS_RETURN_ITEM = {"1", "2"};
    //器材的是否运输
    public static final String[] IS_NEED_TRANS = {"1", "0"};
    //运输到炸药库的状态
    public static final String[] TRANS_STATUS = {"1", "2", "3", "4"};
    /**
     * Set when each instance is created, so a later change to the environment preference does not
     * reach an instance that already exists. url starts as the same string.
     */
    public String ip = getIP();
    public String url = ip;

    /**
     * 设置接口环境
     *
     * @return
     */
    public static int getIpType() {
        // A missing or zero stored value becomes 2. For example, on a fresh install getInt returns
        // 0, so the result is 2.
        int result = 0;
        SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        result = preferences.getInt("mbenvironmentType", 0);
        if (result == 0) {
            result = 2;
        }
        return result;
    }

    public static String getIP() {
        // This value is returned only for environment numbers that have no case below, such as 7
        // or 8.
        String result = "http://192.168.1.32:8080";
        SharedPreferences preferences = AppApplication.getContext().getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        switch (getIpType()) {
            // Cases 1, 2, 6, 9 and 10 use a stored address when it is non-empty and otherwise a
            // built-in one; cases 3, 4 and 5 always use a built-in one. Case 100 has no fallback,
            // so with nothing stored the base is "" and callers end up posting to a bare path such
            // as "/YTH/task/getDetail.do".
            case 1:
                result = preferences.getString("mbcsIp", "");
                if (TextUtils.isEmpty(result)) {
                    // mbcsEntweb(项目成熟测试)
                    result = "http://203.0.113.10:21280/test/entweb";
                }
                break;
            case 2:
                result = preferences.getString("mbscIp", "");
                if (TextUtils.isEmpty(result)) {
                    // mbscEntweb(上线后正式进行测试)
                    result = "http://203.0.113.20/mb/mbweb";
                }
                break;
            case 3:
                result = "http://192.168.1.38:8180/entweb";
                break;
            case 4:
                result = "http://192.168.1.40:8081/entweb";
                break;
            case 5:
                // 搭建服务器
                result = "http://192.168.1.38:8180/entweb";
                break;
            case 6:
                // 客户端与库点端口联调
                result = preferences.getString("mbkfIp", "");
                if (TextUtils.isEmpty(result)) {
                    // 库点
                    result = "http://192.168.1.205:8382/entweb";
                }
                break;
            case 9:
                // 客户端与库点端口联调
                result = preferences.getString("mbfzIp", "");
                if (TextUtils.isEmpty(result)) {
                    // 库点
                    result = "http://192.168.1.209:8190/entweb";
                }
                break;
            case 10:
                // 客户端与库点端口联调
                result = preferences.getString("mbysIp", "");
                if (TextUtils.isEmpty(result)) {
                    // 库点
                    result = "http://192.168.1.214:8190/entweb";
                }
                break;
            case 100:
                // 新系统
                result = preferences.getString("mbnewIp", "");
                if (TextUtils.isEmpty(result)) {
                    result = "";
                }
                break;

        }
        return result;
    }

    //读取设备的rotation
    public static int getDegrees() {
        // Every device type except DEVICE_EXPLODER keeps 270. Only the exploder gets 90.
        int degrees = 270;
        switch (deviceType) {
            case DEVICE_PHONE:
                break;
            case DEVICE_EXPLODER:
                degrees = 90;
                break;
            case DEVICE_UNKNOWN:
                break;
            default:
                break;
        }
        return degrees;
    }

    /**
     * Must come after deviceType. Static fields initialise in source order, so moving this line
     * above deviceType would make getDegrees read 0 (DEVICE_UNKNOWN) and give 270 on every device.
     */
    public static final int IMAGE_ROTATE_DEGREES = getDegrees();//deg

    //获取当前设备的系统型号Model
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //获取当前设备的系统品牌Brand
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static int getDevice() {
        // If either Build field is null, the result stays DEVICE_UNKNOWN. If both are present, one
        // matching model or one matching brand is enough to count as the exploder, and every other
        // device counts as a phone.
        int deviceName = DEVICE_UNKNOWN;
        String model = getSystemModel();
        String brand = getDeviceBrand();
        if (model != null && brand != null) {
            if (model.equals("PE900-4G") || brand.equals("Raindi")) {
                //爆破器
                deviceName = DEVICE_EXPLODER;
            } else {
                //手机
                deviceName = DEVICE_PHONE;
            }
        }
        return deviceName;
    }
}
