/*
 * Loads a saved server address and login details from the app's private preferences, points the
 * shared data adapter at that server, then logs in on a background thread. onCreate must be called
 * first. It fills the fields through initData, and only when an IP was stored does it configure
 * the server and start the login. The worker thread posts a message with what 0 and a Boolean
 * result. The handler turns true into presenter.videoSuccess() and false into a toast plus
 * presenter.videoError(). After a successful login, the result's groupId attribute is also saved
 * under USER_GROUPID.
 */
package com.brisaren.wxwp.ui.activity.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.business.adapter.DataAdapteeImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.example.dhcommonlib.util.PreferencesHelper;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.ui.activity.newvideocenter.BasePresenter;
import com.brisaren.wxwp.utils.LogUtils;

public class VideoDssLoginUtil {
    private static final String TAG = "yzs_" + VideoDssLoginUtil.class.getSimpleName();

    /**
     * Adapter singleton set in initData and used later by both setIPPort and login, so initData
     * has to run before either of them.
     */
    private DataAdapterInterface dataAdapterInterface;
    /**
     * These start as empty strings and are overwritten only by non-empty preference values, so a
     * missing key leaves "" in place.
     */
    private String Ip = "", port = "";
    private String account = "";
    private String password = "";
    private Context mContext;
    private Activity mActivity;
    private BasePresenter mPresenter;


    /**
     * The order matters: initData has to fill Ip before the emptiness check reads it.
     */
    public void onCreate(Context context, Activity mActivity,BasePresenter presenter) {
        mContext = context;
        this.mActivity=mActivity;
        mPresenter=presenter;
        initData();
        // Only the IP is checked. Port, account and password may still be empty; a port that is not
        // a decimal number leaves the server address as it was.
        if (!TextUtils.isEmpty(Ip)) {
            setIPPort(Ip, port);
            login(account, password);
        } else {
            ToastUtils.show(mContext, "视频中心登录失败");
        }

    }


    /**
     * Each preference is read with "" as its default and copied only when non-empty. The log line
     * prints the IP, port and account but not the password.
     */
    private void initData() {
        dataAdapterInterface = DataAdapteeImpl.getInstance();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("DahuaConfig", mContext.MODE_PRIVATE);
        String ip = sharedPreferences.getString("IP", "");
        String port = sharedPreferences.getString("Port", "");
        String account = sharedPreferences.getString("account", "");
        String password = sharedPreferences.getString("password", "");
        Log.i(TAG, "WAV Config: " + ip + "\n" + port + "\n" + account);
        if (!TextUtils.isEmpty(ip)) {
            Ip = ip;
        }
        if (!TextUtils.isEmpty(port)) {
            this.port = port;
        }
        if (!TextUtils.isEmpty(account)) {
            this.account = account;
        }
        if (!TextUtils.isEmpty(password)) {
            this.password = password;
        }
    }

    //配置IP
    private void setIPPort(String url, String port) {
        // Integer.parseInt throws NumberFormatException for an empty or non-numeric port, for
        // example "" or "80a". Both exceptions are only printed, so onCreate still goes on to
        // login afterwards.
        try {
            dataAdapterInterface.createDataAdapter("com.android.business.adapter.DataAdapteeImpl");
            dataAdapterInterface.initServer(url, Integer.parseInt(port));
        } catch (BusinessException e2) {
            e2.printStackTrace();
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
        }
    }

    //全平台登录
    private void login(final String account, final String password) {
        // The login runs on a new thread. Its result is handed back through the handler, whose
        // messages are processed on the thread that created this object.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserInfo loginResult = null;
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // If READ_PHONE_STATE is missing, this asks for it and reports the attempt as a
                // failed login, so videoError is called.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    handler.sendMessage(handler.obtainMessage(0, false));
                    return;
                }
                // The device ID from TelephonyManager is passed to the adapter's login together
                // with the account, the password and fixed arguments.
                String IMEI = tm.getDeviceId();
                try {
                    loginResult = dataAdapterInterface.login(account, password, "1", IMEI, 2);

                } catch (BusinessException e) {
                    e.printStackTrace();
                    loginResult = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    loginResult = null;
                }
                if (loginResult != null) {
                    // groupId is stored as text whether it arrives as a String or a Long, so Long
                    // 42 becomes "42". A missing value or any other type stores "".
                    Object obj = loginResult.getExtandAttributeValue("groupId");
                    String groupIds = "";
                    if (obj instanceof String)
                        groupIds = (String) obj;
                    else if (obj instanceof Long)
                        groupIds = obj.toString();
                    PreferencesHelper.getInstance(mContext).set("USER_GROUPID",groupIds);
                    LogUtils.e(TAG,"Dss groupid="+obj);
                }
                // The message has the same shape as the one sent on the permission path: what 0
                // with a Boolean in obj.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = loginResult != null ? true : false;
                handler.sendMessage(msg);
            }

        }).start();

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Boolean result = (Boolean) msg.obj;
                if (result) {
                    LogUtils.e(TAG, "Dss 登录成功");
                    mPresenter.videoSuccess();
                } else {
                    LogUtils.e(TAG, "Dss 登录失败");
                    ToastUtils.show(mContext, "视频中心登录失败！");
                    mPresenter.videoError();
                }
            }
        }
    };
}
