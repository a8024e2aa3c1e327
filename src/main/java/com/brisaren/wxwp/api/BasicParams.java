/*
 * Static helpers shared across the app: they read login state (access token, session id, user
 * team, department, area and ID card) from the "SessionId" and "wxwp01" preference files, build
 * and log request URLs with the token masked, and route token or session failures to a re-login
 * dialog that opens LoginActivity. The static handler receives failure messages and shows the
 * matching dialog, whose confirm button starts the login screen. requestSessionKeepAlive posts to
 * the keep-alive endpoint, retries network failures through the static requestTimes counter, and
 * keeps a failure count and time in preferences. The remaining methods map numeric danger,
 * warehouse and process codes to Chinese labels, request runtime permissions, build Baidu location
 * options and store the last located address.
 */
package com.brisaren.wxwp.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class BasicParams {
    private static String TAG = "yzs_" + BasicParams.class.getSimpleName();

    /** 服务器类型 */
    public static final String PROXY_TYPE_MANAGE = "manage";
    public static final String PROXY_TYPE_SAFETY = "safety";

    public static final int AUTO_LIST_VIEW_SPACE_10 = 10;
    /** netint 数据获取成功 */
    public static final String REQUEST_SUCCESSFUL_CODE = "0000";
    /** netint 数据获取失败 */
    public static final String REQUEST_FAIL_CODE = "0001";
    /** netint session失效 */
    public static final String SESSION_INEFFECTIVE_CODE = "0002";
    /** access-token获取失败 */
    public static final String REQUEST_DATA_ACCESS_TOKEN_ERROR = "用户没有认证";

    /** 获取数据 每页记录个数 */
    public static final int REQUEST_DATA_PAGA_SIZE = 20;

    public static final int CHECK_TASK_IS_RANDOM_1 = 1;
    public static final int CHECK_TASK_IS_RANDOM_2 = 2;

    public static final int RELOCATION_MAX_TIMES = 5;
    /** 定位请求间隔 5 s */
    public static final int TIME_INTERVAL_LOCATION = 5000;


    /*****************************************
     * sesson 失效相关定义数据
     *****************************************/
    /** sesson 失效时间 5 min */
    public static final int SESSION_TIMEOUT = 5*60*1000;
    /** sesson 总失效时间 20 min **/
    public static final int SESSION_TIMEOUT_TOTAL = 20*60*1000;
    public static final int SESSION_KEEP_ALIVE = 1;
    /** sesson 失效,重发次数 */
    public static final int REREQUEST_DATA_TIMES_MAX = 2;


    /** 启动后获取权限 */
    public static final int REQUEST_CODE_LOCATION_BAIDU = 1000;
    public static final int REQUEST_CODE_CAMERA = 1001;

    public static final boolean debug = false;
    public static final boolean debug_xg = false;

    public static final int MSG_ACCESS_TOKEN_FAIL = 0x400;
    public static final int MSG_SESSION_FAIL = 0x401;

    /**
     * Shared by every requestSessionKeepAlive call, because it is static; it counts consecutive
     * network failures and returns to 0 on any successful response or once the retries are used
     * up.
     */
    private static int requestTimes = 0;

    public final static int INTERFACE_TYPE_0 = 0; // 接口类型
    public final static int INTERFACE_TYPE_1 = 1; // 接口类型

    public final static int ENVIRONMENT_TYPE_11 = 11; // 接口环境类型
    public final static int ENVIRONMENT_TYPE_0 = 0;
    public final static int ENVIRONMENT_TYPE_1 = 1;
    public final static int ENVIRONMENT_TYPE_2 = 2;
    public final static int ENVIRONMENT_TYPE_3 = 3;


    public final static int HIDDENDANGER_TASK_TYPE_WAREHOUSE = 1;
    public final static int HIDDENDANGER_TASK_TYPE_SITE = 2;
    public final static int HIDDENDANGER_TASK_TYPE_NORMAL = 3;

    /**
     * getTeamId returns this value when no team id is stored, and permission treats a stored 0 as
     * "no access" without showing a toast.
     */
    public final static long DEPT_TYPE_0 = 0;
    public final static long DEPT_TYPE_1 = 1;
    public final static long DEPT_TYPE_2 = 2;
    public final static long DEPT_TYPE_3 = 3;
    public final static long DEPT_TYPE_4 = 4;
    public final static long DEPT_TYPE_5 = 5;
    public final static long DEPT_TYPE_6 = 6;
    public final static long DEPT_TYPE_7 = 7;
    public final static long DEPT_TYPE_8 = 8;
    public final static long DEPT_TYPE_9 = 9;
    public final static long DEPT_TYPE_10 = 10;
    public final static long DEPT_TYPE_11 = 11;
    public final static long DEPT_TYPE_12 = 12;
    public final static long DEPT_TYPE_13 = 13;
    public final static long DEPT_TYPE_14 = 14;
    public final static long DEPT_TYPE_15 = 15;
    public final static long DEPT_TYPE_16 = 16;

    public static final String MODULE_SITE_EXAMINE = "SiteExamine";
    public static final String MODULE_ENTERPRISE_OWNER = "EnterpriseOwner";
    public static final String MODULE_WARE_HOUSE = "Warehouse";

    public static final String DANGER_TYPE_0 = "全部";
    public static final String DANGER_TYPE_1 = "枪支弹药";
    public static final String DANGER_TYPE_2 = "危险化学品";
    public static final String DANGER_TYPE_3 = "民爆物品";
    public static final String DANGER_TYPE_4 = "放射性物品";
    public static final String DANGER_TYPE_5 = "烟花爆竹";
    public static final String DANGER_TYPE_6 = "硝酸铵复混肥";
    public static final String DANGER_TYPE_7 = "散装汽油";
    public static final String DANGER_TYPE_8 = "弩";
    public static final String DANGER_TYPE_9 = "管制刀具";
    public static final String DANGER_TYPE_10 = "射钉器";
    public static final String DANGER_TYPE_21 = "剧毒";
    public static final String DANGER_TYPE_22 = "易制爆";
    public static final String DANGER_TYPE_23 = "剧毒化学品";
    public static final String DANGER_TYPE_24 = "易制爆化学品";

    public static final String DANGER_TYPE_31 = "民爆物品仓库";
    public static final String DANGER_TYPE_32 = "民爆物品工地";
    public static final String DANGER_TYPE_40 = "枪支仓库";
    public static final String DANGER_TYPE_41 = "危险化学品仓库";
    public static final String DANGER_TYPE_42 = "烟花爆竹仓库";
    public static final String DANGER_TYPE_43 = "硝酸铵复混肥仓库";
    public static final String DANGER_TYPE_44 = "弩仓库";

    /**
     * Reads the "ACCESSTOKEN" key of the "SessionId" preference file and returns "" when nothing
     * is stored; getUrl appends the result as the access-token query parameter.
     */
    public static String getToken(Context context){
        SharedPreferences sp =
                context.getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        String token = sp.getString("ACCESSTOKEN", "");
        LogUtils.i(TAG, "gettoken, token empty:" + token.isEmpty());

        return token;
    }

    /**
     * Same "SessionId" preference file as getToken, but under the "SessionId" key; returns "" when
     * absent.
     */
    public static String getSessionID(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences("SessionId", Context.MODE_PRIVATE);
        String sessionId = sp.getString("SessionId", "");

        LogUtils.i(TAG, "getSessionID, SessionId empty:" + sessionId.isEmpty());

        return sessionId;
    }

    /**
     * Wraps the stored id as a cookie-style pair, e.g. id "ab12" gives "SESSION=ab12";
     * requestSessionKeepAlive passes this string to OkHttp.postAsync as its session argument.
     */
    public static String getSession(Context context) {

        String sessionId = BasicParams.getSessionID(context);
        String session = "SESSION=" + sessionId;
        LogUtils.i(TAG, "getSession, session id empty:" + sessionId.isEmpty());
        return session;
    }

    /**
     * Formats the current time in the device's default time zone; a new SimpleDateFormat is built
     * on each call, so no formatter instance is shared between threads.
     */
    public static String getCurTime() {
        String curTime = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date =new Date(System.currentTimeMillis());
        curTime = format.format(date);

        return curTime;
    }

    /**
     * Same as getCurTime() but with a caller-chosen pattern; an invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getCurTime(String formatString) {
        String curTime = "";
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        Date date =new Date(System.currentTimeMillis());
        curTime = format.format(date);

        return curTime;
    }

    /**
     * Returns today's date as "yyyy-MM-dd", e.g. "2020-03-07" style, by delegating to
     * getCurDate(String).
     */
    public static String getCurDate() {
        return getCurDate("yyyy-MM-dd");
    }

    /**
     * Compact variant without separators, e.g. "20200307" style, through the same delegation.
     */
    public static String getCurDates() {
        return getCurDate("yyyyMMdd");
    }

    public static String getCurDate(String formatString) {
        String curTime = "";
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        Date date =new Date(System.currentTimeMillis());
        curTime = format.format(date);

        return curTime;
    }

    /**
     * Reads "userIdCard" from the "wxwp01" preference file, returning "" when no value is stored.
     */
    public static String getUserIDCard(Context context) {
        String useridCard = "";
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        useridCard = sp.getString("userIdCard", "");
        LogUtils.i(TAG, "sp, userIdCard:" + useridCard);

        return useridCard;
    }

    /**
     * Returns the stored "teamId" or DEPT_TYPE_0 (0) when none is stored; permission compares its
     * argument against this value.
     */
    public static long getTeamId(Context context) {
        long teamId = 0;
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        teamId = sp.getLong("teamId", DEPT_TYPE_0);
        LogUtils.i(TAG, "sp, Tead id:" + teamId);

        return teamId;
    }

    /**
     * Unlike getTeamId, the default here is -1, so callers can tell a missing department id from
     * department 0.
     */
    public static long getDeptId(Context context) {
        long deptId = 0;
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        deptId = sp.getLong("deptId", -1);
        LogUtils.i(TAG, "sp, DeptId id:" + deptId);

        return deptId;
    }

    /**
     * Area read from preferences; the no-argument overload below reads the value held by
     * MainActivity instead.
     */
    public static String getUserArea(Context context) {
        String area = "";
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        area = sp.getString("userArea", "");
        LogUtils.i(TAG, "sp, UserArea id:" + area);

        return area;
    }

    /**
     * Takes the area from MainActivity's static getter rather than from preferences, so the two
     * overloads can return different values.
     */
    public static String getUserArea() {
        String area = "";
        area = MainActivity.getUserArea();
        LogUtils.i(TAG, "user area:" + area);

        return area;
    }

    /**
     * Three outcomes: stored team 0 gives false with only a log line, a stored team equal to
     * teamId gives true, and any other stored team gives false and shows tip as a short toast.
     * Example: stored 5, argument 5 returns true; stored 5, argument 7 toasts and returns false.
     */
    public static boolean permission(Context context, long teamId, String tip) {
        boolean flag = false;
        long saveTeamId = BasicParams.getTeamId(context);
        if(saveTeamId == DEPT_TYPE_0) {
            LogUtils.i(TAG, "permission, teamId == DEPT_TYPE_0");
        } else if(saveTeamId == teamId) {
            flag = true;
        } else {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Joins entries as "key=value&" in the map's iteration order, leaving a trailing "&"; an empty
     * map gives "". Example: {a=1, b=2} yields "a=1&b=2&". The elapsed time is logged in
     * microseconds.
     */
    private static String paramsToString(Map<String, String> params){
        StringBuilder sb = new StringBuilder();
        long startTime = System.nanoTime();
        for(Map.Entry<String, String> entry: params.entrySet()){

            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }

        long endTime = System.nanoTime();
        LogUtils.i(TAG, "Iterator遍历map耗时" + (endTime - startTime)/1000 + "微秒");
        return sb.toString();
    }

    /**
     * Builds a safety-server URL: when url has no "?", it becomes url + "?" + the joined params +
     * "access-token=<token>", e.g. "/list" with {page=1} gives "/list?page=1&access-token=T". The
     * trailing "&" from paramsToString separates the params from the token.
     */
    public static String getUrl(Context context, String url, Map<String, String> params) {
        String result = "";
        String token = "access-token="+ BasicParams.getToken(context);
        String des = BasicParams.paramsToString(params);
        // A url that already contains "?" is returned exactly as passed; neither params nor the
        // token is added in that case.
        if (!url.contains("?")) {
            url += "?";
            url = url + des + token;
        }
        String curTime = getCurTime();
        // Only the logged copy has the token replaced with "***"; the returned url still carries
        // the real token.
        result = curTime + ",request safety url:" + url.replace(token, "access-token=***");
        LogUtils.i(TAG, result);
        return url;
    }

    /**
     * Builds a manage-server URL with no token: params {a=1, b=2} give url + "?a=1&b=2", and a
     * null or empty map returns url unchanged.
     */
    public static String getManageUrl(Context context, String url, Map<String, String> params) {
        String result = "";

        String des = "";
        // The empty branch is the null or empty case: des stays "", so no "?" is appended and
        // paramsToString is never called with null.
        if (null == params || 0 == params.size()) {
        } else {
            des = BasicParams.paramsToString(params);
            // 去掉末尾的 "&"
            des = "?" + des.substring(0, des.length()-1);
        }

        String curTime = getCurTime();
        result = curTime + ", request manage url:" + (url + des);
        LogUtils.i(TAG, result);

        return url + des;
    }

    /**
     * Shows a fixed "session expired" dialog; msg is not displayed and is only handed to
     * toLoginActivity for logging. Confirm opens LoginActivity, cancel only logs and leaves the
     * user on the current screen.
     */
    public static void accessTokenFailAlert(final Context context, final String msg) {
        LogUtils.i(TAG, "accessTokenFailAlert");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("会话过期").setMessage("请按确定重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.i(TAG, "access token fail alert 点击了确定");
                        toLoginActivity(context, msg);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i(TAG, "access token fail alert 点击了取消");
            }

        }).create().show();
    }

    /**
     * Same dialog as accessTokenFailAlert, but confirm goes through toNewLoginActivity; msg again
     * only reaches the log.
     */
    public static void sessionFailAlert(final Context context, final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("会话过期").setMessage("请按确定重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.i(TAG, "session fail alert 点击了确定");
                        toNewLoginActivity(context, msg);
                    }

                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i(TAG, "session fail alert 点击了取消");
            }

        }).create().show();
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that first
     * initializes BasicParams. Senders put MSG_ACCESS_TOKEN_FAIL or MSG_SESSION_FAIL in what and
     * the UI context in obj; other what values fall through to the default handling.
     */
    public static Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ACCESS_TOKEN_FAIL:
                    // The token case casts obj to Activity, so a sender passing a non-Activity
                    // Context gets a ClassCastException; the session case only requires a Context.
                    accessTokenFailAlert((Activity) msg.obj, "access token fail, 请重新登录.");
                    break;
                case MSG_SESSION_FAIL:
                    sessionFailAlert((Context) msg.obj, "session失效, 请重新登录.");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK is added so the login screen can be started from a non-Activity
     * context, as from the network callback in requestSessionKeepAlive.
     */
    public static void toLoginActivity(Context context, String msg) {
        LogUtils.i(TAG, msg);
        Intent i = new Intent(context, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Uses setFlags rather than addFlags, but on a fresh Intent both leave only
     * FLAG_ACTIVITY_NEW_TASK set, so the launch matches toLoginActivity.
     */
    public static void toNewLoginActivity(Context context, String msg) {
        LogUtils.i(TAG, msg);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * commit writes synchronously on the calling thread before returning; the value -1 is stored
     * when a failure record is restarted.
     */
    private static void setSessionKeepAliveFailTimes(Context context, int times) {
        LogUtils.i(TAG, "session keep alive fail times:" + times);
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("sessionKeepAliveFailTimes", times);
        edit.commit();
    }

    /**
     * Returns -1 when no count is stored; requestSessionKeepAlive treats -1 as "no earlier failure
     * round".
     */
    private static int getSessionKeepAliveFailTimes(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        return sp.getInt("sessionKeepAliveFailTimes", -1);
    }

    /**
     * Stores the raw millisecond timestamp; the formatted date is only used for the log line.
     */
    private static void setSessionKeepAliveFailLastTime(Context context, long lastTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss");
        Date date =new Date(lastTime);
        LogUtils.i(TAG, "session keep alive fial last time:" + format.format(date));
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = sp.edit();
        edit.putLong("sessionKeepAliveFailLastTime", lastTime);
        edit.commit();
    }

    /**
     * Returns -1 when no failure time has been recorded yet.
     */
    private static long getSessionKeepAliveFailLastTime(Context context) {
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        return sp.getLong("sessionKeepAliveFailLastTime", -1);
    }

    /**
     * Posts a one-field body with the session cookie to the keep-alive URL. On network failure it
     * calls itself again until requestTimes passes REREQUEST_DATA_TIMES_MAX, then updates the
     * stored failure record. On a response it decrypts and parses the JSON and, on the
     * session-invalid code, opens LoginActivity.
     */
    public static void requestSessionKeepAlive(final Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("sss", 1);

        BlastingSiteUrl url = new BlastingSiteUrl();
        final String getSessionKeepAliveUrl = url.getSessionKeepAlive;
        String session = BasicParams.getSession(context);

        String curTime = getCurTime();
        String result = curTime + ",request url:" + getSessionKeepAliveUrl;
        LogUtils.i(TAG, result);

        OkHttp.postAsync(getSessionKeepAliveUrl, params, session, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                String result = "请求 session不失效  失败.err msg:" + e.getMessage();
                LogUtils.i(TAG, result);
                // Post-increment compares the old count: failures with requestTimes 0 and 1 retry,
                // and the failure with 2 falls through, so one call makes at most three attempts
                // before the record is updated.
                if (requestTimes++ < REREQUEST_DATA_TIMES_MAX) {
                    LogUtils.i(TAG, "request times:" + requestTimes);
                    requestSessionKeepAlive(context);
                } else {
                    requestTimes = 0;
                    // A missing count (-1) starts a new failure round at 1, both stored and in the
                    // local lastTimes.
                    int lastTimes = getSessionKeepAliveFailTimes(context);
                    if (-1 == lastTimes) {
                        setSessionKeepAliveFailTimes(context, 1);
                        lastTimes = 1;
                    }

                    // The first recorded failure only stores the current time; later rounds
                    // measure how many whole SESSION_TIMEOUT (5-minute) periods have passed since
                    // that time.
                    long lastTime = getSessionKeepAliveFailLastTime(context);
                    if (-1 == lastTime) {
                        setSessionKeepAliveFailLastTime(context, System.currentTimeMillis());
                    } else {
                        long allInterval = System.currentTimeMillis() - lastTime;
                        // Example: a failure 12 minutes after the stored time gives 720000 /
                        // 300000 = 2 periods.
                        int allIntervalt = (int) (allInterval/(SESSION_TIMEOUT));
                        LogUtils.i(TAG, "requestSessionKeepAlive 间隔" + allIntervalt + "次后fail,失败times：" + lastTimes);
                        // More periods than recorded failures starts over with the current time
                        // and count -1; an equal number adds one failure, e.g. lastTimes 2 at 2
                        // periods becomes 3; fewer periods change nothing.
                        if (allIntervalt > lastTimes) {
                            LogUtils.i(TAG, "重新记录");
                            setSessionKeepAliveFailLastTime(context, System.currentTimeMillis());
                            setSessionKeepAliveFailTimes(context, -1);
                        } else if (allIntervalt == lastTimes) {
                            LogUtils.i(TAG, "失败次数+1");
                            lastTimes = lastTimes + 1;
                            setSessionKeepAliveFailTimes(context, lastTimes);
                        }
                    }

                    // Reaching 4 or 5 consecutive failures is only logged; no other action is
                    // taken here.
                    if (4 == lastTimes) {
                        LogUtils.i(TAG, "请求会话不失效 连续 失败 ：" + lastTimes + "次");
                    } else if (5 == lastTimes) {
                        LogUtils.i(TAG, "请求会话不失效 连续 失败 ：" + lastTimes + "次");
                    }
                }
            }

            @Override
            public void requestSuccess(String result) throws Exception {

                // Any response, whatever its code, ends the retry sequence, so the next network
                // failure starts again from zero.
                if (0 != requestTimes) {
                    requestTimes = 0;
                }
                // The body arrives SM4-encrypted and is decrypted through SecurityUtil before JSON
                // parsing; a decryption or parse error propagates out of requestSuccess, which
                // declares throws Exception.
                result = SecurityUtil.decryptSm4(result);

                LogUtils.i(TAG, "session keep alive result: " + result);
                Map<String, String> map = JsonUtils.parseJson(result, Map.class);
                LogUtils.i(TAG, "session keep alive map: " + map);

                // An empty or unparsed response is ignored; the "code" key must be present,
                // because its value is compared with equals.
                if (null != map && map.size() > 0) {
                    String code = map.get("code");
                    // Only REQUEST_SUCCESSFUL_CODE and SESSION_INEFFECTIVE_CODE lead to an action.
                    // Any other code, including REQUEST_FAIL_CODE, is ignored here.
                    if (code.equals(BasicParams.REQUEST_SUCCESSFUL_CODE)) {
                        LogUtils.i(TAG, "Request session keep alive success.");
                    } else if (code.equals(BasicParams.SESSION_INEFFECTIVE_CODE)) {
                        BasicParams.toLoginActivity(context, "会话过期，请重新登录.");
                    }
                }
            }
        });
    }

    /**
     * Maps a Chinese danger label to its numeric type, returning -1 for labels without a case,
     * such as DANGER_TYPE_23, DANGER_TYPE_24 and the warehouse labels. dangerName must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    public static int getDangerType(String dangerName) {
        int dangerType = -1;
        switch (dangerName) {
            case DANGER_TYPE_0:
                dangerType = 0;
                break;
            case DANGER_TYPE_1:
                dangerType = 1;
                break;
            case DANGER_TYPE_2:
                dangerType = 2;
                break;
            case DANGER_TYPE_3:
                dangerType = 3;
                break;
            case DANGER_TYPE_4:
                dangerType = 4;
                break;
            case DANGER_TYPE_5:
                dangerType = 5;
                break;
            case DANGER_TYPE_6:
                dangerType = 6;
                break;
            case DANGER_TYPE_7:
                dangerType = 7;
                break;
            // From here the numbers are offset from the constant suffixes: DANGER_TYPE_8 maps to
            // 9, DANGER_TYPE_9 to 10 and DANGER_TYPE_10 to 11, and getDangerTypeName reverses the
            // same pairs.
            case DANGER_TYPE_8:
                dangerType = 9;
                break;
            case DANGER_TYPE_9:
                dangerType = 10;
                break;
            case DANGER_TYPE_10:
                dangerType = 11;
                break;
            case DANGER_TYPE_21:
                dangerType = 21;
                break;
            case DANGER_TYPE_22:
                dangerType = 22;
                break;
            default:
                break;
        }

        return dangerType;
    }

    /**
     * Returns false only when ActivityCompat reports the permission as not granted.
     */
    private static boolean checkPermissionGranted(Activity context, String permission) {
        boolean result = true;

        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            result = false;
        }

        return result;
    }

    /**
     * Below Android M it returns true without checking. Otherwise the first missing permission
     * stops the loop and the whole array is requested at once under REQUEST_CODE_LOCATION_BAIDU,
     * so the grant arrives later in the Activity's onRequestPermissionsResult and this call
     * returns false.
     */
    public static boolean requestPermissions(Activity context, String[] permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                if (!checkPermissionGranted(context, permission[i])) {
                    result = false;
                    LogUtils.i(TAG, "没有权限,请手动开启定位权限");
                    ActivityCompat.requestPermissions(context, permission, REQUEST_CODE_LOCATION_BAIDU);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Same flow as requestPermissions, but requests under REQUEST_CODE_CAMERA so the result
     * callback can tell the two requests apart.
     */
    public static boolean requestCameraPermissions(Activity context, String[] permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int i = 0; i < permission.length; i++) {
                if (!checkPermissionGranted(context, permission[i])) {
                    result = false;
                    LogUtils.i(TAG, "没有权限,请手动开启定位权限");
                    ActivityCompat.requestPermissions(context, permission, REQUEST_CODE_CAMERA);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Builds a high-accuracy Baidu location option returning bd09ll coordinates with address,
     * description and POI list; timerInterval is the request interval in milliseconds, e.g.
     * TIME_INTERVAL_LOCATION gives a request every 5 s.
     */
    public static LocationClientOption getLocationOption(int timerInterval) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        option.setScanSpan(timerInterval);// 设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setOpenGps(true);// 设置是否使用gps
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);// 返回的定位结果包含手机位置描述可以根据情况更改
        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果

        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);

        return option;
    }

    /**
     * Stores the location's address string through the String overload; a null location is
     * skipped.
     */
    public static void setLocationInfo(Context context, BDLocation bdLocation) {
        if (null != bdLocation && !bdLocation.equals("")) {

            setLocationInfo(context, bdLocation.getAddrStr());
        }
    }

    /**
     * Null or empty strings are skipped, so the previously stored "locationAddr" stays in place.
     */
    public static void setLocationInfo(Context context, String locationStr) {
        if (null != locationStr && !locationStr.equals("")) {
            LogUtils.i(TAG, "location locationAddr:" + locationStr);
            SharedPreferences sp =
                    context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);

            SharedPreferences.Editor edit = sp.edit();
            edit.putString("locationAddr", locationStr);
            edit.commit();
        }
    }

    /**
     * Returns the last stored address, or "" when none was ever saved.
     */
    public static String getLocationInfo(Context context) {
        String locationStr = "";
        SharedPreferences sp =
                context.getSharedPreferences("wxwp01", Context.MODE_PRIVATE);
        locationStr = sp.getString("locationAddr", "");

        return locationStr;
    }

    /**
     * Reverse of getDangerType, extended with warehouse and site labels (31, 32, 40 to 44);
     * numbers without a case, such as 8 or 23, return "".
     */
    public static String getDangerTypeName(int iType) {
        String type = "";
        switch (iType) {
            case 0:
                type = "全部";
                break;
            case 1:
                type = DANGER_TYPE_1;
                break;
            case 2:
                type = DANGER_TYPE_2;
                break;
            case 3:
                type = DANGER_TYPE_3;
                break;
            case 4:
                type = DANGER_TYPE_4;
                break;
            case 5:
                type = DANGER_TYPE_5;
                break;
            case 6:
                type = DANGER_TYPE_6;
                break;
            case 7:
                type = DANGER_TYPE_7;
                break;
            // Code 9 maps to DANGER_TYPE_8, mirroring the offset in getDangerType; 10 and 11
            // follow the same shift.
            case 9:
                type = DANGER_TYPE_8;
                break;
            case 10:
                type = DANGER_TYPE_9;
                break;
            case 11:
                type = DANGER_TYPE_10;
                break;

            case 21:
                type = DANGER_TYPE_21;
                break;
            case 22:
                type = DANGER_TYPE_22;
                break;

            case 31:
                type = DANGER_TYPE_31;
                break;
            case 32:
                type = DANGER_TYPE_32;
                break;

            case 40:
                type = DANGER_TYPE_40;
                break;
            case 41:
                type = DANGER_TYPE_41;
                break;
            case 42:
                type = DANGER_TYPE_42;
                break;
            case 43:
                type = DANGER_TYPE_43;
                break;
            case 44:
                type = DANGER_TYPE_44;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * Maps a process status code to its stage label, from 10 (task application) through 99
     * (blasting finished); any other code, including 0, returns "全部".
     */
    public static String getLinName(int lintentStatus) {
        String linteName = "全部";
        switch (lintentStatus) {
            case 10:
                linteName = "申请爆破任务";
                break;
            case 20:
                linteName = "物品领取";
                break;
            case 30:
                linteName = "运往现场";
                break;
            case 40:
                linteName = "卸货清点";
                break;
            case 45:
                linteName = "现场爆破";
                break;
            case 50:
                linteName = "爆后清点";
                break;
            case 60:
                linteName = "还库运输";
                break;
            case 70:
                linteName = "清退回库";
                break;
            case 99:
                linteName = "爆破完成";
                break;
            default:
                break;
        }
        return linteName;
    }

    /**
     * Only codes 1, 2, 3, 5, 6 and 9 have labels; every other code, such as 4, returns "".
     */
    public static String getWarehouseTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 1:
                typeName = "枪支仓库";
                break;
            case 2:
                typeName = "危险化学品仓库";
                break;
            case 3:
                typeName = "民爆物品仓库";
                break;
            case 5:
                typeName = "烟花爆竹仓库";
                break;
            case 6:
                typeName = "硝酸铵复混肥仓库";
                break;
            case 9:
                typeName = "弩仓库";
                break;
            default:
                break;
        }

        return typeName;
    }
}
