/*
 * Runs the home screen. It shows or hides function tiles according to the stored team id, opens a
 * screen for each tile click, and on creation starts several independent network requests whose
 * callbacks fill in the UI. The update check and the new-project count reach the views through
 * Handler messages, and warning counts and unread tasks become dialogs. Download progress enters
 * through the static DownloadReceiver2, which updates the static mProgressDialog directly and also
 * forwards the progress to the static handler2. The dialog is created in initLoadingProgress and
 * set to null in onDestroyView.
 */
package com.brisaren.wxwp.ui.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.BasicParams;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.RequestCallback;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.model.bean.WarningBkqBean;
import com.brisaren.wxwp.model.bean.WarningBkqModel;
import com.brisaren.wxwp.net.OkHttp;
import com.brisaren.wxwp.service.UpdateAPKBean;
import com.brisaren.wxwp.service.UpdateDialog;
import com.brisaren.wxwp.ui.Adapter.WarningBkqAdapter;
import com.brisaren.wxwp.ui.activity.BlastingSiteActivity;
import com.brisaren.wxwp.ui.activity.HiddenDangerActivity;
import com.brisaren.wxwp.ui.activity.NearbyEnterprisesMapActivity;
import com.brisaren.wxwp.ui.activity.electronicwaybill.WaybillMenuAct;
import com.brisaren.wxwp.ui.activity.explodeproject.ExplodeProjectListAct;
import com.brisaren.wxwp.ui.activity.explodeproject.model.ExplodeProjectModel;
import com.brisaren.wxwp.ui.activity.hikvideocenter.HttpClient;
import com.brisaren.wxwp.ui.activity.hikvideocenter.bean.HikConfigBean;
import com.brisaren.wxwp.ui.activity.initiatecheck.InitiateDsCheckAct;
import com.brisaren.wxwp.ui.activity.initiatecheck.InitiateNormalCheckAct;
import com.brisaren.wxwp.ui.activity.jurisdiction.JurisdictionListAct;
import com.brisaren.wxwp.ui.activity.mycheck.DoCheckActivity;
import com.brisaren.wxwp.ui.activity.myvideocenter.DahuaConfigModel;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkInterface;
import com.brisaren.wxwp.ui.activity.myvideocenter.NetWorkPresenter;
import com.brisaren.wxwp.ui.activity.myvideocenter.VideoCenterListAct;
import com.brisaren.wxwp.ui.activity.mywarning.WarningEnterListAct;
import com.brisaren.wxwp.ui.activity.publicity.CheckPublicityAct;
import com.brisaren.wxwp.ui.activity.putunder.PutUnderActivity;
import com.brisaren.wxwp.ui.fragment.AbsFragment;
import com.brisaren.wxwp.utils.ActivityContainerUtil;
import com.brisaren.wxwp.utils.CommonUtils;
import com.brisaren.wxwp.utils.JsonUtils;
import com.brisaren.wxwp.utils.Utils;
import com.sharp.unify.framework.support.security.SecurityUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.ScanActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeFragment extends AbsFragment {


    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.tv_scan)
    TextView tvScan;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.function_blastingsite)
    TextView function_blastingsite;

    @Bind(R.id.ll_view_warning)
    RelativeLayout view_warning;
    @Bind(R.id.tv_warnning_num)
    TextView tv_warnning_num;

    @Bind(R.id.function_putUnder)
    LinearLayout function_putUnder;
    @Bind(R.id.function_VideoCenter)
    LinearLayout function_VideoCenter;
    @Bind(R.id.tv_new_project_hint)
    TextView tv_new_project_hint;
    @Bind(R.id.layout_module)
    LinearLayout layoutModule;
    /**
     * This is the request code that the static doBarcodeScan passes to the hosting activity, so
     * the scan result arrives in that activity's onActivityResult with 111, not in this
     * fragment's.
     */
    private static int REQUEST_CODE_SCAN = 111;
    private ApiService apiService;
    private CommonInterfaceImp commonInterfaceImp;
    /**
     * initView first sets this from BasicParams. The getUser response overwrites it later and also
     * saves the new value under deptType.
     */
    private long teamId;
    AlertDialog warningHintDialog,warningBkqDialog;
    NetWorkPresenter netWorkPresenter;
    /**
     * Sent to MoreAct as the "isBoar" extra. Nothing in this class assigns it after the
     * initializer.
     */
    private boolean isBoar = true;
    /**
     * Filled by checkRegion from the "SessionId" preferences. region is read again in
     * onActivityResult to repeat the project query.
     */
    String region,deptName;
    /**
     * Static so that the static DownloadReceiver2 and handler2 can reach it. It is non-null from
     * initLoadingProgress until onDestroyView, and both of those users check it for null first.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * initView points this at the most recent fragment instance that set up its view.
     */
    public static HomeFragment homeFragmentInstance;
    /**
     * Filled by the update response in updateAPK and read by mHandler and the title click. It
     * stays empty until that response arrives, which is why the title click checks it first.
     */
    private String appDownload = "";
    private String dispatchValue = "";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every status first re-enables the title, and only status 0 disables it again below.
            // Because of this, a later result always overrides an earlier one.
            tv_title.setEnabled(true);
            if (msg.what == 1) {
                // Status 1 opens the update dialog with mode 1 and leaves the title without an
                // icon.
                UpdateDialog.showForce(getActivity(), appDownload, dispatchValue, 1);

            }
            if (msg.what == 0) {
                // Disabling the title when nothing newer exists also turns off the click listener
                // set in initView.
                tv_title.setEnabled(false);

            } else {
                if (msg.what == 2) {
                    // Status 2 puts the update icon to the right of the title and opens the dialog
                    // with mode 2, the same mode the title click uses.
                    Drawable update_apk = getResources().getDrawable(R.drawable.update_apk);
                    update_apk.setBounds(0, 0, update_apk.getMinimumWidth(), update_apk.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, update_apk, null);
                    UpdateDialog.showForce(getActivity(), appDownload, dispatchValue, 2);
                }
                // Status 3 only adds the icon. The user opens the dialog by tapping the title.
                if (msg.what == 3) {
                    Drawable update_apk = getResources().getDrawable(R.drawable.update_apk);
                    update_apk.setBounds(0, 0, update_apk.getMinimumWidth(), update_apk.getMinimumHeight());
                    tv_title.setCompoundDrawables(null, null, update_apk, null);

                }


            }


        }
    };

    @Override
    public void initView(View view) {
        // This must come first. Each line after it uses bound fields, which stay null until bind
        // runs.
        ButterKnife.bind(this, view);
        homeFragmentInstance = this;
        apiService = new ApiService();
        commonInterfaceImp = new CommonInterfaceImp();
        view_warning.setVisibility(View.VISIBLE);
        // netWorkPresenter must exist before getDahuaConfig, checkRegion and updateAPK, because
        // all three post through it.
        netWorkPresenter = new NetWorkPresenter();
        tvScan.setVisibility(View.VISIBLE);

        // The progress dialog is created but not shown. handler2 shows it later once download
        // progress arrives.
        initLoadingProgress();
        // getUser, getWarningCount and getDahuaConfig each start an asynchronous request and
        // return at once, so their callbacks may run in any order relative to the lines that
        // follow.
        getUser();
        getWarningCount();
        getDahuaConfig();
        titleBack.setVisibility(View.GONE);
        // This reads the stored team id while the getUser request may still be running, and the
        // getUser response can replace the value later.
        teamId = BasicParams.getTeamId(getContext());
        // showModule reads BasicParams itself, so the tiles follow the stored value and not this
        // field.
        showModule();
        checkRegion();
        updateAPK();
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appDownload stays empty until updateAPK has a response, so a tap before then
                // does nothing.
                if (appDownload != null && !TextUtils.isEmpty(appDownload)) {
                    UpdateDialog.showForce(getActivity(), appDownload, dispatchValue, 2);

                }

            }
        });

        getWarningTaskList();

    }

    private void updateAPK() {
        // The product id is fixed at 2, and the request carries an empty parameter map.
        String updateUrl = new ApiService().newUpdateUrl + "?pathVar=appProductVersion/appUpdate.do&productId=" + 2;
        HashMap<String, Object> map = new HashMap<>();
        netWorkPresenter.postUrl(updateUrl, map, new NetWorkInterface() {
            @Override
            public void onSuccess(String result) {
                // Empty responses, responses that cannot be parsed and responses whose code
                // differs from "0000" are ignored. In each of these cases no message is sent, and
                // the title keeps the state it had.
                if (result != null && !TextUtils.isEmpty(result)) {
                    UpdateAPKBean updateAPKBean = JsonUtils.parseJson(result, UpdateAPKBean.class);
                    if (updateAPKBean == null) {
                        return;
                    }
                    if (updateAPKBean.getCode() != null && updateAPKBean.getCode().equals("0000")) {
                        UpdateAPKBean.RowBean rowBean = updateAPKBean.getRow();
                        // These are stored before the comparison, so the title click can open the
                        // dialog even when the status turns out to be 0 or 3.
                        appDownload = rowBean.getAppDownload();
                        dispatchValue = rowBean.getDispatchValue();

                        /**
                         * 判断app版本号是否为四位数，若不是则在版本号后补0至四位数
                         */
                        int newVersion = 0;
                        try {
                            // When the server version is not a number, the installed version code
                            // is used instead. Both values are then padded the same way, localCode
                            // < newVersion is false, and the status stays 0.
                            newVersion = Integer.valueOf(rowBean.getVersion());
                        } catch (Exception e) {
                            newVersion = Utils.getVersionCode(getContext());
                            e.fillInStackTrace();
                        }
                        // Three-digit codes are padded to four digits so the digit split below
                        // lines up, e.g. 123 becomes 1230. The installed code is padded the same way.
                        newVersion = newVersion < 1000 ? newVersion * 10 : newVersion;
                        int localCode = Utils.getVersionCode(getContext());
                        localCode = localCode < 1000 ? localCode * 10 : localCode;
                        // Each version is split into four single digits. For example, 1230 becomes
                        // [1,2,3,0].
                        int[] servicerVersion = getNumberCount(newVersion);
                        int[] localVersion = getNumberCount(localCode);
                        //判断是否需要更新app
                        int statue = 0;
                        //服务器的版本号比本地大
                        if (localCode < newVersion) {
                            // 大版本更新
                            if (servicerVersion[0] > localVersion[0] || (servicerVersion[0] == localVersion[0] && servicerVersion[1] > localVersion[1])) {
                                // Status 1 covers a higher first digit, or an equal first digit
                                // with a higher second digit. For example, local 1299 against
                                // server 1300 gives [1,3,0,0] vs [1,2,9,9], and 3 > 2 gives status
                                // 1.
                                statue = 1;
                            } else if (servicerVersion[1] == localVersion[1] && servicerVersion[2] > localVersion[2]) {
                                // For example, local 1230 against server 1240 compares the second
                                // digits (2 and 2), then the third digits, where 4 > 3 gives
                                // status 2.
                                statue = 2;
                            } else if (servicerVersion[3] > localVersion[3]) {
                                // For example, local 1231 against server 1232 leaves the first
                                // three digits equal, and 2 > 1 gives status 3.
                                statue = 3;
                            }
                        }

                        // The status is posted to mHandler rather than applied here, so the title
                        // change and the dialog happen on the handler's thread.
                        Message msg = new Message();
                        switch (statue) {
                            case 0:
                                msg.what = 0;
                                mHandler.sendMessage(msg);
                                break;
                            case 1:
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                break;

                            case 2:
                                msg.what = 2;
                                mHandler.sendMessage(msg);
                                break;

                            case 3:
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Splits a number of up to four digits into thousands, hundreds, tens and ones. For example,
     * 1234 gives [1,2,3,4]. For a five-digit number the first slot holds everything above the last
     * three digits, so 12345 gives [12,3,4,5].
     */
    private int[] getNumberCount(int number) {
        int[] versionNames = new int[]{0, 0, 0, 0};
        int tem = number / 1000;
        versionNames[0] = tem;
        tem = number % 1000;
        versionNames[1] = tem / 100;
        tem = tem % 100;
        versionNames[2] = tem / 10;
        versionNames[3] = tem % 10;
        return versionNames;
    }

    /**
     * Team id 1 shows the video center tile and hides the put-under tile, and any other id does
     * the reverse. The two tiles are therefore never visible together.
     */
    private void showModule() {
        long teamId = BasicParams.getTeamId(getContext());
        if (teamId == 1) {
            function_VideoCenter.setVisibility(View.VISIBLE);
            function_putUnder.setVisibility(View.GONE);
        } else {
            function_VideoCenter.setVisibility(View.GONE);
            function_putUnder.setVisibility(View.VISIBLE);
        }
        // layoutModule is only ever made visible here. For any other team it keeps the visibility
        // set in the layout.
        if (teamId == 10) {
            layoutModule.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_scan, R.id.function_checkInspection, R.id.function_checkFormula, R.id.function_startCheck, R.id.function_doubleRandom,
            R.id.function_blastingsite, R.id.function_hiddenrisk, R.id.tv_more, R.id.function_jurisdictionEnterprise, R.id.layout_banner, R.id.function_nearbyEnterprises
            , R.id.function_putUnder, R.id.function_VideoCenter, R.id.tv_new_project_hint, R.id.function_waybill,R.id.ll_view_warning})
    public void OnClick(View view) {
        // Each case opens one screen. The ids in this switch must match the ids the binder
        // attaches listeners to, or a tap does nothing.
        switch (view.getId()) {
            case R.id.layout_banner:
                startActivity(new Intent(getContext(), HomeBannerAct.class));
                break;
            case R.id.tv_scan:

                // The scan is started from the hosting activity, so its result goes to the
                // activity and not to this fragment's onActivityResult.
                doBarcodeScan(getActivity());
                break;
            case R.id.function_checkInspection:
                startActivity(new Intent(getContext(), DoCheckActivity.class));
                break;
            case R.id.function_checkFormula:
                startActivity(new Intent(getContext(), CheckPublicityAct.class));
                break;
            case R.id.function_startCheck:
                startActivity(new Intent(getContext(), InitiateNormalCheckAct.class));
                break;
            case R.id.function_doubleRandom:
                startActivity(new Intent(getContext(), InitiateDsCheckAct.class));
                break;
            case R.id.function_blastingsite:
               BlastingSiteActivity.startActivity(getContext());
                break;
            case R.id.function_hiddenrisk:
                HiddenDangerActivity.startHiddenDangerActivity(getContext());
                break;
            case R.id.tv_more:
                // MoreAct receives the current isBoar value in its intent.
                Intent intent = new Intent(getContext(), MoreAct.class);
                intent.putExtra("isBoar", isBoar);
                startActivity(intent);
                break;
            case R.id.function_jurisdictionEnterprise:
                startActivity(new Intent(getContext(), JurisdictionListAct.class));
                break;
            case R.id.function_nearbyEnterprises:
                NearbyEnterprisesMapActivity.startNearbyEnterprisesMapActivity(getContext());
                break;
            case R.id.function_waybill:
                //电子运单
                startActivity(new Intent(getContext(), WaybillMenuAct.class));
                break;
            case R.id.function_putUnder:
                PutUnderActivity.startActivity(getContext());
                break;
            case R.id.function_VideoCenter:
                //视频中心
                startActivity(new Intent(getContext(), VideoCenterListAct.class));
                break;
            case R.id.tv_new_project_hint:
                // Started for a result with 1101, which onActivityResult checks before it reloads
                // the project count.
                startActivityForResult(new Intent(getContext(), ExplodeProjectListAct.class), 1101);
                break;
            case R.id.ll_view_warning:
                startActivity(new Intent(getContext(), WarningEnterListAct.class));
                break;

        }
    }

    /**
     * Receives download progress on the handler given to its constructor. It updates the progress
     * dialog and forwards the same value to handler2.
     */
    public static class DownloadReceiver2 extends ResultReceiver {
        public DownloadReceiver2(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Only result code 1000 is handled. The progress comes from the "progress" key, and
            // Bundle.getInt returns 0 if that key is missing.
            if (resultCode == 1000) {
                // 更新下载进度
                int progress = resultData.getInt("progress");
                Message msg = new Message();
                msg.what = 3011;
                msg.arg1 = progress;
                // handler2 receives progress under what 3011. At 100 it finishes every activity
                // registered with ActivityContainerUtil.
                handler2.sendMessage(msg);
                if (mProgressDialog != null) {
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(progress);
                    // At 100 the dialog is dismissed here. handler2 dismisses it again when the
                    // forwarded message arrives.
                    if (progress == 100) {
                        mProgressDialog.dismiss();
                    } else {
                        mProgressDialog.setProgress(progress);
                    }
                }
            }
        }
    }

    /**
     * Fetches the user's department info and stores it in three preference files: deptType in
     * "UserDeptType", userDeptId in "userDeptId" and fullName in "fullName". It also replaces the
     * teamId field.
     */
    public void getUser() {
        String url = apiService.acquireId_url;
        Map params = new HashMap<>();
        params.put("param", 1);
        // The session id is sent as a "SESSION=" cookie string taken from CommonUtils.
        String sessionid = "SESSION=" + CommonUtils.getInstance().getSessionId(getContext());
        OkHttp.postAsync(url, params, sessionid, new OkHttp.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
                ToastUtils.show(getContext(), "网络请求失败！");
            }

            @Override
            public void requestSuccess(String body) throws Exception {

                // The body is decrypted with SM4 before it is parsed as a Map. The casts below
                // expect "dept" to be a nested map and numbers to arrive as Double, so a missing
                // or differently typed field throws out of requestSuccess and nothing is saved.
                String result = SecurityUtil.decryptSm4(body);
                Log.i("userArea", "requestSuccess: " + result);

                Map<String, Object> acquireModel = JsonUtils.parseJson(result, Map.class);

                teamId = ((Double) ((Map) (acquireModel.get("dept"))).get("deptType")).longValue();

                String fullName = (String) ((Map) (acquireModel.get("dept"))).get("fullName");

                long userDeptId = ((Double) acquireModel.get("userDeptId")).longValue();

                // Each value goes into its own preference file under its own key. commit writes
                // synchronously, so the values are on disk before this callback returns.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("UserDeptType",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("deptType", teamId);
                edit.commit();

                SharedPreferences sharedPreferences2 = getContext().getSharedPreferences("userDeptId",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putLong("userDeptId", userDeptId);
                edit2.commit();

                SharedPreferences sharedPreferences3 = getContext().getSharedPreferences("fullName",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor edit3 = sharedPreferences3.edit();
                edit3.putString("fullName", fullName);
                edit3.commit();

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound fields back to null. A network callback or handler message that
        // arrives later and touches a view will then meet a null field.
        ButterKnife.unbind(this);
        // The static dialog is dismissed and cleared so that DownloadReceiver2 and handler2, which
        // live beyond this view, stop using a dialog tied to a context that is gone.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @SuppressLint("HandlerLeak")
    static Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            if (msg.what == 3011) {
                int progress = msg.arg1;
                if (mProgressDialog != null) {
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setProgress(progress);
                }
                if (progress == 100) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    // A completed download ends the app's tracked activities, so the dialog is
                    // dismissed first.
                    ActivityContainerUtil.getInstance().finishAllActivitys();
                } else if (mProgressDialog != null) {
                    mProgressDialog.setProgress(progress);
                }
            }
        }
    };


    /**
     * Prepares a horizontal 0–100 progress bar that the back key and outside taps cannot cancel.
     * Progress can then only close it by reaching 100, or onDestroyView can close it.
     */
    private void initLoadingProgress() {

        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("正在下载...");

        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        //不允许用户点击返回键取消
        mProgressDialog.setCancelable(false);
        //不允许用户点击屏幕外的地方取消
        mProgressDialog.setCanceledOnTouchOutside(false);
        // 设置对话框最大进度为100
        mProgressDialog.setMax(100);
        // 设置对话框当前进度为0
        mProgressDialog.setProgress(0);
    }

    /**
     * 获取预警数量
     */
    public void getWarningCount() {
        // The request carries a single one-entry map. The response is handled by
        // getWarnCountInterface.
        String url = apiService.getWarningCountUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("ssss", 1);
        commonInterfaceImp.getData(getContext(), getWarnCountInterface, map, url);
    }

    //预警.
    CommonInterface getWarnCountInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> result) {
            if (result == null)
                return;
            int pqjc_warnNum = 0;
            int warn_1_num = 0;
            int warn_2_num = 0;
            int warn_3_num = 0;
            int warn_4_num = 0;
            // Each count is optional and stays 0 when missing. Values are expected as Double.
            if(result.get("warnNum") != null) {
                pqjc_warnNum = ((Double) result.get("warnNum")).intValue();
            }
            if(result.get("warn_1") != null) {
                warn_1_num = ((Double) result.get("warn_1")).intValue();
            }
            if(result.get("warn_2") != null) {
                warn_2_num = ((Double) result.get("warn_2")).intValue();
            }
            if(result.get("warn_3") != null) {
                warn_3_num = ((Double) result.get("warn_3")).intValue();
            }
            if(result.get("warn_4") != null) {
                warn_4_num = ((Double) result.get("warn_4")).intValue();
            }
           // For example, warnNum 5, warn_1 2, warn_2 0, warn_3 1 and warn_4 3 produce
           // "…预警5个，企业预警2个，工地预警4个". warn_3 and warn_4 are added together into one figure.
           String hint = "您所在的部门需处理预警" + pqjc_warnNum + "个";
            if (warn_1_num != 0) {
                hint += "，企业预警" + warn_1_num + "个，";
            }
            if (warn_2_num != 0) {
                // A comma is added only if the text does not already end in one, so the warn_1
                // text and this text never create a double comma.
                hint += (hint.endsWith("，") ? "" : "，") + "仓库预警" + warn_2_num + "个，";
            }
            if (warn_3_num != 0) {
                if (warn_4_num != 0) {
                    hint += "工地预警" + (warn_3_num + warn_4_num) + "个";
                } else {
                    hint += "工地预警" + warn_3_num + "个";
                }
            } else {
                if (warn_4_num != 0) {
                    hint += "工地预警" + warn_4_num + "个";
                } else if (hint.endsWith("，")) {
                    // When neither warn_3 nor warn_4 adds anything, the trailing comma left by
                    // warn_1 or warn_2 is removed.
                    hint = hint.substring(0, hint.length() - 1);
                }
            }
            // Counts from 1 to 8 are shown as the number, and 9 or more shows "9+". A count of 0
            // hides the badge, and nothing in this class shows it again.
            if (pqjc_warnNum > 0) {
               if (pqjc_warnNum < 9)
                    tv_warnning_num.setText(pqjc_warnNum + "");
                else
                    tv_warnning_num.setText("9+");
            }else tv_warnning_num.setVisibility(View.GONE);
            // A new dialog is built for every response and replaces warningHintDialog. It is shown
            // only through getLoginMem, and only when the count is above 0.
            initWarningHintDialog(hint,pqjc_warnNum);

        }
    };

    /**
     * Shows the hint dialog at most once per user per day. The "login_mem" string holds the
     * comma-joined users seen so far, and each user's own preference file holds the time of their
     * last prompt.
     */
    private void getLoginMem() {
        SharedPreferences loginMem = getContext().getSharedPreferences("loginMem", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = loginMem.edit();
        // Both values fall back to null. A user name of null would make contains and
        // getSharedPreferences below fail.
        String login_mem = loginMem.getString("login_mem", null);
        String curUser = loginMem.getString("curUser", null);
        Log.i("homeFragment", "getLoginMem: " + login_mem);
        // First use on this device: the list is started with the current user, the time is saved,
        // and the dialog is shown.
        if (TextUtils.isEmpty(login_mem)) {
            editor1.putString("login_mem", curUser);
            editor1.commit();
            SharedPreferences user = getContext().getSharedPreferences(curUser, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            editor.putLong("loginTime", System.currentTimeMillis());
            editor.commit();
            warningHintDialog.show();
        } else if (!login_mem.contains(curUser)) {
            editor1.putString("login_mem", login_mem + "," + curUser);
            editor1.commit();
            SharedPreferences user = getContext().getSharedPreferences(curUser, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            editor.putLong("loginTime", System.currentTimeMillis());
            editor.commit();
            warningHintDialog.show();
        } else {
            SharedPreferences user = getContext().getSharedPreferences(curUser, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = user.edit();
            long loginTime = user.getLong("loginTime", 0);
            // A known user sees the dialog again only when the last prompt came before today's
            // midnight from Utils.getTodayZero, and the time is then refreshed.
            if (loginTime < Utils.getTodayZero()) {
                editor.putLong("loginTime", System.currentTimeMillis());
                editor.commit();
                warningHintDialog.show();
            }
        }
    }

    /**
     * Builds the hint dialog from the shared dialog_call_phone layout, replacing its texts with
     * the warning hint and two button labels.
     */
    private void initWarningHintDialog(String hint,int pqjc_warnNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_phone, null);
        TextView tv_phone_number = view.findViewById(R.id.tv_phone_number);
        TextView tv_callPhone = view.findViewById(R.id.tv_callPhone);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_callPhone.setText("马上处理");
        tv_cancel.setText("取消");
        tv_phone_number.setText(hint);
        builder.setView(view);
        // It is assigned before the listeners and getLoginMem run, because both use
        // warningHintDialog.
        warningHintDialog = builder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningHintDialog.dismiss();
            }
        });
        tv_callPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), WarningEnterListAct.class));
               warningHintDialog.dismiss();
            }

        });
        if (pqjc_warnNum > 0) {
            getLoginMem();
        }
    }

    /**
     * 获取大华配置
     **/
    private void getDahuaConfig() {
        // Requests the video configuration. The response is handled by netWorkInterface.
        String url = apiService.getDahuaConfigUrl();
        HashMap<String, Object> map = new HashMap<>();
        map.put("sadcdcfvf", "");
        netWorkPresenter.postUrl(url, map, netWorkInterface);
    }

    /**
     * Saves the video server fields to a private preference file. When the manufacturer value
     * equals "6000", it fetches a second configuration from the returned video URL. Any exception,
     * such as a null body, is caught and printed.
     */
    NetWorkInterface netWorkInterface = new NetWorkInterface() {
        @Override
        public void onSuccess(String str) {
            Log.i("xss", "onSuccess: " + str);
            try {
                DahuaConfigModel dahuaConfigModel = JsonUtils.parseJson(str, DahuaConfigModel.class);
                SharedPreferences sp = getContext().getSharedPreferences("DahuaConfig", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                if (dahuaConfigModel != null) {
                    // The value stored under "IP" comes from getId().
                    editor.putString("IP", dahuaConfigModel.getBody().getDahua().getId());
                    editor.putString("Port", dahuaConfigModel.getBody().getDahua().getPort());
                    editor.putString("account", dahuaConfigModel.getBody().getDahua().getAccount());
                    editor.putString("password", dahuaConfigModel.getBody().getDahua().getPassword());
                    editor.putString("dapt_url", dahuaConfigModel.getBody().getDahua().getDAPT_URL());
                    editor.putString("dapt_token", dahuaConfigModel.getBody().getDahua().getDAPT_TOKEN());
                    editor.putString("manufacturer",dahuaConfigModel.getBody().getManufacturer());
                } else Log.e("xss", "getConfigFailure!");

                // commit also runs when parsing failed, and then it writes an empty edit.
                editor.commit();
                if (dahuaConfigModel!= null && dahuaConfigModel.getBody().getManufacturer().equals("6000")){
                    String url = dahuaConfigModel.getBody().getVideoUrl();
                   // Only a URL containing "http" is requested. Anything else is logged and
                   // skipped.
                   if (url.contains("http")){
                       // The second request is posted from a new thread. Its callback only logs
                       // and initializes HttpClient, and does not touch any view.
                       new Thread(new Runnable() {
                           @Override
                           public void run() {
                               HashMap<String,Object> map = new HashMap<>();
                               netWorkPresenter.postUrl(url, map, new NetWorkInterface() {
                                   @Override
                                   public void onSuccess(String result) {
                                       Log.i("xss", "geHikConfig: "+result);
                                       HikConfigBean hikConfigBean = JsonUtils.parseJson(result, HikConfigBean.class);
                                       if (hikConfigBean == null) {
                                           Log.e("xss", "getHikConfig failure!!!! ");
                                           return;
                                       }
                                       if (hikConfigBean.getData() != null) {
                                           // The host is joined as "ip:port" from the response
                                           // before it is passed to HttpClient.init.
                                           String host = hikConfigBean.getData().getSvrIp() + ":" + hikConfigBean.getData().getSvrPort();
                                           String appkey = hikConfigBean.getData().getAppKey();
                                           String appSecret = hikConfigBean.getData().getAppSecretOld();
                                           Log.i("xss", "hikConfig: " + "\n" +
                                                   "host: " + host + "\n" +
                                                   "appkey: " + appkey);
                                           HttpClient.init(host, appkey, appSecret); // api网关地址，appKey，appSecret
                                       } else {
                                           Log.i("xss", "getHikConfigFailure ");
                                       }
                                   }

                                   @Override
                                   public void onFailure(String error) {

                                   }
                               });
                           }
                       }).start();

                   }else{
                       Log.i("getHikConfig", "获取网址错误!");
                   }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String str) {
            Log.i("xss", "onSuccess: " + str);
        }
    };

    /**
     * Reads region, department type and name from the "SessionId" preferences. It queries new
     * projects only for a region code of 5 or 6 characters, a department type of 1, and a name
     * that does not contain "派出所".
     */
    public void checkRegion() {
        SharedPreferences sp = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE);
         region = sp.getString("region", "");
        long userDeptType = sp.getLong("userDeptType", 0);
        deptName = sp.getString("fullName", "");
        if (region.length() > 4 && region.length() <= 6 && !deptName.contains("派出所") && userDeptType == 1) {
            getExplodeData(region);
        }

    }

    /**
     * Asks for the first page of 20 projects for the region. Only the total count in the response
     * is used.
     */
    private void getExplodeData(String reginoId) {
        String url = apiService.getUnDesignatedProjectListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 20);
        map.put("page", 1);
        map.put("regionId", reginoId);

        netWorkPresenter.postUrl(url, map, getListDataIF);
    }

    NetWorkInterface getListDataIF = new NetWorkInterface() {
        @Override
        public void onSuccess(String result) {
            // A body containing "<html>" is treated as a failed request, and the hint keeps its
            // current state.
            if (result.contains("<html>")) {
                Log.i("xss", "网络请求失败！");
                return;
            }
            ExplodeProjectModel model = JsonUtils.parseJson(result, ExplodeProjectModel.class);
            if (model != null) {
                // A total above 0 sends message 11 with the count, and any other total sends 12 to
                // hide the hint.
                int dataCount = model.getTotal();
                if (dataCount > 0) {
                    Message message = new Message();
                    message.what = 11;
                    message.obj = dataCount;
                    messageHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 12;
                    messageHandler.sendMessage(message);
                }
            }
        }

        @Override
        public void onFailure(String error) {
            Log.e("error", "getExplodeDataFailure!");
        }
    };
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    // obj holds the boxed Integer count put there by getListDataIF.
                    int count = (int) msg.obj;
                    // The count and "点击查看" are colored with font tags, which Html.fromHtml turns
                    // into styled text.
                    String info = "您有<font color='#287edf'>" + count + "</font>" + "个新建工程! " + "<font color='#287edf'>点击查看</font>";
                    tv_new_project_hint.setText(Html.fromHtml(info));
                    tv_new_project_hint.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    tv_new_project_hint.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1101 is the code used to open ExplodeProjectListAct. A RESULT_OK return repeats the
        // query for the same region so the count stays current.
        if (requestCode == 1101 && getActivity().RESULT_OK == resultCode) {
            getExplodeData(region);
        }
    }

    /**
     * Asks for camera and storage access. If granted, it opens the scanner with bar-code decoding
     * on and full-screen scanning off. If denied, it opens this app's system settings page and
     * shows a toast.
     */
    public static void doBarcodeScan(final Activity activity) {
        AndPermission.with(activity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(activity, ScanActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setDecodeBarCode(true);
                        config.setFullScreenScan(false);
                        intent.putExtra("zxingConfig", config);
                        activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        // NEW_TASK lets the settings screen start as its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        Toast.makeText(activity, "没有权限无法扫描", Toast.LENGTH_LONG).show();
                    }

                }).start();
    }

    /**
     * Loads the unread task messages for the user id stored in "SessionId". An id of 0 means no
     * user is stored, and then no request is sent.
     */
    private void getWarningTaskList() {
        SharedPreferences sp = getContext().getSharedPreferences("SessionId", getContext().MODE_PRIVATE);
        long userId = sp.getLong("userId", 0);
        if (userId == 0) {
            Log.i("xss", "用户Id为空！ ");
            return;
        }
        String url = apiService.getWarningBkqListUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId + "");
        commonInterfaceImp.getRequestData(getContext(), map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String result) {
                Log.i("xss", "获取未领取布控球接口: " + result);
                WarningBkqModel model = JsonUtils.parseJson(result, WarningBkqModel.class);
                if (model == null) {
                    Log.i("xss", "获取未领取布控球数据失败 ");
                    return;
                }
                // A missing list ends here, and no dialog is built.
                if (model.getMessList() == null)
                    return;
                initWarningBkqDialog(model.getMessList());
            }

            @Override
            public void requestFailure(String failureStr) {
                Log.i("xss", "获取未领取布控球请求失败: " + failureStr);
            }
        });
    }

    /**
     * Groups the messages by enterprise into a list dialog that a tap outside cannot dismiss.
     * Confirming marks every message as read.
     */
    private void initWarningBkqDialog(List<WarningBkqModel.MessListBean> messList) {
        List<WarningBkqBean> beanList = getList(messList);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_warning_bkq, null);
        RecyclerView rv_datalist = view.findViewById(R.id.rv_datalist);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        rv_datalist.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        WarningBkqAdapter warningBkqAdapter = new WarningBkqAdapter(getContext(), R.layout.item_warning_bkq, beanList);
        rv_datalist.setAdapter(warningBkqAdapter);
        tv_confirm.setOnClickListener(view1 -> {
            String ids = "";
            for (int i = 0; i < messList.size(); i++) {
                // The ids are joined with commas and the last comma is removed. For example,
                // messages 3, 5 and 9 give "3,5,9".
                ids += messList.get(i).getID() + ",";
            }
            if (!TextUtils.isEmpty(ids))
                ids = ids.substring(0, ids.length() - 1);
            // The dialog closes without waiting for the read-status request. changeIsReadStatus
            // only logs its result.
            changeIsReadStatus(ids);
            if (warningBkqDialog != null)
                warningBkqDialog.dismiss();
        });
        builder.setView(view);
        warningBkqDialog = builder.create();
        warningBkqDialog.setCanceledOnTouchOutside(false);
        // When the message list is empty, the dialog is built but not shown.
        if(beanList.size()>0)
            warningBkqDialog.show();
    }

    private void changeIsReadStatus(String ids) {
        String url = apiService.changeIsReadStatusUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);
        commonInterfaceImp.getRequestData(getContext(), map, url, new RequestCallback() {
            @Override
            public void requestSuccess(String successStr) {
                Log.i("xss", "更新已读状态: " + successStr);
            }

            @Override
            public void requestFailure(String failurStr) {

            }
        });
    }

    /**
     * Two passes. The first pass collects each distinct enterprise name in the order it first
     * appears. The second pass attaches every message's task to its enterprise. For example,
     * [A:t1, B:t2, A:t3] becomes A[t1,t3], B[t2].
     */
    private List<WarningBkqBean> getList(List<WarningBkqModel.MessListBean> messList) {
        List<WarningBkqBean> warningBkqBeanList = new ArrayList<>();
        for (int i = 0; i < messList.size(); i++) {
            String entertri_name = messList.get(i).getENTERPRISE_NAME();
            String nameGroup = "";
            for (int j = 0; j < warningBkqBeanList.size(); j++) {
                // The names collected so far are rebuilt into a comma-joined string on every outer
                // loop. Both sides are wrapped in commas, so a name is matched whole and "AB" does
                // not count as already present because of "A".
                nameGroup += warningBkqBeanList.get(j).getENTERPRISE_NAME()+",";
            }
            if (!("," + nameGroup).contains("," + entertri_name + ",")) {
                WarningBkqBean bkqBean = new WarningBkqBean();
                bkqBean.setENTERPRISE_NAME(entertri_name);
                bkqBean.setTaskList(new ArrayList<>());
                warningBkqBeanList.add(bkqBean);
            }
        }

        for (int i = 0; i < messList.size(); i++) {
            String entertri_name = messList.get(i).getENTERPRISE_NAME();
            for (int j = 0; j < warningBkqBeanList.size(); j++) {
                // Names are unique after the first pass, so each message is added to exactly one
                // group.
                if (warningBkqBeanList.get(j).getENTERPRISE_NAME().equals(entertri_name)) {
                    WarningBkqBean.TaskBean taskBean = new WarningBkqBean.TaskBean();
                    taskBean.setID(messList.get(i).getID());
                    taskBean.setTASK_NAME(messList.get(i).getTASK_NAME());
                    warningBkqBeanList.get(j).getTaskList().add(taskBean);
                }
            }
        }
        return warningBkqBeanList;
    }

}
