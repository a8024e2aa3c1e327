/*
 * Shows one warning's details, its processing log and a next-step action whose behaviour depends
 * on the integer warnMode passed in the starting intent. initView reads the extras, sets the
 * button for the mode, builds the mode-1 selector dialog and requests the details.
 * warnInfoInterface then sets button visibility from the returned status, puts the details in
 * WarningItemFragment and fills the log list. Next-step taps open either the selector (mode 1) or
 * WarningModifyActivity, and those screens, or closing a warning from the selector, can lead back
 * to getDangerWarnInfo to reload. mDialogCallback.onStart is called before each request, and
 * onFinish is called when its callback or an early error ends it.
 */
package com.brisaren.wxwp.ui.activity.mywarning;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.brisaren.mplibrary.util.ToastUtils;
import com.brisaren.wxwp.R;
import com.brisaren.wxwp.api.ApiService;
import com.brisaren.wxwp.api.interactor.CommonInterface;
import com.brisaren.wxwp.api.interactor.impl.CommonInterfaceImp;
import com.brisaren.wxwp.base.AbsActivity;
import com.brisaren.wxwp.ui.activity.mywarning.adapter.ProcessRecordAdapter;
import com.brisaren.wxwp.ui.activity.mywarning.fragment.WarningItemFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WarningDetailActivity extends AbsActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.fl_warn_detail_info)
    FrameLayout fl_warn_detail_info;
    @Bind(R.id.lrv_log_list)
    LRecyclerView lrv_log_list;
    @Bind(R.id.tv_warninfo_title)
    TextView tv_warninfo_title;
    @Bind(R.id.tv_next_step)
    TextView tv_next_step;
    CommonInterfaceImp commonInterfaceImp;
    private ApiService apiService;
    ProcessRecordAdapter processRecordAdapter;
    LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Selects the request URL, the parameters and how the response is read. A missing extra gives
     * 0, which getDangerWarnInfo rejects.
     */
    private int warnMode;
    private long warnId;
    private long enterId;
    /**
     * licenseNo, licenseType and enterName are filled only from a mode-1 response and stay null
     * until it arrives. The selector's handlers and closeWarning send them on.
     */
    private String licenseNo;
    private String licenseType;
    private String enterName;

    /**
     * Built once in initView and shown from onClick only when warnMode is 1. It is dismissed by
     * its own type1/type2 handlers or by handler after a close request.
     */
    private Dialog enterWarnTypeSelector;

    /**
     * Missing keys fall back to 0. getDangerWarnInfo rejects that for warnId and warnMode, while
     * enterId is only forwarded and never checked.
     */
    private void getExtraData(){
        Bundle bundle = getIntent().getExtras();
        warnMode = bundle.getInt("warnMode", 0);
        warnId = bundle.getLong("warnId", 0);
        enterId = bundle.getLong("enterId", 0);
    }

    @Override
    protected void setTitle() {
        tv_title.setText("预警详情");
    }

    @Override
    protected void initView() {
        // Binding must come first because initData and the response callback write to the bound
        // views.
        ButterKnife.bind(this);
        commonInterfaceImp = new CommonInterfaceImp();
        mDialogCallback.onStart();
        apiService = new ApiService();
        // Extras are read before initData, whose switch depends on warnMode, and before the
        // request, which needs warnId.
        getExtraData();
        initData();
        // The dialog exists before any response can arrive, so onClick can show it once the button
        // is made visible.
        initEnterWarnTypeSelector();
        getDangerWarnInfo();
    }

    /**
     * Sets the button's state before any response arrives. Modes 1 and 2 share one label and modes
     * 4 and 5 another, while mode 3 and any unknown mode hide the button; warnInfoInterface may
     * later change its visibility.
     */
    private void initData(){
        switch (warnMode){
            case 1:
            case 2:
                tv_next_step.setText("确认后修改");
                break;
            case 3:
                tv_next_step.setVisibility(View.GONE);
                break;
            case 4:
                tv_next_step.setText("关闭");
                break;
            case 5:
                tv_next_step.setText("关闭");
                break;
            default:
                tv_next_step.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.tv_next_step})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                // Reuses the starting intent as the result, so the caller receives refresh=1 along
                // with its original extras.
                Intent intent = getIntent();
                Bundle bd = new Bundle();
                bd.putInt("refresh", 1);
                intent.putExtras(bd);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_next_step:
                // Mode 1 offers a choice of actions in the dialog; every other mode goes straight
                // to the modify screen.
                if (warnMode == 1){
                    if (enterWarnTypeSelector != null) {
                        enterWarnTypeSelector.show();
                    }
                }else {
                    Intent modify = new Intent(WarningDetailActivity.this, WarningModifyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("warnMode", warnMode);
                    bundle.putLong("warnId", warnId);
                    modify.putExtras(bundle);
                    // Request code 1011 is shared with the selector's two screens, so
                    // onActivityResult reloads after any of them reports OK.
                    startActivityForResult(modify, 1011);
                }
                break;
        }
    }

    private void getDangerWarnInfo(){
        // With no id or mode there is nothing to request, so the onStart called by the caller is
        // balanced here with onFinish.
        if (warnId == 0 || warnMode == 0){
            ToastUtils.show(this, "预警信息错误!");
            mDialogCallback.onFinish();
            return;
        }
        String path = null;
        switch (warnMode){
            case 1:
                path = apiService.getEntWarnInfoUrl;
                break;
            case 2:
                path = apiService.getEntWarnInfoUrl;
                break;
            case 3:
                path = apiService.getDangerWarnInfoUrl;
                break;
            case 4:
                path = apiService.getProductWarnInfoUrl;
                break;
            case 5:
                path = apiService.getBlastWarnInfoUrl;
                break;
        }
        Map<String, Object> parames = new HashMap<>();
        // For example, mode 5 sends the id under warnBlustingSiteId, while mode 2 sends warnId
        // plus warnMode=2.
        if (warnMode == 5){
            parames.put("warnBlustingSiteId", warnId);
        }else {
            parames.put("warnId", warnId);
        }
        // Modes 1 and 2 share one URL, so the mode parameter is what tells them apart.
        if (warnMode == 1 || warnMode == 2) {
            parames.put("warnMode", warnMode);
        }
        // The response is delivered to warnInfoInterface, which ends the onStart called before
        // this method.
        commonInterfaceImp.getData(this, warnInfoInterface, parames, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen returned RESULT_OK with a "result" extra of "OK"; any
        // other result leaves the shown data as it is.
        if (requestCode == 1011 && resultCode == RESULT_OK){
            if (data.getStringExtra("result").equals("OK")) {
                mDialogCallback.onStart();
                getDangerWarnInfo();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_detail;
    }

    /**
     * Handles the details response. Numbers in the map are read as Double and converted with
     * intValue, so for example 2.0 becomes status 2.
     */
    CommonInterface warnInfoInterface = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> obj) {
            // onFinish runs before the null check, so a null response still ends the onStart.
            mDialogCallback.onFinish();
            if (obj == null){
                return;
            }
            // 不是企业证过期预警 && 不是企业资质预警
            int warnStatus;
            if (warnMode != 1 && warnMode !=2) {

                // The status comes from top-level WARN_STATUS when present, and otherwise from
                // warnStatus inside the nested data map.
                if(obj.get("WARN_STATUS")!=null)
                {
                    warnStatus = ((Double) obj.get("WARN_STATUS")).intValue();
                }else
                {
                    Map<String,Object> obj1=(Map)obj.get("data");
                    warnStatus = ((Double) obj1.get("warnStatus")).intValue();
                }

                int finalWarnStatus = warnStatus;

                // Trace for mode 3: initData already hid the button and status 0 switches the
                // title. Any other status reaches the branch below, where warnMode != 3 keeps the
                // button hidden, so mode 3 never shows it.
                if (warnMode == 3) {
                    if (finalWarnStatus == 0) {
                        tv_next_step.setVisibility(View.GONE);
                        tv_warninfo_title.setText("已处理预警");
                    }
                }
                // 爆破证超期预警
                if (warnMode == 5){
                    if (finalWarnStatus == 1){ // 已关闭
                        tv_next_step.setVisibility(View.GONE);
                        tv_warninfo_title.setText("已处理预警");
                    }else {
                        tv_next_step.setVisibility(View.VISIBLE);
                    }
                }else {
                    // For modes other than 5, status 2 hides the button and switches the title.
                    // For example, mode 4 with status 1 makes the button visible again.
                    if (finalWarnStatus == 2){
                        tv_next_step.setVisibility(View.GONE);
                        tv_warninfo_title.setText("已处理预警");
                    }else {
                        if (warnMode != 3) {
                            tv_next_step.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }else {
                // Only mode 1 keeps the licence and name fields, because the selector's screens
                // and closeWarning need them. A missing LICENSE_NO or LICENSE_TYPE becomes ""
                // rather than null.
                if (warnMode == 1) {
                    licenseNo = TextUtils.isEmpty((String) obj.get("LICENSE_NO")) ? "" : (String) obj.get("LICENSE_NO");
                    if(obj.get("LICENSE_TYPE") != null){
                        licenseType = (String) obj.get("LICENSE_TYPE");
                    }
                    else{
                        licenseType = "";
                    }
                    enterName = (String) obj.get("ENTERPRISE_NAME");
                }

                // IS_HANDLE of 1 or 2 hides the button and switches the title; any other value,
                // including 0, shows it.
                int isHandle = ((Double) obj.get("IS_HANDLE")).intValue();
                if (isHandle == 1 || isHandle == 2){
                    tv_next_step.setVisibility(View.GONE);
                    tv_warninfo_title.setText("已处理预警");
                }else {
                    tv_next_step.setVisibility(View.VISIBLE);
                }
            }
            // replace swaps out the fragment from any earlier load, so each reload shows only the
            // newest details.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_warn_detail_info, new WarningItemFragment(obj , warnMode));
            fragmentTransaction.commit();
            ArrayList<Map<String, Object>> logList = (ArrayList<Map<String, Object>>) obj.get("LOG_LIST");
            // Mode 5 keeps its log under data.logList instead of top-level LOG_LIST.
            if(warnMode==5){
                logList = (ArrayList<Map<String, Object>>) ((Map)obj.get("data")).get("logList");
            }

            // 初始化预警日志信息列表
            if (logList != null && logList.size() != 0) {
                // An empty or missing log leaves the list's previous adapter in place; otherwise a
                // fresh adapter is built from logList on each load.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                lrv_log_list.setLayoutManager(layoutManager);
                processRecordAdapter = new ProcessRecordAdapter(WarningDetailActivity.this, R.layout.item_progress_record, logList);
                lRecyclerViewAdapter = new LRecyclerViewAdapter(processRecordAdapter);
                lrv_log_list.setAdapter(lRecyclerViewAdapter);
                // The log is shown as one complete list: pull-to-refresh is off and setNoMore
                // marks the end, so no further loading is offered.
                lrv_log_list.setPullRefreshEnabled(false);
                lrv_log_list.setNoMore(true);
            }

        }
    };

    /**
     * Builds the mode-1 dialog. type1 and type2 open WarningModifyActivity or AddEnteQuaAct and
     * dismiss the dialog, type3 swaps layout1 for the confirmation layout2, and cancel swaps them
     * back.
     */
    private void initEnterWarnTypeSelector() {

        enterWarnTypeSelector = new Dialog(this);
        View view = View.inflate(this, R.layout.dialog_enter_warn_type_selecteor, null);
        TextView type1 = (TextView) view.findViewById(R.id.tv_type_1);
        TextView type2 = (TextView) view.findViewById(R.id.tv_type_2);
        TextView type3 = (TextView) view.findViewById(R.id.tv_type_3);
        final LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.layout_1);
        final LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.layout_2);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        type1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WarningDetailActivity.this, WarningModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("warnMode", warnMode);
                bundle.putLong("warnId", warnId);
                bundle.putString("licenseNo", licenseNo);
                bundle.putString("licenseType", licenseType);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1011);
                enterWarnTypeSelector.dismiss();
            }
        });

        type2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(WarningDetailActivity.this, AddEnteQuaAct.class);
                Bundle bundle = new Bundle();
                bundle.putLong("enterId", enterId);
                bundle.putLong("warnId", warnId);
                bundle.putString("licenseNo", licenseNo);
                bundle.putString("licenseType", licenseType);
                bundle.putString("enterName", enterName);
                intent.putExtras(bundle);
                startActivityForResult(intent,1011);
                enterWarnTypeSelector.dismiss();
            }
        });

        type3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onStart runs at tap time, and closeWarning is posted on handler to run 500 ms
                // later; its callback calls onFinish.
                mDialogCallback.onStart();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        closeWarning();
                    }
                }, 500);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
            }
        });

        enterWarnTypeSelector.setContentView(view);
    }

    /**
     * Sends warnId as warnEntId together with enterId and the mode-1 licence values; the reply
     * goes to getCloseResultIF.
     */
    private void closeWarning() {
        String url = apiService.getCloseEnterWarningType2Url;
        Map<String, Object> parames = new HashMap<>();
        parames.put("warnEntId", warnId);
        parames.put("enterpriseId", enterId);
        parames.put("licenseNo", licenseNo);
        parames.put("licenseType", licenseType);
        commonInterfaceImp.getData(this, getCloseResultIF, parames, url);
    }


    /**
     * Hands the close reply to handler as message 100, so dismissal and reload run in
     * handleMessage. onFinish runs first to end the onStart from tvConfirm.
     */
    CommonInterface getCloseResultIF = new CommonInterface() {
        @Override
        public void getData(Map<String, Object> obj) {
            mDialogCallback.onFinish();
            Message msg = new Message();
            msg.what = 100;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed for every message before what is checked, so a failed close
            // still closes it.
            enterWarnTypeSelector.dismiss();
            if (msg.what == 100){
                Map<String, Object> obj = (Map<String, Object>) msg.obj;
                if (obj == null){
                    ToastUtils.show(WarningDetailActivity.this, "关闭预警异常！");
                    return;
                }
                String code = (String) obj.get("code");
                // Code "0000" starts a fresh load to show the new status; any other code shows the
                // response's desc text.
                if (code.equals("0000")){
                    mDialogCallback.onStart();
                    getDangerWarnInfo();
                }else {
                    ToastUtils.show(WarningDetailActivity.this, (String)obj.get("desc"));
                }
            }
        }
    };
}
