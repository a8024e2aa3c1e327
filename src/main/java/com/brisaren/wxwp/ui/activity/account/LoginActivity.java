/*
 * Runs the login screen: it checks the account and password fields, hashes the password with MD5
 * and builds a LoginAPI request, then acts on the result delivered to onEventBus. A successful
 * login is written to several SharedPreferences files, and the user is sent either to a screen
 * that collects an ID-card number or straight to MainActivity. initView requests runtime
 * permissions, applies the remembered credentials and can start an automatic login; onLayoutChange
 * uses large layout jumps to tell when the soft keyboard opens or closes. Download progress
 * reaches a static Handler through DownloadReceiver and drives a static progress dialog, which
 * initLoadingProgress must create before any progress message arrives.
 */
package com.brisaren.wxwp.ui.activity.account;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.FormatUtils;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.base.BaseEventBus;
import com.brisaren.wxwp.mbzs.utils.HttpUtils;
import com.brisaren.wxwp.model.bean.IpModel;
import com.brisaren.wxwp.model.bean.login.Login;
import com.brisaren.wxwp.model.response.UserDeptResponse;
import com.brisaren.wxwp.net.LoginAPI;
import com.brisaren.wxwp.ui.activity.MainActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.MD5Utils;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends AbsActivity implements View.OnLayoutChangeListener {

    /**
     * Static so the static handler can reach it; each new LoginActivity replaces it in
     * initLoadingProgress.
     */
    private static ProgressDialog mProgressDialog;
    @SuppressLint("HandlerLeak")
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mProgressDialog.show();
            switch (msg.what) {
                case 3011:
                    int progress = msg.arg1;
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(progress);
                    // With arg1 = 40 the bar is set to 40 and stays visible. With arg1 = 100 the
                    // dialog is dismissed and every activity tracked by ActivityContainerUtil is
                    // finished.
                    if (progress == 100) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        ActivityContainerUtil.getInstance().finishAllActivitys();

                    } else {
                        mProgressDialog.setProgress(progress);
                    }
                    break;
            }
        }
    };
    /**
     * Holds the most recent instance. initView sets it, and onDestroy clears it only if it still
     * points at the instance being destroyed.
     */
    public static LoginActivity loginInstance;
    /**
     * These three hold the values that setUserDeptInfo and setRegionInfo also save in the "wxwp01"
     * preferences.
     */
    private static long teamId;
    private static long deptId;
    private static String userArea;
    @Bind(R.id.etAccount)
    EditText etAccount;
    @Bind(R.id.etPwd)
    EditText etPwd;
    @Bind(R.id.login_isvisible)
    ImageView isvisible;
    @Bind(R.id.RemeberPwd)
    CheckBox isRemeberPwd;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.login_logo)
    LinearLayout logo;
    @Bind(R.id.login_rootlayout)
    LinearLayout rootLayout;
    @Bind(R.id.root_view)
    LinearLayout rootView;
    ProgressDialog tipDialog;
    /**
     * getAutoLoginMark loads this from preferences; when true, initView skips the automatic login.
     */
    boolean isLoginOut = false;
    private NetWorkPresenter netWorkPresenter;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    private static final int REQUEST_CODE_ID_CARD_ACTIVITY = 1024;//身份证读取页面请求码

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void initView() {
        // The order matters: the dialog must exist before any download message, and
        // getAutoLoginMark must run before the remembered-credential branch below reads
        // isLoginOut.
        requestPermissions();

        initLoadingProgress();

        this.loginInstance = this;
        // The button stays unclickable until the saved preferences have been applied at the end of
        // this method.
        btnLogin.setClickable(false);
        isLoginOut = false;
        EventBus.getDefault().register(this);
        getAutoLoginMark();
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For example, a 1920 px screen gives a threshold of 960 px for onLayoutChange.
        keyHeight = screenHeight / 2;//弹起高度为屏幕高度的1/2
        tipDialog = new ProgressDialog(this);
        // The "SessionId" file holds the remember flag and the credentials that setLoginInfo
        // writes.
        final SharedPreferences sp = getSharedPreferences("SessionId", MODE_PRIVATE);
        // A tap on empty space hides the keyboard, drops focus from both fields and shows the logo
        // again.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                etAccount.clearFocus();
                etPwd.clearFocus();
                logo.setVisibility(View.VISIBLE);

            }
        });
        // hasFocus is ignored, so the logo is hidden whether the field gains or loses focus.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logo.setVisibility(View.GONE);
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                logo.setVisibility(View.GONE);
            }
        });
        // With remember checked, both fields are filled and a login starts at once, unless the
        // last saved state was logged out. Otherwise only the account name is filled in.
        if (sp.getBoolean("isCheck", false)) {
            isRemeberPwd.setChecked(true);
            String userName = sp.getString("userName", "");
            String userPwd = sp.getString("userPwd", "");
            etAccount.setText(userName);
            etPwd.setText(userPwd);
            if (!isLoginOut) doLoginRequest();
            btnLogin.setClickable(true);
        } else {
            String user = sp.getString("userName", "");
            etAccount.setText(user);
            isRemeberPwd.setChecked(false);
            btnLogin.setClickable(true);
        }
    }

    /**
     * The maximum of 100 matches the progress == 100 check in the handler. The dialog cannot be
     * cancelled, so only a progress of 100 closes it.
     */
    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在下载...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);//点击进度框之外的地方进度框不消失
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
    }

    @OnClick(R.id.login_isvisible)
    public void visible() {
        // 129 equals TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (1 | 128), the same value the
        // else branch sets, so each tap switches between hidden and shown text.
        if (etPwd.getInputType() == 129) {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Changing the input type moves the caret, so it is put back at the end of the text.
            etPwd.setSelection(etPwd.getText().length());
            isvisible.setBackgroundResource(R.drawable.login_visible);
        } else {
            etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            etPwd.setSelection(etPwd.getText().length());
            isvisible.setBackgroundResource(R.drawable.login_hidden);
        }
    }

    @OnClick(R.id.btnLogin)
    void onLoginClick(View view) {
        // The button is disabled to block repeat submissions. It is enabled again on each
        // validation failure below, or in onEventBus.
        btnLogin.setEnabled(false);
        if (FormatUtils.isNullOrEmpty(etAccount.getText().toString())) {
            ToastUtils.show(LoginActivity.this, R.string.tip_login_name_null);
            btnLogin.setEnabled(true);
            return;
        }
        if (FormatUtils.isNullOrEmpty(etPwd.getText().toString())) {
            ToastUtils.show(LoginActivity.this, R.string.tip_login_pwd_null);
            btnLogin.setEnabled(true);
            return;
        }

        // 显示logo
        logo.setVisibility(View.VISIBLE);
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Nothing comes back from this call; the login result is handled in onEventBus.
        doLoginRequest();
    }

    public void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the login screen, so Back from MainActivity does not return here.
        finish();
    }


    /**
     * Saves the region code in the static userArea field and under "userArea" in the "wxwp01"
     * preferences.
     */
    private void setRegionInfo(Login login) {
        Login.Region region = login.getRegion();
        if (region != null && !region.equals("")) {
            userArea = region.getCode();
            SharedPreferences.Editor editor = getSharedPreferences("wxwp01", MODE_PRIVATE).edit();
            editor.putString("userArea", userArea);
            editor.commit();
        }
    }

    private void setUserDeptInfo(Login login) {
        UserDeptResponse.Dept dept = login.getDept();
        if (dept != null && !dept.equals("")) {
            // The dept type is saved as teamId and the dept id as deptId.
            teamId = dept.getDeptType();
            deptId = dept.getId();
            SharedPreferences.Editor editor = getSharedPreferences("wxwp01", MODE_PRIVATE).edit();
            // 保存上班用户所属的部门类型
            editor.putLong("teamId", teamId);
            // 保存上班用户所属机构id
            editor.putLong("deptId", deptId);
            editor.commit();
        }

    }

    // 保存登录信息
    private void setLoginInfo(Login login) {
        // The region, dept and user of login are read here without null checks, so all three must
        // be present.
        SharedPreferences.Editor editor = getSharedPreferences("SessionId", MODE_PRIVATE).edit();
        editor.putString("loginCode", login.getCode());
        editor.putString("SessionId", login.getSESSION());
        editor.putString("ACCESSTOKEN", login.getACCESSTOKEN());
        editor.putString("region", login.getRegion().getCode());
        editor.putLong("userDeptType", login.getDept().getDeptType());
        editor.putLong("userDeptTypeId", login.getDept().getId());
        editor.putString("regionName", login.getRegion().getName());
        editor.putString("fullName", login.getDept().getFullName());
        editor.putLong("userId", login.getUser().getId());
        // With remember checked, the password is saved for the next start. Otherwise it is removed
        // and only the account name is kept, which initView's else branch reads back.
        if (isRemeberPwd.isChecked()) {
            editor.putBoolean("isCheck", true);//是否记住密码
            editor.putString("userName", etAccount.getText().toString());
            editor.putString("userPwd", etPwd.getText().toString());
        } else {
            editor.putString("userName", etAccount.getText().toString());
            editor.putBoolean("isCheck", false);
            editor.remove("userPwd");
        }
        editor.commit();
        //登录成功保存用户名和登录密码
        SharedPreferences.Editor alreadyLoginSpCreat = getSharedPreferences("loginInfo", MODE_PRIVATE).edit();
        // The "loginInfo" file receives the account and password on every successful login,
        // whatever the checkbox state.
        alreadyLoginSpCreat.putString("userName1", etAccount.getText().toString());
        alreadyLoginSpCreat.putString("userPwd1", etPwd.getText().toString());
        alreadyLoginSpCreat.commit();

        //保存当前上班用户
        SharedPreferences.Editor curUserSpCreat = getSharedPreferences("loginMem", MODE_PRIVATE).edit();
        curUserSpCreat.putString("curUser", etAccount.getText().toString());
        curUserSpCreat.commit();

        // 调用设置上班用户所属部门类型方法
        setUserDeptInfo(login);
        // 调用设置上班用户所属区域方法
        setRegionInfo(login);
    }

    /**
     * Static, so other classes can call it with any Context to store the number under "userIdCard"
     * in "wxwp01".
     */
    public static void saveUserIdCard(Context context, String IdCard) {
        SharedPreferences.Editor editor = context.getSharedPreferences("wxwp01", MODE_PRIVATE).edit();
        editor.putString("userIdCard", IdCard);
        editor.commit();
    }

    /**
     * 检查登录用户是否有身份证号
     */
    private boolean hasUserIdCard(Login.User user) {
        long userId = user.getId();
        String name = user.getName();
        String IdCard = user.getUserIdCard();
        // A null or empty number returns false so the caller opens the capture screen. Otherwise
        // the number is cached before returning true.
        if (IdCard == null || IdCard.equals("")) {
            return false;
        }
        saveUserIdCard(getApplicationContext(), IdCard);
        return true;
    }

    /**
     * 跳转存储登录用户身份证号活动
     *
     * @param user entity
     */
    private void toSaveUserIdCardActivity(Login.User user) {
        long userId = user.getId();
        String name = user.getName();
        Intent intent = new Intent(this, SaveUserIdCardActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", name);
        // The request code lets onActivityResult recognise this screen's result.
        startActivityForResult(intent, REQUEST_CODE_ID_CARD_ACTIVITY);
    }

    /**
     * If MD5 is unavailable, the exception is only printed and a null digest is passed to
     * LoginAPI.
     */
    public void doLoginRequest() {
        //对密码进行MD5处理
        String theMd5Pwd = null;
        try {
            theMd5Pwd = MD5Utils.EncoderByMd5(etPwd.getText().toString());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        LoginAPI loginAPI = new LoginAPI(LoginActivity.this, etAccount.getText().toString(), theMd5Pwd);
    }

    @Subscribe
    public void onEventBus(BaseEventBus eventBus) {
        // Any event with isaBoolean() true only re-enables the button. Otherwise only the "login"
        // state is handled; any other state leaves the button disabled.
        if (eventBus.isaBoolean()) {
            btnLogin.setEnabled(true);
        } else {
            if (eventBus.getmState() == null) {
                return;
            }
            if (eventBus.getmState().equals("login")) {
                // mClazz must hold a Login when the state is "login", or this cast throws.
                Login login = (Login) eventBus.getmClazz();
                btnLogin.setEnabled(true);
                setLoginInfo(login);
                // Saving all login data comes before the routing below, so the next screen can
                // read it.
                setAutoLoginMark();
                Login.User user = login.getUser();
                // If there is no user, the session is saved but the app stays on this screen.
                if (user == null || user.equals("")) {
                    return;
                }
                if (!hasUserIdCard(user)) {
                    toSaveUserIdCardActivity(user);
                    return;
                }
                toMainActivity();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent rather than the one that
        // first created the activity.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the ID-card screen goes on to MainActivity; a cancelled result
        // leaves the user on the login screen.
        if (requestCode == REQUEST_CODE_ID_CARD_ACTIVITY && resultCode == RESULT_OK) {
            toMainActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener on the root view feeds onLayoutChange for keyboard detection.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in initView.
        EventBus.getDefault().unregister(this);
        if (loginInstance == this) {
            loginInstance = null;
        }
    }

    /**
     * 软键盘弹起监听
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero values are skipped. Example with keyHeight 960: bottom rising from 700 to 1800 is a
        // 1100 jump, which is taken as the keyboard closing, so the fields lose focus and the logo
        // shows. A 500 px change matches neither branch.
        LogUtils.i("number", "oldBotton: " + oldBottom + "\nbottom:" + bottom);
        //如果前后值不为0且有软键盘弹起后，阈值大于keyHeight的时候才有效
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            // 软键盘弹起
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            // 软键盘收起
            etAccount.clearFocus();
            etPwd.clearFocus();
            logo.setVisibility(View.VISIBLE);
        }

    }

    //联网自动登录
    public void setAutoLoginMark() {
        // Writing false after each successful login lets the next start log in automatically when
        // remember is checked.
        SharedPreferences.Editor curUserSpCreat = getSharedPreferences("isLoginOut", MODE_PRIVATE).edit();
        curUserSpCreat.putBoolean("LoginOut", false);
        curUserSpCreat.commit();

    }

    public void getAutoLoginMark() {
        SharedPreferences spRead = getSharedPreferences("isLoginOut", MODE_PRIVATE);
        // When the key is missing, the default false means a first launch with remember set logs
        // in at once.
        isLoginOut = spRead.getBoolean("LoginOut", false);
    }

    //下载进度接收
    public static class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            switch (resultCode) {
                case 1000:
                    int progress = resultData.getInt("progress");
                    Message msg = new Message();
                    msg.what = 3011;
                    msg.arg1 = progress;
                    handler.sendMessage(msg);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 申请所需权限
     */
    private void requestPermissions() {
        // Only permissions not yet granted are collected, and one request with code 1 is made only
        // when the list is not empty.
        List<String> permissions = new ArrayList<>();
        // canRequestPackageInstalls exists from API 26, so older versions skip the install-package
        // check.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (!b) {
                permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES);
            }
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CALL_PHONE);

        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);

        }
        //前台使用
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.INSTANT_APP_FOREGROUND_SERVICE)
                != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INSTANT_APP_FOREGROUND_SERVICE);

        }
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
        }
    }

    /**
     * 获取主用和备用IP
     */
    private void getMajorAndReadyIp() {
        // Fetches the main and backup addresses for the two services; HttpUtils.getSync returns
        // the Response directly. The four values are saved only when YthInitIP is not empty, under
        // keys chosen by environment type, e.g. type 2 gives kfIp, mbkfIp, kfreadyIp and
        // mbkfreadyIp.
        Log.i("xss", "getMajorAndReadyIp: " + "http://192.168.1.204:8081/entweb/baseAction.do");
        HashMap<String, String> param = new HashMap<>();
        param.put("pathVar", "/appPortInfo/getIPByKey.do");
        param.put("key", "ythwgkf");
        Response response = HttpUtils.getSync(this, "http://192.168.1.204:8081/entweb/baseAction.do", param);
        if (response != null && response.isSuccessful()) {
            Log.i("sysout", "tongbushuju:" + response.toString());
            String s = null;
            try {
                // The body string is read once here and then parsed into IpModel.
                s = response.body().string();
                Log.i("sysout", "tongbushuju:" + s);
                IpModel ipModel = JsonUtils.parseJson(s, IpModel.class);
                SharedPreferences.Editor editor = getSharedPreferences("SessionId", MODE_PRIVATE).edit();
                if (!TextUtils.isEmpty(ipModel.getRow().getYthInitIP())) {
                    String yIp=ipModel.getRow().getYthInitIP();
                    String mIp=ipModel.getRow().getMbInitIP();
                    String yIpReady=ipModel.getRow().getYthByIp();
                    String mIpReady=ipModel.getRow().getMbByIp();
                    // 获取服务环境类型
                    int spEnvironmentType = new ApiService().getSpEnvironmentType();
                    // Types other than 1, 2, 3 and 11 write nothing, yet commit still runs. The
                    // default label placed before case 11 does not change how values are matched.
                    switch (spEnvironmentType) {
                        case 1:
                            editor.putString("csIp", yIp);
                            editor.putString("mbcsIp",mIp);
                            editor.putString("csreadyIp",yIpReady);
                            editor.putString("mbcsreadyIp",mIpReady);
                            break;
                        case 2:
                            editor.putString("kfIp", yIp);
                            editor.putString("mbkfIp",mIp);
                            editor.putString("kfreadyIp",yIpReady);
                            editor.putString("mbkfreadyIp",mIpReady);
                            break;
                        case 3:
                            editor.putString("scIp", yIp);
                            editor.putString("mbscIp",mIp);
                            editor.putString("screadyIp",yIpReady);
                            editor.putString("mbscreadyIp",mIpReady);
                            break;
                        default:
                            break;
                        case 11:
                            editor.putString("fzIp", yIp);
                            editor.putString("mbfzIp",mIp);
                            editor.putString("fzreadyIp",yIpReady);
                            editor.putString("mbfzreadyIp",mIpReady);
                            break;
                    }
                    editor.commit();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (response != null) {
            Log.i("sysout", "getMajorAndReadyIp: " + response.toString());
        }
    }


}
