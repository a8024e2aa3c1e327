/*
 * Shows the signed-in user's profile and a settings menu, and handles logout and download-progress
 * display. onCreateView inflates the layout and hands it to initView, which binds the views,
 * starts an asynchronous profile request whose success callback fills the text fields, builds the
 * progress dialog and shows the app version. Taps on bound rows reach onClick, which opens other
 * screens or runs the logout dialog. The progress dialog sits in a static field shared with a
 * static handler, and DownloadReceiver turns progress results into handler messages that update
 * that dialog and finish every activity at 100 percent.
 */
package com.brisaren.wxwp.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.ui.activity.AboutActivity;
import com.brisaren.wxwp.ui.activity.ModifyPasswordActivity;
import com.brisaren.wxwp.ui.activity.SettingDescribActivity;
import com.brisaren.wxwp.ui.activity.account.LoginActivity;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderActivity;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.LogUtils;
import com.brisaren.wxwp.utils.Utils;
import com.sharp.unify.framework.support.security.SecurityUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * A simple {@link Fragment} subclass.
 */
public class SettingFragment extends Fragment {


    /**
     * Filled by ButterKnife in initView; these fields are null before binding and after the
     * binder's unbind.
     */
    @Bind(R.id.user_sex)
    ImageView userSex;
    @Bind(R.id.setting_modify_password)
    TextView modifyPassword;
    @Bind(R.id.setting_describ)
    TextView settingDescrib;
    @Bind(R.id.setting_about)
    LinearLayout settingAbout;
    @Bind(R.id.setting_version)
    TextView version;
    @Bind(R.id.setting_tv_haveNewVersion)
    TextView tv_hasNewVersion;
    @Bind(R.id.setting_loginout)
    TextView loginOut;
    @Bind(R.id.setting_share)
    TextView setting_share;
    @Bind(R.id.setting_about1)
    LinearLayout setting_about1;
    @Bind(R.id.setting_userName)
    TextView tv_userName;
    @Bind(R.id.setting_userDept)
    TextView tv_userDept;
    @Bind(R.id.setting_userRole)
    TextView tv_userRole;
    @Bind(R.id.setting_userIdCard)
    TextView tv_userIdCard;
    @Bind(R.id.setting_userPhone)
    TextView tv_userPhone;
    @Bind(R.id.setting_userCountID)
    TextView tv_userCountID;
    @Bind(R.id.setting_ll_version)
    LinearLayout ll_vesion;
    /**
     * Though named like layouts, both task rows are typed TextView, and the binder casts the
     * layout views to that type.
     */
    @Bind(R.id.setting_ll_myCheckTask)
    TextView ll_myCheckTask;
    @Bind(R.id.setting_ll_myPutUnderTask)
    TextView ll_myPutUnderTask;

    /**
     * Static so the static handler can reach it; initLoadingProgress replaces it on every view
     * creation, so the handler drives the most recently built dialog.
     */
    private static ProgressDialog mProgressDialog;


    public SettingFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent view group, so no container's layout parameters are applied to
        // the root.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        initView(view);//特别注意:初始化View为什么要在onCreateView方法中,Fragment没有类似Activity的setContentView将UI文件转化为View类型
        return view;
    }

    /**
     * 初始化view方法作为初始化同时配置数据
     */
    public void initView(View view) {
        // Binding must come first, because the following steps write to the bound fields and the
        // profile callback does too later.
        ButterKnife.bind(this,view);
        // Only starts the request; the profile fields are filled later, in the success callback.
        getUserDetailInfo();
        // The dialog is built here but only shown by the handler once progress messages arrive.
        initLoadingProgress();
        version.setText(Utils.getVersionName(getContext()));
        // The description entry and the second about block start hidden each time the view is
        // built.
        settingDescrib.setVisibility(View.GONE);
        setting_about1.setVisibility(View.GONE);
    }

    /**
     * Opens the password change screen.
     */
    public void toModifyPassword() {
        Intent intent = new Intent(getContext(), ModifyPasswordActivity.class);
        startActivity(intent);

    }

    public void toSettingDescrib() {
        Intent intent = new Intent(getContext(), SettingDescribActivity.class);
        startActivity(intent);
    }

    public void toAbout() {
        Intent intent = new Intent(getContext(), AboutActivity.class);
        startActivity(intent);
    }


    /**
     * Each listed id is also wired by the binder to this method through a debouncing listener.
     */
    @OnClick({ R.id.setting_loginout,R.id.setting_ll_myCheckTask,R.id.setting_ll_myPutUnderTask,
            R.id.setting_ll_version,R.id.setting_about,R.id.setting_describ,R.id.setting_modify_password,R.id.setting_share })
    public void onClick(View view) {
        // Dispatch is by view id; an id matching no case passes through with no action.
        switch (view.getId()) {
            case R.id.setting_ll_myCheckTask:
                startActivity(new Intent(getActivity(), DoCheckActivity.class));
                break;
            case R.id.setting_ll_myPutUnderTask:
                PutUnderActivity.startActivity(getContext());
                break;
            case R.id.setting_ll_version:
                break;
            case R.id.setting_modify_password:
                toModifyPassword();
                break;
            case R.id.setting_describ:
                toSettingDescrib();
                break;
            case R.id.setting_about:
                toAbout();
                break;
            // Logout is confirmed in a dialog first, and nothing is cleared until the positive
            // button is pressed.
            case R.id.setting_loginout:
                logout();
                break;
            case R.id.setting_share:
                showShare();
                break;
        }
    }

    /**
     * 显示分享
     */
    private void showShare() {

    }

    /**
     * logout
     */

    public void logout() {
        AlertDialog.Builder logout = new AlertDialog.Builder(getActivity());
        // Read once when the dialog is built; the positive button uses this captured value, so
        // isCheck true keeps the stored login and false clears it.
        boolean isRember = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE).getBoolean("isCheck", false);
        logout.setMessage("确定注销系统？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //判断用户是否选择免密登录，如果没有选择免密，
                        if (!isRember) {
                            // Clearing happens before the switch to the login screen, so the keys
                            // are already gone when it starts.
                            clearShaperence();
                        }
                        dialogInterface.dismiss();
                        toLogin();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    public void toLogin() {
        // Marks the logout in a separate preference file, and the flag is written whether or not
        // credentials were cleared.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("isLoginOut", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("LoginOut",true);
        // commit writes synchronously, so the flag is stored before the login screen starts and
        // this activity finishes.
        editor.commit();
        LoginActivity.startActivity(getContext());
        // Finishing the host activity removes it from the back stack, so going back from the login
        // screen does not return here.
        getActivity().finish();
    }

    /**
     * Example with isCheck false: userName and userPwd go from userInfo, then loginCode,
     * SessionId, ACCESSTOKEN, isCheck and userPwd go from SessionId.
     */
    public void clearShaperence() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("userInfo", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("userName");
        editor.remove("userPwd");
        editor.commit();

        SharedPreferences sharedPreferences1 = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.remove("loginCode");
        editor1.remove("SessionId");
        editor1.remove("ACCESSTOKEN");
        // With isCheck removed, the next logout reads the default false unless the key is written
        // again.
        editor1.remove("isCheck");
        editor1.remove("userPwd");
        editor1.commit();
    }

    /**
     * post method for user detail information
     */
    public void getUserDetailInfo() {
        ApiService apiService = new ApiService();
        Map<String, Object> params = new HashMap<>();
        // The request body carries the single key param set to 1.
        params.put("param", 1);
        String url = apiService.userDetailInfoURL;
        // The stored session id is passed as a SESSION=value string, so the request depends on a
        // session saved at login.
        OkHttp.postAsync(url, params, "SESSION=" + CommonUtils.getInstance().getSessionId(getContext()),
                new OkHttp.DataCallBack() {

                    @Override
                    public void requestFailure(Request request, IOException e) {
                        // A failed request only shows a toast and logs, and the profile fields
                        // keep their layout defaults.
                        ToastUtils.show(getActivity(), "网络请求失败！");
                        Log.i("xss", "网络请求失败! ");
                    }

                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // The response body is encrypted, so it is decrypted before any check or
                        // parse.
                        String decryptString = SecurityUtil.decryptSm4(result);
                        LogUtils.i("个人信息：", decryptString);
                        // A decrypted body containing an html tag is treated as an error page, and
                        // no field is set.
                        if (decryptString.contains("<html>")) {
                            Log.e("settingError", "geUserInfoError!");
                            return;
                        }
                        Map<String, String> map = JsonUtils.parseJson(decryptString, Map.class);
                        // A null parse result stops here before any field is written.
                        if (map == null) {
                            Log.e("settingError", "geUserInfoError!");
                            return;
                        }
                        tv_userCountID.setText(map.get("account"));
                        tv_userName.setText(map.get("name"));
                        tv_userDept.setText(map.get("deptName"));
                        tv_userRole.setText(map.get("roleNames"));
                        // The ID card number comes from locally stored parameters, not from this
                        // response.
                        tv_userIdCard.setText(BasicParams.getUserIDCard(getContext()));
                        // A missing phone shows empty text instead of passing the map's null on.
                        if (map.get("phone") == null) {
                            tv_userPhone.setText("");
                        } else {
                            tv_userPhone.setText(map.get("phone"));
                        }
                        // Only the exact value 男 selects the male icon; any other value, including
                        // a missing sex, selects the other icon.
                        if ("男".equals(map.get("sex"))) {
                            userSex.setImageResource(R.mipmap.male);
                        } else {
                            userSex.setImageResource(R.mipmap.femal);
                        }
                    }
                });
    }

    //-------------版本更新------------------

    static Handler handler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that initializes this class,
        // and it shows the dialog for every message before checking the code.
        @Override
        public void handleMessage(android.os.Message msg) {
            // Messages arriving before a dialog is built, or after onDestroy cleared it, are
            // dropped.
            if (mProgressDialog == null) {
                return;
            }
            mProgressDialog.show();
            // 3011 is the code DownloadReceiver sends; for example arg1 42 sets the bar to 42,
            // while arg1 100 dismisses the dialog and finishes every activity in the container.
            if (msg.what == 3011) {//下载进度
                int percent = msg.arg1;

                // Turns off indeterminate mode so the bar reflects the given percent.
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setProgress(percent);
                if (percent == 100) {
                    mProgressDialog.dismiss();
                    ActivityContainerUtil.getInstance().finishAllActivitys();
                } else {
                    mProgressDialog.setProgress(percent);
                }
            }
        }
    };

    private void initLoadingProgress() {
        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("正在下载...");
        // Style 1 is the horizontal bar style, which displays the 0 to 100 range set below.
        mProgressDialog.setProgressStyle(1);
        mProgressDialog.setCancelable(false);//此处测试返回键不可关闭
        // With back and outside taps both disabled, the dialog closes through the handler at 100
        // percent or in onDestroy.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a dialog owned by this fragment's activity is dismissed and cleared; otherwise the
        // static reference is left as it is.
        if (mProgressDialog != null && mProgressDialog.getOwnerActivity() == getActivity()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    //接收下载进度 改变进度条

    public static class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {

            // The handler passed in decides which thread onReceiveResult runs on, while progress
            // itself goes to the static handler.
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            super.onReceiveResult(resultCode, resultData);

            // Only result code 1000 is handled; every other code is ignored.
            switch (resultCode) {
                //下载进度
                case 1000:
                    // getInt returns 0 when progress is absent, which would set the bar to 0.
                    int percent = resultData.getInt("progress");
                    Message m = new Message();
                    m.what = 3011;
                    m.arg1 = percent;
                    // The percent reaches the dialog through the static handler rather than by a
                    // direct call.
                    handler.sendMessage(m);
                    break;


                default:
                    break;
            }

        }
    }

}
